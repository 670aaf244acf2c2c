/*
 * Feeds a banner that previews RoomPicuterInfo covers. It loads each page's imgURL into the photo
 * view of item_picture_preview.
 */
package com.zalveren.miaolive.ui.adapter

import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.ItemPicturePreviewBinding
import com.zalveren.miaolive.model.RoomPicuterInfo
import com.zalveren.multiwater.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/*
 * 封面预览
 */
class PicturePreviewAdapter : BaseBannerAdapter<RoomPicuterInfo?>() {
    override fun bindData(
        holder: BaseViewHolder<RoomPicuterInfo?>?,
        info: RoomPicuterInfo?,
        position: Int,
        pageSize: Int
    ) {
        // A null holder binds nothing, while a null info still reaches setImage as a null URL.
        if (holder != null) {
            val binding = DataBindingUtil.bind<ItemPicturePreviewBinding>(holder.itemView)
            binding?.photo?.setImage(info?.imgURL)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_picture_preview
    }
}
