/*
 * Carries a label's id, name and URL, and implements Parcelable so a label can be passed in
 * Intents and Bundles.
 */
package com.tg.base.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 标签实体类
 */
data class LabelVo(
    var labelId: Int = 0,
    var labelName: String? = null,
    var labelUrl: String? = null
) : Parcelable {  // 实现Parcelable接口

    override fun describeContents(): Int {
        return 0  // 通常返回0
    }

    /**
     * Fields are written as int, string, string. createFromParcel reads them back in exactly that
     * order, so changing only one side corrupts the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 将对象的字段写入Parcel，注意顺序
        parcel.writeInt(labelId)
        parcel.writeString(labelName)
        parcel.writeString(labelUrl)
    }

    companion object CREATOR : Parcelable.Creator<LabelVo> {
        override fun createFromParcel(parcel: Parcel): LabelVo {
            // 从Parcel中读取数据来构造一个LabelVo对象
            return LabelVo(
                labelId = parcel.readInt(),
                labelName = parcel.readString(),
                labelUrl = parcel.readString()
            )
        }

        /**
         * Every slot starts as null, and the caller fills it.
         */
        override fun newArray(size: Int): Array<LabelVo?> {
            // 创建LabelVo的数组
            return arrayOfNulls(size)
        }
    }

}
