/*
 * Renders the seat grid of a multi-person video chat room and updates single seats in place
 * without a full rebind. convert tags each row root with tagPreFix plus its adapter position.
 * Every public update method finds the row again with RecyclerView.findViewWithTag, so updates
 * reach only rows that are currently attached; otherwise they do nothing or return null or false.
 * Most updates first call bindSeatItem to set the seat-state views, name, gift count, mute icon
 * and seat label. They then fill the include_status_3 container, which the attach methods empty
 * before adding a view, or fall back to showUpSeat's blurred-avatar layout when it stays empty.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter

import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tg.base.view.CircleImageView
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemChatRoomAnchorBinding
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import com.zalveren.miaolive.ui.view.TalkShowView
import com.zalveren.miaolive.util.BlurUtil
import com.zalveren.miaolive.util.DeviceUtil2
import com.zalveren.miaolive.util.TextFormat
import com.zalveren.multiwater.R

class ChatRoomAnchorAdapter(data: MutableList<VideoChatSeatInfo>) :
    BaseAdapter<VideoChatSeatInfo, ItemChatRoomAnchorBinding>(data, R.layout.item_chat_room_anchor) {

    /**
     * Prefix of the row tag; the full tag is this prefix followed by the position, e.g. position 3
     * gives ChatRoomAnchorAdapter3, and every lookup below rebuilds the same string.
     */
    private val tagPreFix = "ChatRoomAnchorAdapter"

    override fun convert(
        binding: ItemChatRoomAnchorBinding,
        item: VideoChatSeatInfo?,
        position: Int
    ) {
        // Re-tagged on every bind because recycled views move between positions; all lookup
        // methods depend on the tag matching the row's current position.
        binding.root.tag = "$tagPreFix$position"
        binding.clickHandler = itemClickListener
        binding.position = position
        // A null item leaves the row's views as they were from its previous bind; only the tag,
        // click handler and position are refreshed.
        item?.apply {
            val rootView = binding.topRoot
            bindSeatItem(rootView, item, position)
        }
    }

    /**
     * 更新消费时间
     */
    fun setConsumeTime(
        recyclerView: RecyclerView?,
        position: Int,
        time: String,
        isVisible: Boolean
    ) {
        // Only the attached row is changed; the adapter keeps no copy of the time or the flag, and
        // bindSeatItem never touches tv_consum_time.
        recyclerView?.findViewWithTag<ViewGroup>("$tagPreFix$position")?.apply {
            findViewById<TextView>(R.id.tv_consum_time)?.run {
                visibility = if (isVisible) View.VISIBLE else View.GONE
                text = time
            }
        }
    }

    /**
     * 显示或隐藏皇冠
     */
    fun setCrownVisible(recyclerView: RecyclerView?, position: Int, isVisible: Boolean) {
        // bindSeatItem hides the crown only for DOWN seats, so for UP and NO_CAMERA seats the
        // value set here survives a rebind of the same view.
        recyclerView?.findViewWithTag<ViewGroup>("$tagPreFix$position")?.apply {
            findViewById<ImageView>(R.id.iv_crown)?.visibility =
                if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * 上麦优选图
     */
    fun setOptimumPhoto(recyclerView: RecyclerView?, position: Int, photo: String) {
        recyclerView?.findViewWithTag<ViewGroup>("$tagPreFix$position")?.apply {
            findViewById<CircleImageView>(R.id.iv_optimum)?.run {
                if (!TextUtils.isEmpty(photo)) {
                    visibility = View.VISIBLE
                    setImage(photo)
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * 更新说话状态
     */
    fun refreshTalkView(recyclerView: RecyclerView?, position: Int, isAudio: Boolean) {
        // A false flag returns before any lookup, leaving the speaking indicator as it is.
        if (!isAudio) {
            return
        }
        // Uses plain let rather than ?.let, so the block also runs when the row is missing; the
        // null-safe calls inside then do nothing.
        recyclerView?.findViewWithTag<ViewGroup>("$tagPreFix$position").let { parentView ->
            val ivTalk = parentView?.findViewById<TalkShowView>(R.id.iv_talk)
            val ivNoTalk = parentView?.findViewById<ImageView>(R.id.iv_no_talk)
            // The mute icon takes priority: while it is shown the speaking indicator is hidden
            // instead of shown, until setNoTalkState with audio on hides the icon.
            if (ivNoTalk != null && ivNoTalk.visibility == View.VISIBLE) {
                ivTalk?.visibility = View.GONE
            } else {
                ivTalk?.showView()
            }
        }
    }

    fun updateAudioState(recyclerView: RecyclerView?, position: Int, isAudio: Boolean) {
    }

    /**
     * 不说话
     */
    fun setNoTalkState(recyclerView: RecyclerView?, position: Int, isAudio: Boolean) {
        recyclerView?.findViewWithTag<ViewGroup>("$tagPreFix$position").let { parentView ->
            val ivNoTalk = parentView?.findViewById<ImageView>(R.id.iv_no_talk)
            val ivTalk = parentView?.findViewById<TalkShowView>(R.id.iv_talk)
            // Audio on only hides the mute icon and leaves the speaking indicator to
            // refreshTalkView; audio off shows the icon and also hides the indicator.
            if (isAudio) {
                ivNoTalk?.visibility = View.GONE
            } else {
                ivNoTalk?.visibility = View.VISIBLE
                ivTalk?.visibility = View.GONE
            }
        }
    }

    /**
     * 重置布局
     */
    fun resetSeatLayout(
        recyclerView: RecyclerView?,
        position: Int,
        seatInfo: VideoChatSeatInfo
    ): ConstraintLayout? {
        // Returns the emptied video container so the caller can attach a new view, or null when
        // the row or the container is not found.
        recyclerView?.findViewWithTag<ViewGroup>("$tagPreFix$position")?.apply {
            val containerLayout = findViewById<ConstraintLayout>(R.id.include_status_3)
            bindSeatItem(this, seatInfo, position)
            // Hidden here because bindSeatItem does not reset the consume-time text.
            findViewById<TextView>(R.id.tv_consum_time).visibility = View.GONE
            background = null
            containerLayout?.apply {
                if (childCount > 0) {
                    removeAllViews()
                }
                // This return leaves resetSeatLayout itself, not just the apply block.
                return this
            }
        }
        return null
    }

    /**
     * 显示本地或远端视图
     */
    fun attachVideoView(
        recyclerView: RecyclerView?,
        position: Int,
        view: View?,
        seatInfo: VideoChatSeatInfo,
        videoWidthHeight: Array<Int>?
    ) {
        recyclerView?.findViewWithTag<ViewGroup>("$tagPreFix$position")?.apply {
            bindSeatItem(this, seatInfo, position)
            val containerLayout = findViewById<ConstraintLayout>(R.id.include_status_3)
            if (view != null) {
                if (containerLayout.childCount > 0) {
                    containerLayout.removeAllViews()
                }
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                )
                layoutParams.apply {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                // Equal entries or a null array keep MATCH_CONSTRAINT on both axes, so the view
                // fills the container between its parent constraints. Otherwise one side is fixed
                // to half the screen width and the other is scaled by the ratio: with a 1080 px
                // screen, [1280, 720] gives width 540 and height 540 × 1.78 ≈ 960, while [720,
                // 1280] gives height 540 and width 960.
                if (videoWidthHeight != null && videoWidthHeight[0] != videoWidthHeight[1]) {
                    //宽高适配
                    if (videoWidthHeight[0].toFloat() > videoWidthHeight[1].toFloat()) {
                        layoutParams.width = DeviceUtil2.getScreenWidth(AppHolder.getInstance()) / 2
                        layoutParams.height =
                            (layoutParams.width * (videoWidthHeight[0].toFloat() / videoWidthHeight[1].toFloat())).toInt()
                    } else {
                        layoutParams.height = DeviceUtil2.getScreenWidth(AppHolder.getInstance()) / 2
                        layoutParams.width =
                            (layoutParams.height * (videoWidthHeight[1].toFloat() / videoWidthHeight[0].toFloat())).toInt()
                    }
                }
                view.layoutParams = layoutParams
                containerLayout.addView(view)
                // Only when no size is given is a SurfaceView put on the media overlay layer, so
                // its surface draws above other SurfaceViews in the window.
                if (videoWidthHeight == null && view is SurfaceView) {
                    //放到最上层
                    view.setZOrderMediaOverlay(true)
                }
            }

            // With no view to attach, an empty container gets the blurred-avatar placeholder; a
            // container that already holds a view is left untouched.
            if (view == null) {
                if (containerLayout.childCount == 0) {
                    showUpSeat(this, seatInfo, position)
                }
            }
        }
    }


    /**
     * Like attachVideoView but without sizing. A null view returns the container unchanged after
     * the rebind; otherwise the view replaces whatever the container held and is added with its
     * own or default layout params. Returns null when the row is not attached.
     */
    fun attachViewToSeat(
        recyclerView: RecyclerView?,
        position: Int,
        view: View?,
        seatInfo: VideoChatSeatInfo
    ): ConstraintLayout? {
        recyclerView?.findViewWithTag<ViewGroup>("$tagPreFix$position")?.apply {
            bindSeatItem(this, seatInfo, position)
            val containerLayout = findViewById<ConstraintLayout>(R.id.include_status_3)
            view ?: return containerLayout
            if (containerLayout.childCount > 0) {
                containerLayout.removeAllViews()
            }
            containerLayout.addView(view)
            return containerLayout
        }
        return null
    }

    /**
     * 刷新麦位
     */
    fun refreshSeat(recyclerView: RecyclerView?, seatInfo: VideoChatSeatInfo, position: Int) {
        // Rebinds the row from seatInfo. For an UP seat whose container is empty, the blurred
        // placeholder replaces the plain UP layout, so the seat does not show a blank container.
        recyclerView?.findViewWithTag<ViewGroup>("$tagPreFix$position").let { parentView ->
            parentView ?: return@let
            bindSeatItem(parentView, seatInfo, position)
            val containerLayout =
                parentView.findViewById<ConstraintLayout>(R.id.include_status_3)
            if (seatInfo.type == VideoChatSeatInfo.SeatType.UP && containerLayout.childCount == 0) {
                showUpSeat(parentView, seatInfo, position)
            }
        }
    }

    /**
     * Writes the formatted cashCount into the attached row; bindSeatItem formats the same field
     * the same way on full rebinds.
     */
    fun setLoveNumber(recyclerView: RecyclerView?, position: Int, seatInfo: VideoChatSeatInfo) {
        recyclerView?.findViewWithTag<ViewGroup>("$tagPreFix$position")?.apply {
            findViewById<TextView>(R.id.tv_love_number).run {
                text = TextFormat.formatCount(this@apply.context, seatInfo.user.cashCount)
            }
        }
    }

    /**
     * Sets the same visibility as the NO_CAMERA case of bindSeatItem whatever the seat type;
     * INVISIBLE hides the container but keeps its space in the layout. A null photo skips the
     * avatar and the blur.
     */
    private fun showUpSeat(parentView: ViewGroup, seatInfo: VideoChatSeatInfo, position: Int) {
        val rootView = parentView.findViewById<ConstraintLayout>(R.id.root_view)
        val rootView2 = parentView.findViewById<ConstraintLayout>(R.id.root_view2)
        val containerLayout = parentView.findViewById<ConstraintLayout>(R.id.include_status_3)
        val rootView3 = parentView.findViewById<ConstraintLayout>(R.id.root_view3)
        rootView.visibility = View.GONE
        rootView2.visibility = View.VISIBLE
        containerLayout.visibility = View.INVISIBLE
        rootView3.visibility = View.VISIBLE

        seatInfo.user.photo?.apply {
            loadBlurPhoto(parentView, this)
        }
    }

    /**
     * Sets all per-seat state from seatInfo. The when block picks which of root_view, root_view2,
     * root_view3 and the container show, but the mute icon it sets is overridden further down. The
     * crown is hidden only for DOWN seats, so UP and NO_CAMERA keep whatever setCrownVisible last
     * set.
     */
    private fun bindSeatItem(parentView: ViewGroup, seatInfo: VideoChatSeatInfo, position: Int) {
        val rootView = parentView.findViewById<ConstraintLayout>(R.id.root_view)
        val rootView2 = parentView.findViewById<ConstraintLayout>(R.id.root_view2)
        val containerLayout = parentView.findViewById<ConstraintLayout>(R.id.include_status_3)
        val rootView3 = parentView.findViewById<ConstraintLayout>(R.id.root_view3)
        val tvLocation = parentView.findViewById<TextView>(R.id.tv_location)
        val ivOptimum = parentView.findViewById<CircleImageView>(R.id.iv_optimum)
        val ivTalk = parentView.findViewById<ImageView>(R.id.iv_talk)
        val ivNoTalk = parentView.findViewById<ImageView>(R.id.iv_no_talk)
        val tvName = parentView.findViewById<TextView>(R.id.tv_name)
        val tvLoveNumber = parentView.findViewById<TextView>(R.id.tv_love_number)
        val ivCrown = parentView.findViewById<ImageView>(R.id.iv_crown)

        when (seatInfo.type) {
            VideoChatSeatInfo.SeatType.DOWN -> {
                //下麦
                rootView.visibility = View.VISIBLE
                rootView2.visibility = View.GONE
                containerLayout.visibility = View.GONE
                rootView3.visibility = View.GONE
                ivTalk.visibility = View.GONE
                ivNoTalk.visibility = View.GONE
                ivCrown.visibility = View.GONE
            }
            VideoChatSeatInfo.SeatType.UP -> {
                //上麦
                rootView.visibility = View.GONE
                rootView2.visibility = View.GONE
                containerLayout.visibility = View.VISIBLE
                rootView3.visibility = View.VISIBLE
                ivTalk.visibility = View.GONE
                ivNoTalk.visibility = View.GONE
                // The user photo loaded here is then replaced or hidden by the topPhoto check
                // below.
                seatInfo.user.photo?.apply {
                    ivOptimum.setImage(this)
                }
            }
            VideoChatSeatInfo.SeatType.NO_CAMERA -> {
                //没摄像头
                rootView.visibility = View.GONE
                rootView2.visibility = View.VISIBLE
                containerLayout.visibility = View.INVISIBLE
                rootView3.visibility = View.VISIBLE
                seatInfo.user.photo?.apply {
                    loadBlurPhoto(parentView, this)
                }
                ivTalk.visibility = View.GONE
                ivNoTalk.visibility = View.GONE
            }
        }
        val userInfo = seatInfo.user
        tvName.text = userInfo.nickname
        if (TextUtils.isEmpty(seatInfo.user.topPhoto)) {
            ivOptimum.visibility = View.GONE
        } else {
            ivOptimum.visibility = View.VISIBLE
            ivOptimum.setImage(seatInfo.user.topPhoto)
        }

        tvLoveNumber.text = TextFormat.formatCount(parentView.context, seatInfo.user.cashCount)
        val isHasAudio = userInfo.isAudioOn
        // The mute icon shows only when audio is off and idx is above zero, e.g. idx 0 with audio
        // off shows no icon.
        if (!isHasAudio && userInfo.idx > 0) {
            ivNoTalk.visibility = View.VISIBLE
        } else {
            ivNoTalk.visibility = View.GONE
        }
        if (TextUtils.isEmpty(userInfo.topPhoto)) {
            ivOptimum.visibility = View.GONE
        } else {
            ivOptimum.visibility = View.VISIBLE
            ivOptimum.setImage(userInfo.topPhoto)
        }
        // Position 0 gets a fixed text label with the shape_up_chat_location2 background; any
        // other position shows its own number, e.g. position 2 shows 2.
        when (position) {
            0 -> {
                tvLocation.text = "主持人"
                tvLocation.setBackgroundResource(R.drawable.shape_up_chat_location2)
            }
            else -> {
                tvLocation.text = position.toString()
                tvLocation.setBackgroundResource(R.drawable.position_bg)
            }
        }
    }


    /**
     * Sets the avatar on iv_user if the layout has one, then passes the same photo and parentView
     * to BlurUtil.loadBlurredHead.
     */
    private fun loadBlurPhoto(parentView: ViewGroup, photo: String) {
        parentView.findViewById<CircleImageView>(R.id.iv_user)?.apply {
            setImage(photo)
        }
        BlurUtil.loadBlurredHead(photo, parentView, 70.0)
    }

    /**
     * 某个麦位是否有渲染视图
     */
    fun hasAttachedView(position: Int, recyclerView: RecyclerView?): Boolean {
        // True only when the row is attached and its container has at least one child; a row that
        // is not attached reports false.
        recyclerView?.findViewWithTag<ViewGroup>("$tagPreFix$position")?.apply {
            val containerLayout = findViewById<ConstraintLayout>(R.id.include_status_3)
            if (containerLayout.childCount > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Forces the blurred placeholder layout at this position without checking the seat type or the
     * container's contents; a row that is not attached is skipped.
     */
    fun refreshSeatAt(position: Int, recyclerView: RecyclerView?, seatInfo: VideoChatSeatInfo) {
        recyclerView?.findViewWithTag<ViewGroup>("$tagPreFix$position")?.let {
            showUpSeat(it, seatInfo, position)
        }
    }
}
