/*
 * Shows the gift panel for a multi-person video room, where the sender picks seat holders as
 * recipients one by one from a horizontal list or all at once with the all-mic button. The
 * recipient selection lives in the RoomUserListManager singleton: clicks and setAnchorList call
 * into it, and the listener registered there refreshes the adapter and, after a post, the all-mic
 * visibility. The manager's type picks what is shown: the anchor list for 0 and 1, or a
 * single-user card for 2. Pressing send passes the gift chosen in the tab pager to the
 * GiftCallback.
 */
package com.zalveren.miaolive.ui.gift

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tg.base.common.ToastUtils
import com.zalveren.miaolive.manager.FansManager
import com.zalveren.miaolive.manager.RoomUserListManager
import com.zalveren.miaolive.model.FollowCode
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.multiplayervideo.listener.GiftCallback
import com.zalveren.miaolive.ui.multiplayervideo.adapter.GiftAnchorListAdapter
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import com.zalveren.multiwater.R
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer

/**
 * 多人视频直播间送礼面板
 * 支持全麦/主播选择、关注主播等功能
 */
class ChatGiftPanelView : GiftPanelView {

    /**
     * Stays null until initRecyclerView runs, so every use goes through a safe call.
     */
    var giftAnchorListAdapter: GiftAnchorListAdapter? = null
    /**
     * Seats shown in the anchor row, handed to the adapter at construction; setAnchorList refills
     * it in place with clear and addAll rather than assigning a new list.
     */
    var dataList: MutableList<VideoChatSeatInfo> = ArrayList()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // initView must run first: it sets the ivAllmic tag that refreshGiftTabs and setAnchorList
        // cast to Int, and a missing tag would fail that cast.
        initView()
        loadGiftData()
    }

    fun initView() {
        // 全麦默认未选中
        mBinding.ivAllmic.tag = 0
        initRecyclerView()
        mBinding.giftTabViewPager.changeRoomTypePackage(false)
    }

    /**
     * 初始化主播列表 RecyclerView
     */
    private fun initRecyclerView() {
        mBinding.btnSend.setOnClickListener { onSendClick(it) }

        giftAnchorListAdapter = GiftAnchorListAdapter(dataList)
        mBinding.rvAnchor.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = giftAnchorListAdapter
        }

        giftAnchorListAdapter?.setOnItemClickListener { viewGroup, view, info, position ->
            onAnchorSelected(viewGroup, view, info, position)
        }
    }

    /**
     * 发送按钮点击
     */
    private fun onSendClick(v: View?) {
        // 没有可送礼的主播
        if (RoomUserListManager.getInstance().getMode() != 0
            && (RoomUserListManager.getInstance().getType() == 0 || RoomUserListManager.getInstance().getType() == 1)
            && dataList.isEmpty()
        ) {
            ToastUtils.showToast(R.string.mic_no_anchor)
            return
        }
        // Comes after the empty-seat check, so with no seats listed the user sees the no-anchor
        // message, not the prompt to pick a recipient.
        if (RoomUserListManager.getInstance().getCurrentUsers().isEmpty()) {
            ToastUtils.showToast(R.string.pelease_select_send_gift)
            return
        }
        val giftTabViewPager = mBinding.giftTabViewPager
        // The analytics event is logged only when the package page is not showing.
        if (!giftTabViewPager.getPackageIsVisible()) {
            MobclickAgent.onEvent(context, "room_giveGift_click")
        }
        val listener: GiftCallback? = giftPanelClickListener
        // Nothing is sent if no callback has been set.
        listener?.onGiftSent(giftTabViewPager.getGift())
    }

    /**
     * 主播列表项点击回调
     */
    private fun onAnchorSelected(
        viewGroup: ViewGroup?,
        view: View?,
        roomSeat: VideoChatSeatInfo?,
        position: Int
    ) {
        // The seat is taken from dataList by position, not from the roomSeat argument, so adapter
        // positions must match dataList order.
        val roomUser = dataList[position].user
        val roomUserListManager = RoomUserListManager.getInstance()
        roomUserListManager.toggleUser(roomUser)
        // refreshGiftTabs recomputes the all-mic icon from counts: with 3 seats, selecting the
        // third recipient turns the icon to selected.
        refreshGiftTabs()
        giftAnchorListAdapter?.notifyDataSetChanged()
    }

    private fun onFollowSuccess(followCode: FollowCode?) {}

    /**
     * 绑定各按钮点击事件
     */
    private fun loadGiftData() {
        mBinding.anchorTab.setOnClickListener { onPackageToggle(it) }
        // 全麦按钮
        mBinding.ivAllmic.setOnClickListener { onAllMicClick(it) }
        mBinding.btnUserAction.setOnClickListener { onTopupClick(it) }
        mBinding.btnSelfAction.setOnClickListener { onBackpackClick(it) }
        // 关注按钮
        mBinding.btnFollow.setOnClickListener { onFollowClick(it) }

        // The manager calls this back, and onGiftUpdated refreshes the list and the all-mic
        // visibility.
        RoomUserListManager.getInstance().setListener {
            onGiftUpdated()
        }
    }

    /**
     * 切换到主播列表
     */
    private fun onPackageToggle(v: View?) {
        // The anchor list cannot be opened while there are no seats.
        if (dataList.size <= 0) {
            ToastUtils.showToast(R.string.mic_no_anchor)
            return
        }

        mBinding.layoutAnchors.visibility = View.VISIBLE
        mBinding.layoutUser.visibility = View.GONE

        // While the package page shows, all-mic is hidden and type 1 is set; otherwise all-mic
        // shows and type 0 is set.
        if (mBinding.giftTabViewPager.getPackageIsVisible()) {
            mBinding.ivAllmic.visibility = View.GONE
            RoomUserListManager.getInstance().setTypeSilently(1)
        } else {
            mBinding.ivAllmic.visibility = View.VISIBLE
            RoomUserListManager.getInstance().setTypeSilently(0)
        }
        giftAnchorListAdapter?.notifyDataSetChanged()
    }

    /**
     * 全麦按钮点击
     */
    private fun onAllMicClick(v: View?) {
        // Despite its name, this toggles select-all over the seats in dataList.
        requestGiftList()
    }

    private fun onTopupClick(v: View?) {
        giftPanelClickListener?.onGiftShown()
    }

    private fun onBackpackClick(v: View?) {
        giftPanelClickListener?.onGiftPending()
    }

    /**
     * 关注按钮点击
     */
    private fun onFollowClick(v: View?) {
        // Follows the first type-two user; this button is made visible only in code paths that
        // have just found a first entry in that list.
        LiveApi.setFollowing(
            RoomUserListManager.getInstance().getTypeTwoUsers()[0].idx,
            1
        )
            .subscribe(
                Consumer<FollowCode> { followCode ->
                    onFollowSuccess(followCode)
                },
                Consumer<Throwable> { e ->
                    onFollowError(e)
                }
            )
    }

    private fun onFollowError(e: Throwable?) {
        // Failures only show a toast, and a success changes nothing here.
        ToastUtils.showToast(R.string.followedError)
    }

    /**
     * 送礼对象管理器状态变化回调
     */
    private fun onGiftUpdated() {
        giftAnchorListAdapter?.notifyDataSetChanged()
        val giftTabViewPager = mBinding.giftTabViewPager
        // The post defers the check until the current UI-thread work finishes, so the pager's
        // package state is read after it settles.
        post { updatePackageVisibility(giftTabViewPager) }
    }

    /**
     * 根据背包可见状态更新面板元素
     */
    private fun updatePackageVisibility(pager: GiftTabViewPager) {
        if (pager.getPackageIsVisible()) {
            mBinding.layoutAllMic.visibility = View.GONE
            mBinding.ivAllmic.visibility = View.GONE
        } else {
            mBinding.layoutAllMic.visibility = View.VISIBLE
            mBinding.ivAllmic.visibility = View.VISIBLE
        }
    }

    /**
     * 全麦选择逻辑
     */
    private fun requestGiftList() {
        val roomUserListManager = RoomUserListManager.getInstance()
        // The check compares counts only: with 3 seats and 3 selected, the selection is cleared;
        // with 2 selected, addUser is called for every seat, including those already selected.
        if (roomUserListManager.getCurrentUsers().size == dataList.size) {
            roomUserListManager.getCurrentUsers().clear()
        } else {
            for (videoChatSeatInfo in dataList) {
                roomUserListManager.addUser(videoChatSeatInfo.user)
            }
        }
        refreshGiftTabs()
        giftAnchorListAdapter?.notifyDataSetChanged()
    }

    /**
     * 刷新全麦按钮状态
     */
    private fun refreshGiftTabs() {
        // The icon only follows the selection in type 0; other types leave it as it is.
        if (RoomUserListManager.getInstance().getType() != 0) {
            return
        }
        val allMicView = mBinding.ivAllmic
        // With no seats there is nothing to count, so each call flips the icon from its previous
        // tag.
        if (dataList.size == 0) {
            if (allMicView.tag as Int == 0) {
                allMicView.tag = 1
                allMicView.setImageResource(R.drawable.allmic_select)
                mBinding.layoutAllMic.setBackgroundResource(R.drawable.shape_gift_anchor_bg)
            } else {
                allMicView.tag = 0
                allMicView.setImageResource(R.drawable.allmic_unselect)
                mBinding.layoutAllMic.setBackgroundResource(R.drawable.shape_gift_anchor_bg2)
            }
        } else {
            // With 4 seats, 4 selected gives tag 1 and the selected image, while 3 selected gives
            // tag 0.
            if (RoomUserListManager.getInstance().getCurrentUsers().size == dataList.size) {
                allMicView.tag = 1
                allMicView.setImageResource(R.drawable.allmic_select)
                mBinding.layoutAllMic.setBackgroundResource(R.drawable.shape_gift_anchor_bg)
            } else {
                allMicView.tag = 0
                allMicView.setImageResource(R.drawable.allmic_unselect)
                mBinding.layoutAllMic.setBackgroundResource(R.drawable.shape_gift_anchor_bg2)
            }
        }
    }

    /**
     * 更新发送目标用户
     */
    override fun updateSendUser() {
        // Types other than 0, 1 and 2 change nothing.
        when (RoomUserListManager.getInstance().getType()) {
            0, 1 -> {
                mBinding.layoutAnchors.visibility = View.VISIBLE
                mBinding.layoutUser.visibility = View.GONE
                giftAnchorListAdapter?.notifyDataSetChanged()
            }
            2 -> {
                mBinding.layoutAnchors.visibility = View.GONE
                mBinding.layoutUser.visibility = View.VISIBLE
                giftAnchorListAdapter?.notifyDataSetChanged()
                val typeTwoUsers = RoomUserListManager.getInstance().getTypeTwoUsers()
                if (typeTwoUsers.isEmpty()) {
                    return
                }
                val roomUser = typeTwoUsers[0]
                mBinding.tvNickname.text = roomUser.nickname
                mBinding.ivAvatar.setImage(roomUser.photo)
                // This overrides the GONE set above with INVISIBLE, so the anchor row keeps its
                // space while the user card shows.
                mBinding.layoutAnchors.visibility = View.INVISIBLE
                mBinding.layoutUser.visibility = View.VISIBLE
                if (roomUser.idx == User.get().idx) {
                    // For the current user, their own action button shows only if they hold a
                    // seat, and follow and user actions are hidden.
                    val hasUserSeat = dataList.any { it.user.idx == User.get().idx }
                    mBinding.btnSelfAction.visibility = if (hasUserSeat) View.VISIBLE else View.GONE
                    mBinding.btnFollow.visibility = View.GONE
                    mBinding.btnUserAction.visibility = View.GONE
                } else {
                    // For anyone else, follow is hidden once they are in the fans set, and the
                    // user action is always shown.
                    val isFan = FansManager.getInstance().containsFan(roomUser.idx)
                    mBinding.btnSelfAction.visibility = View.GONE
                    mBinding.btnFollow.visibility = if (isFan) View.GONE else View.VISIBLE
                    mBinding.btnUserAction.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 设置主播列表数据
     */
    fun setAnchorList(list: List<VideoChatSeatInfo>) {
        dataList.clear()
        // Seats whose user idx is 0 are dropped, so they never appear in the list.
        dataList.addAll(list.filter { it.user.idx != 0 })
        // With select-all on, the selection is rebuilt from the new seats so it stays complete.
        // Otherwise it is narrowed to users still seated: if A and B were selected and the seats
        // are now B and C, only B remains. If getRoomUsers returns null, neither branch changes
        // anything.
        if (mBinding.ivAllmic.tag as Int == 1) {
            RoomUserListManager.getInstance().run {
                getRoomUsers()?.apply {
                    clear()
                    for (data in dataList) {
                        add(data.user)
                    }
                    giftAnchorListAdapter?.notifyDataSetChanged()
                }
            }
        } else {
            RoomUserListManager.getInstance().run {
                getRoomUsers()?.apply {
                    val removeList = filter { roomUser ->
                        dataList.any { it.getIdx() == roomUser.idx }
                    }
                    clear()
                    addAll(removeList)
                    giftAnchorListAdapter?.notifyDataSetChanged()
                }
            }
        }

        // The type 2 card depends on whether the current user holds a seat, so it is redrawn after
        // the seats change.
        if (RoomUserListManager.getInstance().getType() == 2) {
            updateSendUser()
        }
    }

    /**
     * 关注通知更新
     */
    fun followNotify() {
        // Only the follow button is refreshed, and only while the single-user card is in use.
        if (RoomUserListManager.getInstance().getType() == 2) {
            val targetUser = RoomUserListManager.getInstance().getTypeTwoUsers().firstOrNull()
            targetUser?.let {
                val isFan = FansManager.getInstance().containsFan(it.idx)
                mBinding.btnFollow.visibility = if (isFan) View.GONE else View.VISIBLE
            }
        }
    }
}
