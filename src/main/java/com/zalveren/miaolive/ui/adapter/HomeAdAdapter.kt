/*
 * Fills banner pages for AdListphoto items. Each page inflates layout_ad_item and loads the item's
 * photo into adImage.
 */
package com.zalveren.miaolive.ui.adapter

import androidx.databinding.DataBindingUtil
import com.tg.base.model.AdListphoto
import com.zalveren.miaolive.databinding.LayoutAdItemBinding
import com.zalveren.multiwater.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeAdAdapter : BaseBannerAdapter<AdListphoto>() {

    override fun bindData(
        holder: BaseViewHolder<AdListphoto>,
        data: AdListphoto,
        position: Int,
        pageSize: Int
    ) {
        // The binding comes from the existing page view, and a null binding or null view leaves
        // the page unchanged.
        DataBindingUtil.bind<LayoutAdItemBinding>(holder.itemView)?.adImage?.setImage(data.photo)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_ad_item
    }
}
