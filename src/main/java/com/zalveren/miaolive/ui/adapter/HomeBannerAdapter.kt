/*
 * Fills banner pages for AdInfo items. Each page inflates layout_ad_item and loads the item's
 * imageUrl into adImage.
 */
package com.zalveren.miaolive.ui.adapter

import androidx.databinding.DataBindingUtil
import com.tg.base.model.AdInfo
import com.zalveren.miaolive.databinding.LayoutAdItemBinding
import com.zalveren.multiwater.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeBannerAdapter : BaseBannerAdapter<AdInfo>() {

    override fun bindData(
        holder: BaseViewHolder<AdInfo>,
        data: AdInfo,
        position: Int,
        pageSize: Int
    ) {
        // The binding comes from the existing page view, and a null binding or null view leaves
        // the page unchanged.
        DataBindingUtil.bind<LayoutAdItemBinding>(holder.itemView)?.adImage?.setImage(data.imageUrl)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_ad_item
    }
}
