/*
 * Binds each UserPhoto of a banner to the item_banner_head layout by loading its photo URL into
 * the photo view.
 */
package com.zalveren.miaolive.ui.adapter

import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.ItemBannerHeadBinding
import com.zalveren.miaolive.model.UserPhoto
import com.zalveren.multiwater.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HeadBannerAdapter : BaseBannerAdapter<UserPhoto>() {
    override fun bindData(
        holder: BaseViewHolder<UserPhoto>,
        data: UserPhoto,
        position: Int,
        pageSize: Int
    ) {
        // bind returns the binding already attached to a recycled page view, or creates one. A
        // null result skips the image load.
        val binding = DataBindingUtil.bind<ItemBannerHeadBinding>(holder.itemView)
        binding?.photo?.setImage(data.photo)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner_head
    }
}
