/*
 * Lists followed anchors, each with a push switch. convert fills the avatar, the name and a
 * content line, then sets the switch from the item's broadCastStatus. The companion click handler
 * flips that status and reports it to the listener set with setListener. The enabled flag from
 * setEnabled gates every switch, and it reaches a row only on that row's next bind.
 */
package com.zalveren.miaolive.ui.adapter

import android.view.View
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemFollowPushAnchorBinding
import com.zalveren.miaolive.model.AnchorPush
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.multiwater.R

class FollowPushAnchorAdapter(private var items: List<AnchorPush?>) :
    BaseAdapter<AnchorPush?, ItemFollowPushAnchorBinding>(items, R.layout.item_follow_push_anchor) {

    private var listener: AnchorPushClickListener? = null

    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun convert(binding: ItemFollowPushAnchorBinding, data: AnchorPush?, position: Int) {
        binding.apply {
            ivHead.setImage(data?.smallpic)
            tvName.text = data?.myname
            // Uses the follow_push_content string when content is null or empty.
            tvContent.text =
                if (CommonUtils.isNotEmpty(data?.content)) data?.content
                else AppHolder.getInstance().getString(R.string.follow_push_content)

            // isPushChecked is reset from broadCastStatus on each bind, so the next click toggles
            // from the stored status.
            data?.apply { isPushChecked = broadCastStatus == 1 }
            switchPerson.isChecked = data?.broadCastStatus == 1
            switchPerson.setOnClickListener { onCheckClick(data, this@FollowPushAnchorAdapter, it) }
            // A disabled switch is shown unchecked, but the item's stored status is left as it is.
            if (!enabled) switchPerson.isChecked = false
            switchPerson.isEnabled = enabled
        }
    }

    fun setListener(listener: AnchorPushClickListener) {
        this.listener = listener
    }

    companion object {

        /**
         * Example: broadCastStatus 1 gives isPushChecked true. A click turns it false, stores
         * status 0 and calls onItemClick(data, 0).
         */
        private fun onCheckClick(
            data: AnchorPush?,
            adapter: FollowPushAnchorAdapter,
            view: View
        ) {
            data?.apply {
                data.isPushChecked = !data.isPushChecked!!
            }
            val status = if (data?.isPushChecked!!) 1 else 0
            data?.apply { broadCastStatus = status }
            adapter.listener?.onItemClick(data, status)
        }
    }
}
