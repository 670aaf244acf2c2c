/*
 * Runs one live room screen for both a viewer and a user who broadcasts. It stacks child fragments
 * into the host activity's containers and swaps them as the room changes: a video player, a push
 * fragment, a PK push fragment, a top overlay and an end screen. Entry splits on
 * roomViewModel.isLive. The broadcaster path goes through permissions, a room check and a pre-live
 * dialog before a push fragment is added. The viewer path shows the player, the overlay and a
 * poster at once. Socket messages reach onRoomMessage as main-thread EventBus events, update the
 * shared RoomViewModel, AppHolder and User state, and are mostly forwarded to the overlay through
 * handleMessage codes. A new stream key and push URL are made whenever the push line changes, and
 * cleanupRoom resets the shared state when the fragment is destroyed.
 */
package com.zalveren.miaolive.ui.fragment

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.app.ui.fragment.BaseFragment
import com.permissionx.guolindev.PermissionX
import com.rxjava.rxlife.life
import com.rxjava.rxlife.lifeOnMain
import com.tg.base.crypto.HashUtil
import com.tg.base.model.Anchor
import com.tg.base.toast.ToastUtil
import com.zalveren.deliver.RTMPDeliver
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.databinding.LiveBroadcastFragmentBinding
import com.zalveren.miaolive.listener.BeautyTarget
import com.zalveren.miaolive.listener.LiveListener
import com.zalveren.miaolive.live.LiveDialogFragment
import com.zalveren.miaolive.live.LiveFragment
import com.zalveren.miaolive.live.MainDialogFragment
import com.zalveren.miaolive.live.PkLiveFragment
import com.zalveren.miaolive.live.TopPopupFragment
import com.zalveren.miaolive.manager.AdManager
import com.zalveren.miaolive.manager.BlockManager
import com.zalveren.miaolive.manager.EmojiManager
import com.zalveren.miaolive.manager.FollowManager
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.manager.GuardManager
import com.zalveren.miaolive.manager.LoginHelper
import com.zalveren.miaolive.manager.RoomStateManager
import com.zalveren.miaolive.manager.RoomTipManager
import com.zalveren.miaolive.model.AddLockTime
import com.zalveren.miaolive.model.AnchorSendPushInfo
import com.zalveren.miaolive.model.AnchorUpInfo
import com.zalveren.miaolive.model.CancelLockRoom
import com.zalveren.miaolive.model.ChangeCdnInfo
import com.zalveren.miaolive.model.Chat
import com.zalveren.miaolive.model.EndPk
import com.zalveren.miaolive.model.ExperienceInfo
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.InviteInfo
import com.zalveren.miaolive.model.InviteLiveInfo
import com.zalveren.miaolive.model.KickedOutInfo
import com.zalveren.miaolive.model.LeaveInfo
import com.zalveren.miaolive.model.LiveChange
import com.zalveren.miaolive.model.LockRoom
import com.zalveren.miaolive.model.LockRoomInfo
import com.zalveren.miaolive.model.LockRoomUpStream
import com.zalveren.miaolive.model.OperateViceOwner
import com.zalveren.miaolive.model.PkForwardEnd
import com.zalveren.miaolive.model.PkInvite
import com.zalveren.miaolive.model.PkTimeOut
import com.zalveren.miaolive.model.RecvAlterRtmpInfo
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.AccountBind
import com.zalveren.miaolive.model.event.EventCloseRoom
import com.zalveren.miaolive.model.event.EventExitRoom
import com.zalveren.miaolive.model.event.EventLive
import com.zalveren.miaolive.model.event.EventRoomMessage
import com.zalveren.miaolive.model.event.EventShare
import com.zalveren.miaolive.model.event.Parameter
import com.zalveren.miaolive.model.event.RandomPkJoin
import com.zalveren.miaolive.model.event.StickerEvent
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.DefaultApi
import com.zalveren.miaolive.third.permission.PermissionDialogHelper
import com.zalveren.miaolive.third.share.ShareManager
import com.zalveren.miaolive.ui.PosterDF
import com.zalveren.miaolive.ui.activity.BaseRoomActivity
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomCancelDF
import com.zalveren.miaolive.ui.multiplayervideo.AbstractChatVideoRoom
import com.zalveren.miaolive.ui.view.InviteMoreDialogFragment
import com.zalveren.miaolive.ui.view.RoomSlideLayout
import com.zalveren.miaolive.ui.voiceroom.model.Emoji
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.AccountUtil
import com.zalveren.miaolive.util.ClickUtil
import com.zalveren.miaolive.util.DialogUtil
import com.zalveren.miaolive.util.EmptyUtil
import com.zalveren.miaolive.util.LocationUtil
import com.zalveren.miaolive.util.MessageUtil
import com.zalveren.miaolive.util.NetworkUtil
import com.zalveren.miaolive.util.PermissionUtil
import com.zalveren.miaolive.util.RoomUtil
import com.zalveren.miaolive.util.ShareHelper
import com.zalveren.miaolive.util.SpUtil
import com.zalveren.miaolive.util.StatisticsUtil
import com.zalveren.miaolive.util.UrlConfig
import com.zalveren.miaolive.util.WebUtil
import com.zalveren.multiwater.R
import com.zalveren.page.ApplyPositionDialogFragment
import com.zalveren.page.ApplyPositionListener
import com.zalveren.struct.FixedLengthString
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.core.Observable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also serves as the end-screen listener, so its onExit, onDismiss and onCancel decide what
 * happens when that screen or the pre-live dialog is closed. Subclasses can override most of the
 * room flow through the open members.
 */
@Suppress("DEPRECATION")
open class LiveBroadcastFragment : BaseFragment(), LiveListener, EndFragment.EndListener {

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: LiveBroadcastFragmentBinding

    /**
     * Player used while watching. It is created lazily in showVideo, and showLiveFragments removes
     * it and sets it to null once the user's own broadcast starts.
     */
    private var videoFragment: VideoFragment? = null
    /**
     * Push fragment for the user's own stream. A new instance is assigned on every
     * showLiveFragments call and after a PK ends. It is set to null when removed for a PK or when
     * another user is selected.
     */
    var liveFragment: LiveFragment? = null
    /**
     * Pre-live dialog. While it is non-null the room counts as not yet broadcasting: an
     * EventCloseRoom closes the room at once, and the beauty panel reports its dismissal to this
     * dialog.
     */
    private var liveDialog: LiveDialogFragment? = null
    /**
     * Overlay that takes almost every room message through handleMessage. ensureMainDialog creates
     * it on demand, and removeMainDialog sets it back to null.
     */
    var mainDialog: MainDialogFragment? = null
        private set
    /**
     * A non-null value means the end screen is attached. showEndFragment never adds a second one,
     * and invite (20017) and pause (20031) handling check it.
     */
    var endFragment: EndFragment? = null
        private set

    /**
     * Copied from isLocalLive in startShare. When the user's own up-mic message arrives, it
     * decides whether real coordinates or 0,0 are sent.
     */
    private var startShare = false

    private var redPacketDialog: RedPacketDialogFragment? = null

    /**
     * Present only during a PK push. Camera, audio and beauty controls prefer it over
     * liveFragment.
     */
    var pkLiveFragment: PkLiveFragment? = null
        protected set

    /**
     * Built in generateStreamKey from the user's liveUrl. It keeps its previous value when the
     * hash is null or liveUrl is empty.
     */
    protected var pushUrl: String? = null
    /**
     * Several socket calls below apply !! to this value, so generateStreamKey or inviteUser must
     * have set it before they run.
     */
    protected var streamKey: String? = null
        private set
    /**
     * Last location read when an up-mic message arrives.
     */
    private var location: LocationUtil.LocationInfo? = null

    /**
     * Non-null while an invite prompt is open. A second invite (20017) is ignored until a button
     * clears it.
     */
    protected var inviteDialog: AlertDialog? = null

    /**
     * Makes the first-entry work in onResume run once per fragment instance.
     */
    private var entered = false
    /**
     * showLiveFragments does nothing until permissions have been granted once.
     */
    private var permissionGranted = false
    /**
     * Set by startLive. From then on showLiveFragments tears down the viewer fragments and
     * refreshes straight away instead of showing the pre-live dialog.
     */
    private var liveStarted = false
    protected lateinit var roomActivity: BaseRoomActivity
    /**
     * Set when a share sheet opens, so the next onResume refreshes the push screen once. A share
     * event that is not a success clears it.
     */
    protected var needsRefresh = false

    /**
     * Saved when the user answers an invite prompt, with the inviter, invite type, live id and the
     * stream key current at that moment.
     */
    var inviteInfo: InviteLiveInfo? = null
    protected var slideLayout: RoomSlideLayout? = null
        private set

    private var endLiveDialog: AlertDialog? = null

    /**
     * Order id of the running PK from message 20613. onPkEnd uses it to ignore end messages from
     * another PK.
     */
    private var orderId: Long? = null
    protected val roomViewModel: RoomViewModel by activityViewModels()

    /**
     * Latest PK invite. It supplies nicknames for the forward-end prompt and the two anchors for
     * isPkGiftRelevant.
     */
    protected var pkInvite: PkInvite? = null
        private set
    private var pkConfirmDialog: ConfirmDialogFragment? = null
    protected var beautyFragment: BeautyFragment? = null
        private set

    private var initialized = true

    /**
     * A single instance is kept so that removeCallbacks in the leave handler and in cleanupRoom
     * cancel exactly the delayed close posted by downPhoneAndClose.
     */
    private val closeRoomTask = Runnable { closeRoom() }
    /**
     * Bound to the looper of the thread that builds the fragment. The delayed close and the
     * delayed CDN line switch run here, and cleanupRoom drops any still pending.
     */
    private val handler = Handler()
    private val anchors = ArrayList<Anchor>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // a BaseRoomActivity.
        roomActivity = activity as BaseRoomActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.live_broadcast_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration comes before entry starts, so events posted during room entry reach the
        // @Subscribe handlers below.
        eventBusRegister()
        RoomStateManager.getInstance().setState(0)
        // A broadcaster waits for the room check before any fragment is shown. A viewer gets the
        // player, the overlay and the daily poster right away.
        if (roomViewModel.isLive) {
            checkRoomAndEnter()
        } else {
            showVideo(roomViewModel.anchor)
            showMainDialog()
            showPoster()
        }
    }

    /**
     * Switches the player to another anchor. Any end screen left from the previous anchor is
     * removed, and code 16 goes to the overlay only if it is already attached.
     */
    open fun switchAnchor(anchor: Anchor) { //点击查看anchor
        videoFragment?.switchAnchor(anchor)
        //如果此时还存死播页面，需删除
        removeFragment(endFragment)
        endFragment = null
        if (mainDialog?.isAdded == true) {
            mainDialog?.handleMessage(16, anchor)
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(context)
        // Runs only on the first resume. A broadcaster starts the permission flow, a viewer
        // preloads the gift catalog, and later resumes skip both.
        if (!entered) {
            if (roomViewModel.isLive) {
                ensurePermissions()
            } else {
                GiftManager.getInstance().loadGifts()
            }
            entered = true
        }
        // Fires when returning from a share activity opened by startShare. The flag is cleared
        // first so a second resume does not refresh again.
        if (needsRefresh) {
            needsRefresh = false
            refreshLiveFragment()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(context)
    }

    /**
     * 关闭直播间
     */
    open fun closeRoom(sendToServer: Boolean = true) {
        // The room is marked not live before the duration is reported. The server exit is sent
        // only when sendToServer is true, the default. Playback stops before the room activity
        // task is cleared.
        roomViewModel.isLive = false
        reportRoomDuration()
        if (sendToServer) {
            BaseSocket.getInstance().exitRoom()
        }

        AppHolder.getInstance().setEnterRoom(false)

        redPacketDialog?.release()

        videoFragment?.stopPlay()
        AppHolder.getInstance().clearRoomActivityTask()
    }

    /**
     * 上传直播时长
     */
    protected open fun reportRoomDuration() {
        // Elapsed time since the saved entry time, in milliseconds. For example, a saved 1,000,000
        // and a current 1,600,000 give 600,000. The value goes through toInt, which keeps only the
        // low 32 bits for very long durations.
        val enterRoomTime = SpUtil.get("enter_room_time", 0L)
        val duration = System.currentTimeMillis() - enterRoomTime
        // Zero or negative durations are not reported, and neither is a room without an anchor.
        if (duration > 0) {
            val roomInfo = roomViewModel.anchor ?: return
            StatisticsUtil.reportLiveDuration(
                context,
                User.get().idx, roomInfo.roomId,
                roomInfo.userIdx, duration.toInt()
            )
        }
    }

    open fun removeFragment(fragment: Fragment?) {
        // A null fragment or a detached activity makes this a no-op. commitAllowingStateLoss lets
        // the removal go through even after the activity state is saved.
        if (fragment == null) {
            return
        }
        val activity = activity ?: return
        activity.supportFragmentManager
            .beginTransaction()
            ?.remove(fragment)
            ?.commitAllowingStateLoss()
    }

    /**
     * When the live flag is not yet set and the logged-in user owns the current anchor, the
     * network check is skipped. Otherwise the room is fetched, an Anchor is built from the
     * response plus the user's profile, and it is published to the view model and AppHolder before
     * the live fragments are shown.
     */
    protected open fun checkRoomAndEnter() {
        val loginUser = User.get()
        if (!liveStarted && roomViewModel.anchor != null && loginUser.idx == roomViewModel.anchor.userIdx) {
            showLiveFragments()
        } else {
            // lifeOnMain ties the request to this fragment's lifecycle and delivers results on the
            // main thread. A failure shows a toast and closes the room.
            DefaultApi.checkRoom(loginUser.idx).lifeOnMain(this)
                .subscribe({ checkRoom ->
                    val anchor = Anchor()
                    anchor.roomId = checkRoom.roomId
                    anchor.serverId = checkRoom.id
                    anchor.anchorName = loginUser.nickname
                    anchor.bigPic = loginUser.photo
                    anchor.smallPic = loginUser.photo
                    anchor.userIdx = loginUser.idx
                    anchor.starLevel = loginUser.starAnchor.starLevel
                    anchor.lianMaiStatus = checkRoom.lianMaiStatus
                    anchor.setHasPwd(checkRoom.hasPwd())
                    roomViewModel.anchor = anchor
                    roomViewModel.watchAnchorId = loginUser.idx
                    AppHolder.getInstance().setCurrentAnchor(anchor)
                    AppHolder.getInstance().setCurrentAnchorIdx(anchor.userIdx)
                    showLiveFragments()
                }, { throwable ->
                    ToastUtil.show("房间信息获取失败" + throwable?.message)
                    closeRoom()
                })
        }
    }

    private fun showLiveFragments() {
        // Once live has started, the viewer's player and overlay are removed before a push
        // fragment is added.
        if (liveStarted) {
            if (videoFragment != null) {
                removeFragment(videoFragment)
                videoFragment = null
            }
            removeMainDialog()
        }
        // Returns quietly until permissions are granted and an anchor exists. onPermissionsGranted
        // and the room check each call back here once they are done.
        if (!permissionGranted) return
        if (roomViewModel.anchor == null) return
        liveFragment = LiveFragment()
        val fragmentManager = activity?.supportFragmentManager

        // The fragment is added only when no fragment with this tag exists yet, so repeated calls
        // attach at most one push fragment.
        if (fragmentManager?.findFragmentByTag(LiveFragment::class.java.simpleName) == null && fragmentManager != null) {
            fragmentManager
                .beginTransaction()
                ?.add(
                    R.id.video_container,
                    liveFragment!!,
                    LiveFragment::class.java.simpleName
                )
                ?.commitAllowingStateLoss()
        }

        // An already started broadcast refreshes straight away through startShare(0, true).
        // Otherwise the pre-live dialog is added once, with this fragment as its listener and the
        // anchor in its arguments.
        if (liveStarted) {
            startShare(0, true)
        } else if (liveDialog == null) {
            val liveDialogFragment = LiveDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("anchor", roomViewModel.anchor)
            liveDialogFragment.arguments = bundle
            liveDialog = liveDialogFragment
            liveDialogFragment.setListener(this)
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(liveDialog!!, LiveDialogFragment::class.java.simpleName)
                ?.commitAllowingStateLoss()
        }
    }

    override fun startShare(operation: Int, isLocalLive: Boolean) {
        // Operation 0 means no share and refreshes at once. Any other operation first loads share
        // info for the current room.
        startShare = isLocalLive
        if (operation == 0) {
            refreshLiveFragment()
        } else {
            DefaultApi.getShareInfo(roomViewModel.anchor.roomId, User.get().idx).life(this)
                .subscribe({ share ->
                    needsRefresh = true
                    val userId = User.get().idx
                    // For example, linkURL L, roomId 5, user 7 and serverId 3 give
                    // L?Idx=5&UserIdx=7&shareuseridx=7&serverid=3.
                    val url = share.linkURL + "?Idx=" + roomViewModel.anchor.roomId + "&UserIdx=" + userId +
                            "&shareuseridx=" + userId + "&serverid=" + roomViewModel.anchor.serverId
                    ShareHelper.share(requireActivity(), operation, share, url)
                }, {
                    // A failed share-info request skips sharing and goes straight to the live
                    // screen.
                    refreshLiveFragment()
                })
        }
    }

    private fun refreshLiveFragment() {
        // Dismisses the pre-live dialog. If a push fragment exists, it then makes a fresh stream
        // key and shows the overlay.
        liveDialog?.dismissAllowingStateLoss()
        liveDialog = null
        if (liveFragment != null) {
            generateStreamKey()
            // After startLive, the shared anchor is rewritten with the current user's name and
            // photos, so the overlay and AppHolder describe the broadcaster.
            if (liveStarted) {
                val user = User.get()
                roomViewModel.watchAnchorId = user.idx
                val anchor = roomViewModel.anchor
                anchor.anchorName = user.nickname
                anchor.bigPic = user.photo
                anchor.smallPic = user.photo
                anchor.userIdx = user.idx
                AppHolder.getInstance().setCurrentAnchor(anchor)
                AppHolder.getInstance().setCurrentAnchorIdx(anchor.userIdx)
            }
            showMainDialog()
        }
    }

    /**
     * 显示mainDialog
     */
    open fun showMainDialog() {
        // Shows the overlay again if it is already attached, or adds it to main_container under
        // its class-name tag.
        ensureMainDialog()
        mainDialog?.let {
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            if (it.isAdded) {
                transaction?.show(it)
            } else {
                transaction?.add(R.id.main_container, it, MainDialogFragment::class.java.simpleName)
            }
            transaction?.commitAllowingStateLoss()
        }
    }

    private fun ensureMainDialog() {
        if (mainDialog == null) {
            val mainDialogFragment = MainDialogFragment()
            mainDialogFragment.arguments = Bundle()
            mainDialog = mainDialogFragment
        }
    }

    /**
     * 当前日期第一次进入直播间，展示广告
     */
    protected open fun showPoster() {
        // A poster is shown only when at least one room window ad exists. Either no poster info
        // has been saved, or its saved day differs from today. For example, a saved roomTime of 14
        // on day 15 shows it. Only the day of the month is compared.
        val poster = AdManager.getInstance().findPosterInfo()
        val list = AdManager.getInstance().getRoomWindowAds()
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        if (poster == null && list.size > 0) {
            //未保存过进入直播间日期
            val posterDF = PosterDF.newInstance(2, day)
            activity?.supportFragmentManager?.let {
                posterDF.show(it, PosterDF::class.java.simpleName)
            }
        } else if (poster != null && list.size > 0 && poster.roomTime != day) {
            //保存过，不是当天第一次进入直播间
            val posterDF = PosterDF.newInstance(2, day)
            activity?.supportFragmentManager?.let {
                posterDF.show(it, PosterDF::class.java.simpleName)
            }
        }
    }

    /**
     * 生成串流名
     */
    private fun generateStreamKey() {
        // The key is a hash of the user idx followed by the current milliseconds. For example, idx
        // 42 at 1000 ms hashes the string 421000, so every call yields a new key.
        val user = User.get()
        val key = HashUtil.hash(user.idx.toString() + System.currentTimeMillis().toString())
        streamKey = key
        // Every %s in liveUrl is replaced by the key. If liveUrl is empty, pushUrl keeps its
        // previous value while streamKey still changes.
        if (key != null && EmptyUtil.isNotEmpty(user.liveUrl)) {
            pushUrl = user.liveUrl.replace("%s", key)
        }
    }

    open fun playFirstOnlineAnchor(roomInfo: AbstractChatVideoRoom?): Boolean {
        // Takes the first anchor whose online flag is non-zero, in list order, and switches to it
        // through onUserSelected. It returns false for a null room, an empty list or a list with
        // nobody online.
        if (roomInfo == null) return false
        val anchorList = roomInfo.anchorList
        if (EmptyUtil.isEmpty(anchorList)) return false
        for (anchor in anchorList) {
            if (anchor.online != 0) {
                onUserSelected(anchor)
                return true
            }
        }
        return false
    }

    open fun ensurePermissions() {
        // When all three permissions are already held, the request path runs directly so
        // onPermissionsGranted is still reached through its callback. Otherwise an explanation
        // dialog comes first.
        if (PermissionX.isGranted(activity, Manifest.permission.CAMERA)
            && PermissionX.isGranted(activity, Manifest.permission.RECORD_AUDIO)
            && PermissionX.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        )
            requestCameraPermissions()
        else showPermissionExplainDialog()
    }

    open fun showPermissionExplainDialog() {
        // Confirming goes on to the system request. Cancelling finishes the whole activity.
        val positionDialogFragment = ApplyPositionDialogFragment.newInstance(1)
        positionDialogFragment.setListener(object : ApplyPositionListener {
            override fun onConfirm() {
                requestCameraPermissions()
            }

            override fun onCancel() {
                activity?.finish()
            }
        })
        positionDialogFragment.show(childFragmentManager)
    }

    protected open fun requestCameraPermissions() {
        // Denied permissions get a reason dialog, and permanently denied ones get a settings
        // dialog. If any permission is still refused, a toast shows and the activity finishes.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.live_permission_explanation),
                    getString(R.string.ok),
                    getString(R.string.cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.permission_setting),
                    getString(R.string.ok),
                    getString(R.string.cancel)
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // 所有申请的权限都已通过
                    onPermissionsGranted()
                } else {
                    ToastUtil.show(R.string.setting_permission_fail)
                    activity?.finish()
                }
            }
    }

    protected open fun onPermissionsGranted() {
        // Location tracking starts here. After startLive the room is checked again so a server
        // room is fetched. Before that, the pre-live fragments are shown.
        permissionGranted = true
        LocationUtil.start(activity)
        if (liveStarted) {
            checkRoomAndEnter()
        } else {
            showLiveFragments()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to ShareManager first. It is then passed to the tourist bind dialog
        // when one is attached.
        ShareManager.onActivityResult(requestCode, resultCode, data)
        val fragment =
            activity?.supportFragmentManager?.findFragmentByTag(TouristBindDialogFragment::class.java.simpleName)
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onExit() {
        activity?.finish()
    }

    /**
     * Moves to watching another user. The push fragment, the end screen and any split red packet
     * dialog are removed. The shared anchor is overwritten with the chosen user's id, name, photo
     * and stream, and the overlay is told.
     */
    override fun onUserSelected(user: RoomUser) {
        if (liveFragment != null) {
            removeFragment(liveFragment)
            liveFragment = null
        }
        if (endFragment != null) {
            removeFragment(endFragment)
            endFragment = null
        }
        val rpsdf = activity?.supportFragmentManager?.findFragmentByTag(RedPacketSplitDialogFragment::class.java.simpleName)
        if (rpsdf != null) {
            (rpsdf as RedPacketSplitDialogFragment).dismiss()
        }

        val anchor = roomViewModel.anchor
        anchor.userIdx = user.idx
        anchor.anchorName = user.nickname
        anchor.smallPic = user.photo
        anchor.bigPic = user.photo
        anchor.flv = user.liveFlv
        mainDialog?.switchAnchor(user)
        // The player is added only if missing. An existing player reloads only when the anchor is
        // a live manager.
        if (videoFragment == null) {
            showVideo(anchor)
        } else if (anchor.isLiveManager) {
            videoFragment?.reload()
        }
    }

    open fun showVideo(anchor: Anchor?) {
        // The anchor argument is set only when the player is created, so later calls with a
        // different anchor reuse the first one.
        if (videoFragment == null) {
            videoFragment = VideoFragment()
            val bundle = Bundle()
            bundle.putParcelable("anchor", anchor)
            videoFragment?.arguments = bundle
        }

        val transaction = activity?.supportFragmentManager?.beginTransaction()
        videoFragment?.let { vf ->
            if (vf.isAdded) {
                transaction?.show(vf)
            } else {
                transaction?.add(R.id.video_container, vf, VideoFragment::class.java.simpleName)
            }
            transaction?.commitAllowingStateLoss()
        }
    }

    /**
     * The listener callback for dismissal closes the room, including the server exit.
     */
    override fun onDismiss() {
        closeRoom()
    }

    override fun onCancel() {
        // Closes the room first, then opens the sign-up web page.
        closeRoom()
        WebUtil.openWeb(context, UrlConfig.getLiveUrl("/signApplyNew/index.aspx"))
    }

    /**
     * While the pre-live dialog exists, the room closes at once. The overlay is still told and can
     * request a close too, so closeRoom may run twice for one event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventCloseRoom) {
        if (liveDialog != null) {
            closeRoom()
        }
        val mainDialog = this.mainDialog
        if (mainDialog != null) {
            mainDialog.onCloseRoom(event.isClose)
            if (mainDialog.isClosing()) {
                closeRoom()
            }
        }
    }

    /**
     * If the user is broadcasting and has entered the room, a positive lock time shows the
     * lock-cancel dialog and otherwise a plain end confirmation. Both confirm through
     * downPhoneAndClose. Any other state closes at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(exitRoom: EventExitRoom) {
        if (roomViewModel.isLive && AppHolder.getInstance().isEnterRoom()) {
            if (roomViewModel.lockRoomTime > 0) {
                //上锁房间
                val giftRoomCancelDF = GiftRoomCancelDF.create()
                giftRoomCancelDF.confirmCallback = { downPhoneAndClose() }
                giftRoomCancelDF.show(parentFragmentManager)
            } else {
                endLiveDialog = activity?.let {
                    AlertDialog.Builder(it)
                        .setMessage(getString(R.string.live_end_live))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok) { _, _ ->
                            downPhoneAndClose()
                        }.create()
                }
                endLiveDialog?.show()
            }
        } else {
            closeRoom()
        }
    }

    /**
     * 下麦并延时关闭直播间
     */
    private fun downPhoneAndClose() {
        // Order matters: the server is told the user leaves the mic, the view model stops counting
        // as live, the top layer and push stop, and the room closes 1500 ms later. A leave message
        // for the watched anchor inside that window cancels the delayed close.
        BaseSocket.getInstance().downPhone()
        roomViewModel.isLive = false

        val fragment = mainDialog?.topLayerFragment
        fragment?.onLiveEnd()

        liveFragment?.stopPush()
        handler.postDelayed(closeRoomTask, 1500)
    }

    open fun showEndFragment(info: LeaveInfo?) {
        // Open dialogs are dismissed, and the overlay and player learn the live ended, even when
        // an end screen already exists. Only one end fragment is ever created.
        DialogUtil.dismissDialogFragments(parentFragmentManager)
        DialogUtil.dismissDialogs(inviteDialog, endLiveDialog)
        mainDialog?.handleMessage(17, info)
        videoFragment?.onLiveEnd()
        if (endFragment != null) return
        roomViewModel.isLive = false
        // Watching oneself gives the broadcaster end screen. Any other anchor gives the viewer end
        // screen, with platform 1 when the anchor is not among the room users.
        endFragment = if (roomViewModel.watchAnchorId == User.get().idx) {
            EndLiveFragment.newInstance(roomViewModel, info)
        } else {
            val roomUser = roomViewModel.findRoomUserById(roomViewModel.watchAnchorId)
            val platform = roomUser?.platform ?: 1
            WatchEndFragment.newInstance(roomViewModel.anchorList, roomViewModel.watchAnchorId, platform)
        }
        endFragment?.setListener(this)
        // commitNow attaches the end screen synchronously, so hasEndFragment and the message
        // handlers see it straight away. Both end-screen variants use the broadcaster end-screen
        // tag.
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.main_container, endFragment!!, EndLiveFragment::class.java.simpleName)
            ?.commitNowAllowingStateLoss()
    }

    /**
     * Single dispatcher for socket messages, keyed by msgType. Each branch casts msgContent to the
     * type it expects, so a payload of another type throws ClassCastException. Codes without their
     * own branch are passed to the overlay unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomMessage(roomMsg: EventRoomMessage) {
        // Messages are dropped when no user is logged in.
        val user = User.get() ?: return
        val msgType = roomMsg.msgType
        val data = roomMsg.msgContent

        val instance = AppHolder.getInstance()
        when (msgType) {
            // The payload is a Parameter with the sender first and the target second. It is acted
            // on only when the target is the current user and the sender is a known room user, and
            // then becomes a chat of type 280.
            20035 -> {
                val parameter = data as Parameter
                val toIdx = parameter.second as Int
                if (toIdx == user.idx) {
                    val fromIdx = parameter.first as Int
                    val roomUser = roomViewModel.findRoomUserById(fromIdx) ?: return
                    val chat = Chat(280)
                    chat.fromUserIdx = fromIdx
                    chat.fromUserName = roomUser.nickname
                    chat.fromLevel = roomUser.level
                    chat.fromGrandLevel = roomUser.grandLevel
                    chat.content = resources.getString(R.string.attention_you)
                    chat.toUserIdx = toIdx
                    addChatMessage(chat)
                }
            }
            // The payload is an anchor id, and unknown ids are ignored. Toasts appear only while
            // broadcasting and depend on whether the user is that anchor or the current public
            // one.
            20036 -> {
                val anchor = roomViewModel.findAnchorById(data as Int) ?: return
                val publicAnchor = roomViewModel.publicAnchor
                if (roomViewModel.isLive) {
                    if (anchor.idx == user.idx) {
                        ToastUtil.show(R.string.main_live)
                    } else if (publicAnchor != null && publicAnchor.idx == user.idx) {
                        ToastUtil.show(R.string.down_public_anchor)
                    }
                }
                // When the public anchor actually changes, the mic flags swap, the new anchor
                // plays, the list is re-sorted and the overlay gets code 4.
                if (anchor != publicAnchor) {
                    anchor.setPublicMic(true)
                    publicAnchor?.setPublicMic(false)
                    roomViewModel.publicAnchor = anchor
                    mainDialog?.playAnchor(anchor)
                    roomViewModel.sortAnchorList()
                    mainDialog?.handleMessage(4, null)
                }
            }
            // The tag lookup keeps a second copy of this dialog from opening while one is
            // attached.
            10000 -> {
                val simpleName = RoomWxPublicNumberDF::class.java.simpleName
                val manager = activity?.supportFragmentManager
                if (manager?.findFragmentByTag(simpleName) != null) return
                val df = RoomWxPublicNumberDF()
                if (manager != null) {
                    df.show(manager, simpleName)
                }
            }
            // First resumes a push if one is ready. Then it finds the anchor or promotes the
            // matching room user to one, copying star level from the full anchor list when known.
            20010 -> {
                refreshLiveIfPushing()
                val info = data as AnchorUpInfo
                var anchor = roomViewModel.findAnchorById(info.toIdx)
                val roomUser = roomViewModel.findRoomUserById(info.toIdx)
                if (roomUser != null) {
                    if (anchor != null) {
                        anchor.setLed(roomUser.led)
                    } else {
                        val allAnchor = roomViewModel.findAllAnchorById(info.toIdx)
                        if (allAnchor != null) {
                            roomUser.setStarLevel(allAnchor.starLevel)
                        }
                        roomViewModel.addAnchor(roomUser)
                        mainDialog?.handleMessage(4, null)
                        anchor = roomUser
                    }
                }
                // No change happens when the target is neither an anchor nor a room user.
                if (anchor != null) {
                    location = LocationUtil.getLocation()
                    val currentLocation = location
                    // When the target is the current user, real coordinates are sent only if
                    // startShare was set, and 0,0 otherwise. A user who invited someone else gets
                    // a success toast when ret is positive.
                    if (info.toIdx == user.idx && currentLocation != null) {
                        if (startShare) {
                            BaseSocket.getInstance().setUserPosition(currentLocation.latitude, currentLocation.longitude)
                        } else {
                            BaseSocket.getInstance().setUserPosition(0.0, 0.0)
                        }
                    } else if (info.fromIdx == user.idx && info.fromIdx != info.toIdx && info.ret > 0) {
                        showToast(getString(R.string.live_invite_suceess))
                    }
                    anchor.setOnline(1)
                    anchor.setLiveFlv(info.playFlv)
                    anchor.setAudioOn(true)
                    // A led of 0 is raised to 50. Existing non-zero values are kept.
                    if (anchor.led == 0) {
                        anchor.setLed(50)
                    }
                    // A public up-mic makes this anchor the public one and starts playing it.
                    // Otherwise only the flag is cleared, and any earlier public anchor stays.
                    if (info.isPublic) {
                        anchor.setPublicMic(true)
                        roomViewModel.publicAnchor = anchor
                        mainDialog?.playAnchor(anchor)
                    } else {
                        anchor.setPublicMic(false)
                    }
                    roomViewModel.sortAnchorList()
                    mainDialog?.handleMessage(4, null)
                }
            }
            20007, 20013 -> {
                val chat = data as Chat
                // Type 272 is filled in from the room user list and dropped if the sender is not
                // found. Types 278 and 292 are kept only when they come from the watched anchor.
                when (chat.type) {
                    272 -> {
                        val roomUser = roomViewModel.findRoomUserById(chat.fromUserIdx) ?: return
                        chat.fromUserName = roomUser.nickname
                        chat.fromLevel = roomUser.level
                        chat.fromGrandLevel = roomUser.grandLevel
                        chat.potential = roomUser.potential
                        chat.starLevel = roomUser.starLevel
                    }
                    273 -> {
                        // Blocked senders are dropped. Sender 0 is shown under the system name and
                        // addressed to the current user. This type goes to the overlay with code 7
                        // and is not stored in the chat list.
                        if (BlockManager.getInstance().isBlocked(chat.fromUserIdx)) return
                        if (chat.fromUserIdx == 0) {
                            chat.fromUserName = getString(R.string.system_name)
                            chat.toUserIdx = user.idx
                        }
                        mainDialog?.handleMessage(7, chat)
                        return
                    }
                    278, 292 -> {
                        if (chat.fromUserIdx != roomViewModel.watchAnchorId) return
                    }
                }
                // Type 278 goes to the overlay with code 11 without being stored. Every other type
                // is stored through addChatMessage.
                if (chat.type == 278) {
                    mainDialog?.handleMessage(11, chat)
                } else {
                    addChatMessage(chat)

                    val anchor = roomViewModel.findAnchorById(roomViewModel.watchAnchorId)
                    // The guard prompt is considered only for a viewer, on the first public chat,
                    // with the watched anchor known, and only when every follow, star, guard,
                    // saved-flag, limit and platform condition holds.
                    if (roomViewModel.publicChatList.size == 1 && !roomViewModel.isLive && null != anchor) {
                        val followManager = FollowManager.getInstance()
                        if (followManager.isFollowed(roomViewModel.watchAnchorId) && anchor.starLevel > 0
                            && !GuardManager.getInstance().isGuard(User.get().idx)
                            && !SpUtil.get("room_guard_open_record", false)
                            && !RoomUtil.isGuardLimited(context, roomViewModel)
                            && !roomViewModel.checkIsAddGuardMessage()
                            && roomViewModel.isPlatform(roomViewModel.watchAnchorId)
                        ) {
                            // 一分钟后再次确认条件，插入守护提示消息
                            val disposable = Observable.timer(1, TimeUnit.MINUTES).lifeOnMain(this).subscribe {
                                // Follow, guard and saved-flag state may change during the minute,
                                // so these conditions are checked again before a type 288 chat is
                                // added. It is not added if the list already holds an equal chat.
                                if (followManager.isFollowed(roomViewModel.watchAnchorId)
                                    && !GuardManager.getInstance().isGuard(User.get().idx)
                                    && !SpUtil.get("room_guard_open_record", false)
                                    && !roomViewModel.checkIsAddGuardMessage()
                                ) {
                                    val guardChat = Chat()
                                    guardChat.type = 288
                                    if (!roomViewModel.publicChatList.contains(guardChat)) {
                                        addChatMessage(guardChat)
                                    }
                                }
                            }
                            // The timer is bound to the lifecycle through lifeOnMain and is also
                            // kept with the fragment's other disposables.
                            addDisposables(disposable)
                        }
                    }
                }
            }
            20022 -> {
                // The user is sent to log in again, and the room closes including the server exit.
                showToast(resources.getString(R.string.account_relogin))
                AccountUtil.relogin(activity)
                closeRoom()
            }
            20026 -> {
                // The payload is a user id. Unknown users are ignored, and known ones produce a
                // chat of type 276.
                val idx = data as Int
                val roomUser = roomViewModel.findRoomUserById(idx) ?: return
                val chat = Chat(276)
                chat.fromLevel = roomUser.level
                chat.fromUserIdx = roomUser.idx
                chat.fromUserName = roomUser.nickname
                chat.content = resources.getString(R.string.love_press)
                chat.fromGrandLevel = roomUser.grandLevel
                addChatMessage(chat)
            }
            20045 -> {
                // The payload is a numeric string, and Integer.valueOf throws on anything else.
                // The switch is skipped only for a known anchor whose online flag is 0. An unknown
                // id still calls switchAnchor with null.
                val anchorIdx = Integer.valueOf(data as String)
                val anchor = roomViewModel.findAnchorById(anchorIdx)
                if (!(anchor != null && anchor.online == 0)) {
                    mainDialog?.switchAnchor(anchor)
                }
            }
            // The room user's level is updated. When that user is the current one, the User level
            // and experience fields follow.
            20047 -> {
                val info = data as ExperienceInfo
                val roomUser = roomViewModel.findRoomUserById(info.userIdx)
                if (roomUser != null) {
                    roomUser.setGrandLevel(info.gradeLevel)
                    if (user.idx == roomUser.idx) {
                        user.setGradeLevel(info.gradeLevel)
                        user.setCurExp(info.curExp)
                        user.setNextExp(info.nextExp)
                    }
                }
            }
            20052 -> {
                // The Parameter order here is target first and sender second, the reverse of
                // 20035. The chat is built only for the current user when both users are known.
                val parameter = data as Parameter
                val toIdx = parameter.first as Int
                val fromIdx = parameter.second as Int
                if (toIdx == User.get().idx) {
                    val toUser = roomViewModel.findRoomUserById(toIdx)
                    val fromUser = roomViewModel.findRoomUserById(fromIdx)
                    if (toUser != null && fromUser != null) {
                        val chat = Chat()
                        chat.fromUserIdx = fromIdx
                        chat.fromUserName = fromUser.nickname
                        chat.fromLevel = fromUser.level
                        chat.fromGrandLevel = fromUser.grandLevel
                        chat.toUserIdx = toIdx
                        chat.content = getString(R.string.live_share_you)
                        addChatMessage(chat)
                    }
                }
            }
            20065 -> {
                val owner = data as OperateViceOwner
                val idx = User.get().idx
                // The sender of the operation gets a toast. The target gets led 60 when op is 1.
                // Otherwise the target gets 50, and only while still listed as a room user.
                if (idx == owner.getnFromUserIDx()) {
                    ToastUtil.show(R.string.set_controll)
                } else if (idx == owner.getnToUserIDx()) {
                    if (owner.getnOp() == 1) {
                        User.get().setLed(60)
                        ToastUtil.show(R.string.become_room_controll)
                    } else {
                        if (roomViewModel.findRoomUserById(owner.getnToUserIDx()) != null) {
                            User.get().setLed(50)
                        }
                        ToastUtil.show(R.string.away_room_controll)
                    }
                }
            }
            20600, 20629 -> {
                // PK invites matter only while broadcasting. An open end confirmation and any
                // earlier PK prompt are dismissed before the new invite replaces pkInvite.
                if (!roomViewModel.isLive) return
                DialogUtil.dismissDialogs(endLiveDialog)
                val confirmDialog = pkConfirmDialog
                if (confirmDialog != null && confirmDialog.isAdded && confirmDialog.isShowing()) {
                    confirmDialog.dismissAllowingStateLoss()
                }
                val invite = data as PkInvite
                pkInvite = invite
                pkConfirmDialog = ConfirmDialogFragment.newInstance(
                    getString(R.string.pk_anchor_invite, invite.getnFromNickName()),
                    getString(R.string.pk_accept),
                    getString(R.string.reject)
                )
                // The listener is attached only while the fragmentManager getter is non-null.
                // Confirm replies 1 and cancel replies 2 through respondPkInvite.
                if (fragmentManager != null) {
                    pkConfirmDialog?.setListener(object : ConfirmDialogFragment.Listener {
                        override fun onConfirm() {
                            respondPkInvite(invite, 1)
                            pkConfirmDialog?.dismissAllowingStateLoss()
                        }

                        override fun onCancel() {
                            respondPkInvite(invite, 2)
                            pkConfirmDialog?.dismissAllowingStateLoss()
                        }
                    })
                }
                pkConfirmDialog?.show(childFragmentManager)
            }
            20602 -> {
                // Needs a push fragment. The push line moves to the PK fragment only when both the
                // new push URL and key are non-empty, and nothing changes otherwise.
                val liveFragment = this.liveFragment ?: return
                generateStreamKey()
                if (!TextUtils.isEmpty(pushUrl) && !TextUtils.isEmpty(streamKey)) {
                    RTMPDeliver.pushUrl = pushUrl
                    // The single push fragment is released and removed synchronously before the
                    // server gets the new line and the PK fragment is added.
                    liveFragment.release(true)
                    activity?.supportFragmentManager?.beginTransaction()?.remove(liveFragment)
                        ?.commitNowAllowingStateLoss()
                    this.liveFragment = null
                    BaseSocket.getInstance().changeLiveLine(
                        User.get().liveId,
                        streamKey!!.toByteArray(Charsets.UTF_8)
                    )
                    setPkInvite(data!!)
                    mainDialog?.handleMessage(20624, null)
                }
            }
            20608 -> {
                val timeOut = data as PkTimeOut
                // A resetPk of 1 is forwarded to the overlay first.
                if (timeOut.resetPk == 1) {
                    mainDialog?.handleMessage(20608, data)
                }
                // For the major side, a toast shows. If the timeout came from a random join, the
                // flag is cleared and the join is posted again. The method then returns.
                if (timeOut.getnMajorUserIdx() == User.get().idx) {
                    ToastUtil.show(R.string.pk_time_out)
                    if (AppHolder.getInstance().isClickPkRandomJoin()) {
                        AppHolder.getInstance().setClickPkRandomJoin(false)
                        EventBus.getDefault().post(RandomPkJoin())
                    }
                    return
                }
                // For the minor side, only the PK confirm prompt is closed if it is showing.
                if (timeOut.getnMinorUserIdx() == User.get().idx) {
                    val confirmDialog = pkConfirmDialog
                    if (confirmDialog != null && confirmDialog.isAdded && confirmDialog.isShowing()) {
                        confirmDialog.dismissAllowingStateLoss()
                    }
                }
            }
            20613 -> {
                val invite = data as PkInvite
                pkInvite = invite
                // The order id is kept for onPkEnd's same-PK filter.
                orderId = invite.orderId.toLong()
                mainDialog?.handleMessage(msgType, data)
            }
            20618 -> {
                onPkEnd(msgType, data as EndPk)
            }
            20638 -> {
                // Only the major anchor gets the local chat of type 274. Every user's overlay
                // receives the message.
                if (AppHolder.getInstance().isMajorAnchor()) {
                    val chat = Chat()
                    chat.content = getString(R.string.start_pk_crit)
                    chat.type = 274
                    addChatMessage(chat)
                }
                mainDialog?.handleMessage(msgType, data)
            }
            20640 -> {
                val forwardEnd = data as PkForwardEnd
                // The nickname defaults to the invite's target. It switches to the invite's sender
                // when the forward-end came from that sender, and stays null when there is no
                // invite.
                val invite = pkInvite
                var nickname = invite?.getnToNickName()
                if (invite != null && forwardEnd.fromIdx == invite.getnFromUserIdx()) {
                    nickname = invite.getnFromNickName()
                }
                val forwardDialog = ConfirmDialogFragment.newInstance(
                    getString(R.string.pk_forward_end_invite, nickname),
                    getString(R.string.pk_accept),
                    getString(R.string.reject)
                )
                forwardDialog.setListener(object : ConfirmDialogFragment.Listener {
                    override fun onConfirm() {
                        val currentInvite = pkInvite
                        if (currentInvite != null) {
                            val majorAnchor = AppHolder.getInstance().isMajorAnchor()
                            // The major anchor ends the PK with the invite's target side. Anyone
                            // else ends it with the sender side. The invite read is the one
                            // current at click time.
                            val toIdx = if (majorAnchor) currentInvite.getnToUserIdx() else currentInvite.getnFromUserIdx()
                            val roomId = if (majorAnchor) currentInvite.getnToRoomId() else currentInvite.getnFromRoomId()
                            BaseSocket.getInstance()
                                .endPk(User.get().idx, toIdx, roomId, 1, currentInvite.orderId)
                        }
                        forwardDialog.dismissAllowingStateLoss()
                    }

                    override fun onCancel() {
                        // A refusal answers with message 20642, built from the forward-end's own
                        // fields.
                        BaseSocket.getInstance().sendMsg(
                            20642, forwardEnd.toIdx, forwardEnd.fromIdx,
                            forwardEnd.toRoomId, forwardEnd.orderId
                        )
                        forwardDialog.dismissAllowingStateLoss()
                    }
                })
                forwardDialog.show(childFragmentManager)
            }
            20700 -> {
                // Package gifts are shown only when both users are in the room and an anchor is
                // set. While the room is in a PK, only gifts that concern the PK or the current
                // user are shown.
                val gift = data as Gift
                val fromUser = roomViewModel.findRoomUserById(gift.fromUserIdx)
                val toUser = roomViewModel.findRoomUserById(gift.toUserIdx)
                val anchor = roomViewModel.anchor
                if (fromUser != null && toUser != null && anchor != null) {
                    gift.setFromName(fromUser.nickname)
                    gift.setFromLevel(fromUser.level)
                    gift.setFromGrandLevel(fromUser.grandLevel)
                    gift.setHeadUrl(fromUser.photo)
                    gift.setToName(toUser.nickname)
                    gift.setPackageGift(true)
                    if (!AppHolder.getInstance().isAnchorRoomIsPK() || isPkGiftRelevant(gift)) {
                        mainDialog?.handleMessage(msgType, gift)
                    }
                }
            }
            20910 -> {
                sendEmoji(data as Emoji)
            }
            20951 -> {
                val gift = data as Gift
                var alwaysShow = true
                val giftInfo: Gift?
                if (1 == gift.getnFromPlat()) {
                    giftInfo = GiftManager.getInstance().findGift(gift.giftId)
                    alwaysShow = GiftManager.getInstance().isAlwaysShow(gift.giftId)
                } else {
                    giftInfo = Gift()
                    giftInfo.setName("")
                    giftInfo.setGiftCartoon(gift.getpUrl())
                    gift.setIcon(gift.getpUrl())
                    gift.setHotIcon(gift.getpUrl())
                }
                // A platform 1 gift missing from the catalog is dropped.
                if (giftInfo == null) return
                val fromUser = roomViewModel.findRoomUserById(gift.fromUserIdx)
                val toUser = roomViewModel.findRoomUserById(gift.toUserIdx)
                val anchor = roomViewModel.anchor
                if (fromUser != null && toUser != null && anchor != null) {
                    // Outside PK every gift passes. During PK only relevant gifts and always-show
                    // gifts pass.
                    if (!AppHolder.getInstance().isAnchorRoomIsPK() || isPkGiftRelevant(gift) || alwaysShow) {
                        gift.setName(giftInfo.name)
                        gift.setUnit(giftInfo.unit)
                        gift.setFromName(fromUser.nickname)
                        gift.setFromLevel(fromUser.level)
                        gift.setFromGrandLevel(fromUser.grandLevel)
                        gift.setHeadUrl(fromUser.photo)
                        gift.setToName(toUser.nickname)
                        // SVGA gifts that have an animation play through the activity. All others
                        // go to the overlay.
                        if (gift.isSvgaGift && EmptyUtil.isNotEmpty(giftInfo.giftCartoon)) {
                            gift.setGiftCartoon(giftInfo.giftCartoon)
                            (activity as BaseRoomActivity).showSVGAGift(gift)
                        } else {
                            mainDialog?.handleMessage(msgType, gift)
                        }
                    }
                }
            }
            21000 -> {
                val lockRoom = data as LockRoom
                // A count of 0 invites the user back up as usual. Otherwise the lock room and its
                // duration are stored and the push moves to a freshly keyed line.
                if (lockRoom.count == 0) {
                    inviteSelfUp(user)
                } else {
                    roomViewModel.lockRoom = lockRoom
                    roomViewModel.lockRoomTime = lockRoom.duration
                    generateStreamKey()
                    BaseSocket.getInstance().changeLiveLine(
                        User.get().liveId,
                        streamKey!!.toByteArray(Charsets.UTF_8)
                    )
                    liveFragment?.changePushUrl(pushUrl)
                }
                // Code 35 reaches the overlay only when it is attached.
                if (mainDialog?.isAdded == true) {
                    mainDialog?.handleMessage(35, null)
                }
            }
            40013 -> {
                // A type check is used instead of a cast, so a payload of another type is ignored.
                if (data !is LiveChange) return
                onLiveChange(data)
            }
            // Consumed without action, so this code never reaches the overlay through the else
            // branch.
            40016 -> {
            }
            40018 -> {
                inviteUser(data as RoomUser)
            }
            20003 -> {
                // On a re-entry the room data is cleared and the overlay is told before the result
                // is handled.
                if (instance.isEnterRoom()) {
                    roomViewModel.clearRoomData()
                    mainDialog?.handleMessage(msgType, data)
                }
                val result = data as Int
                // Result 4 records a kick for this anchor and clears the room task. Result 2 shows
                // the end screen to a viewer. Any other result, including 2 while broadcasting,
                // marks the room entered and uses up a pending transfer exactly once.
                if (result == 4) {
                    AppHolder.getInstance()
                        .addKickedOutInfos(KickedOutInfo(roomViewModel.anchor.userIdx, System.currentTimeMillis()))
                    showToast(resources.getString(R.string.is_kicked_out))
                    AppHolder.getInstance().clearRoomActivityTask()
                } else if (result == 2 && !roomViewModel.isLive) {
                    showEndFragment(null)
                } else {
                    instance.setEnterRoom(true)
                    if (roomActivity.transferUserIdx > 0) {
                        BaseSocket.getInstance().travelWormhole(roomActivity.transferUserIdx)
                        roomActivity.transferUserIdx = 0
                    }
                }
                if (RoomTipManager.getInstance().shouldShowTip(roomViewModel.watchAnchorId)) {
                    mainDialog?.handleMessage(26, null)
                }
                // This request is not bound to the lifecycle with lifeOnMain. It is kept with the
                // fragment's disposables, and its result sends 20918 with the nickname as a
                // 32-length fixed string.
                val disposable = DefaultApi.getFansGroup(User.get().idx, roomViewModel.watchAnchorId)
                    .subscribe { bean ->
                        BaseSocket.getInstance().sendMsg(
                            20918, User.get().idx, bean.anchoridx, 1, bean.flagtype,
                            FixedLengthString(bean.nickname, 32)
                        )
                    }
                addDisposables(disposable)
            }
            20004 -> {
                // Adds the listed users and copies the current user's led from its own entry.
                val list = data as List<RoomUser>
                roomViewModel.addRoomUser(list)
                for (roomUser in list) {
                    if (roomUser.idx == user.idx) {
                        User.get().setLed(roomUser.led)
                        break
                    }
                }
                mainDialog?.handleMessage(msgType, null)
                val led = user.led
                // Users whose led is not 50, 60 or 100 and whose level is not 130 see only online
                // anchors. The loop runs backwards so removeAt does not shift unvisited entries.
                // For example, online flags [1, 0, 1] remove only index 1.
                if (led != 50 && led != 60 && led != 100 && user.level != 130) {
                    val anchorList = roomViewModel.anchorList
                    for (i in anchorList.size - 1 downTo 0) {
                        if (anchorList[i].online == 0) {
                            anchorList.removeAt(i)
                        }
                    }
                    mainDialog?.handleMessage(4, null)
                }
            }
            20005 -> {
                val roomUser = data as RoomUser
                // The overlay is told when the user is new to the list or is the current user.
                if (roomViewModel.addRoomUser(roomUser) || roomUser.idx == User.get().idx) {
                    mainDialog?.handleMessage(3, roomUser)
                }
            }
            20006 -> {
                // The overlay is told only when a user was actually removed.
                if (roomViewModel.removeRoomUser(data as Int)) {
                    mainDialog?.handleMessage(3, null)
                }
            }
            20015 -> {
                val info = data as LeaveInfo
                val anchorId = info.anchorId
                // A toast tells the current user that someone else ended their live.
                if (anchorId == user.idx && anchorId != info.fromIdx) {
                    showToast(getString(R.string.live_end_by_room_owner))
                }
                val anchor = roomViewModel.findAnchorById(anchorId)
                if (anchor != null) {
                    val led = user.led
                    // For the same user groups as 20004, the leaving anchor is removed. The other
                    // groups keep it, marked offline and muted.
                    if (led != 50 && led != 60 && led != 100 && user.level != 130) {
                        roomViewModel.removeAnchor(anchor)
                    } else {
                        anchor.setOnline(0)
                        anchor.setAudioOn(false)
                        roomViewModel.sortAnchorList()
                    }
                    mainDialog?.handleMessage(4, null)
                }
                val publicAnchor = roomViewModel.publicAnchor
                // If the leaving anchor held the public mic, the public slot is emptied and
                // playback of it stops.
                if (publicAnchor != null && publicAnchor.idx == anchorId) {
                    publicAnchor.setPublicMic(false)
                    roomViewModel.publicAnchor = null
                    roomViewModel.sortAnchorList()
                    mainDialog?.playAnchor(null)
                }
                // Shows the end screen when the watched anchor leaves, and cancels any pending
                // delayed close so the end screen stays.
                if (anchorId == roomViewModel.watchAnchorId) {
                    showEndFragment(info)
                    handler.removeCallbacks(closeRoomTask)
                }
                dismissInviteMoreDialog()
            }
            20016 -> {
                AppHolder.getInstance().delKickedOutInfo(roomViewModel.anchor.userIdx)
                // A broadcaster who is not a live manager asks to go up again, resending the lock
                // room when one exists.
                if (!roomViewModel.anchor.isLiveManager && roomViewModel.isLive) {
                    val lockRoom = roomViewModel.lockRoom
                    if (lockRoom != null) {
                        BaseSocket.getInstance().sendMsg(21000, MessageUtil.pack(lockRoom))
                    } else {
                        inviteSelfUp(user)
                    }
                }
                val list = data as List<RoomUser>
                roomViewModel.addAnchor(list)
                var watchAnchor: RoomUser? = null
                // The last public-mic entry in the list wins. The watched anchor counts only if it
                // is online.
                for (roomUser in list) {
                    if (roomUser.isPublicMic) {
                        roomViewModel.publicAnchor = roomUser
                    }
                    if (roomUser.idx == roomViewModel.watchAnchorId && roomUser.online != 0) {
                        watchAnchor = roomUser
                    }
                }
                roomViewModel.sortAnchorList()
                if (!roomViewModel.anchor.isLiveManager) {
                    if (!roomViewModel.isLive) {
                        // With the watched anchor gone, a viewer falls back to the first online
                        // anchor. If none is online the end screen shows. If a switch happened
                        // after watching someone, a toast shows. The method returns, so code 40 is
                        // not sent.
                        if (watchAnchor == null) {
                            val watchAnchorId = roomViewModel.watchAnchorId
                            if (!playFirstOnlineAnchor(roomViewModel)) {
                                showEndFragment(null)
                            } else if (watchAnchorId > 0) {
                                showToast(resources.getString(R.string.anchor_left))
                            }
                            return
                        }
                        // An online flag of 2 shows the paused view.
                        if (watchAnchor.online == 2) {
                            videoFragment?.showPause()
                        }
                        val liveFlv = watchAnchor.liveFlv
                        val flv = roomViewModel.anchor.flv
                        // Playback restarts only when a non-empty new stream differs from the one
                        // the anchor already had.
                        if (EmptyUtil.isNotEmpty(liveFlv) && liveFlv != flv) {
                            playAnchor(watchAnchor)
                        }
                        roomViewModel.watchAnchorId = watchAnchor.idx
                        BaseSocket.getInstance().showEnterLiveRoom(-1, watchAnchor.idx)
                    }
                } else if (!roomViewModel.isLive) {
                    // A live-manager viewer plays the first online anchor.
                    playFirstOnlineAnchor(roomViewModel)
                }
                mainDialog?.handleMessage(40, null)
            }
            20017 -> {
                // Invites are ignored while broadcasting, while another prompt is open, and when
                // addressed to someone else.
                if (roomViewModel.isLive) return
                val info = data as InviteInfo
                if (inviteDialog != null) return
                if (info.toIdx != user.idx) return
                generateStreamKey()
                val fromIdx = info.fromIdx
                val inviteType = info.inviteType
                val liveId = user.liveId
                // With an end screen showing, the reply 0 is sent automatically with the fresh key
                // and no prompt.
                if (endFragment != null) {
                    BaseSocket.getInstance().replyUpPhone(
                        fromIdx, inviteType, 0, liveId,
                        streamKey!!.toByteArray(Charsets.UTF_8)
                    )
                    return
                }
                val roomUser = roomViewModel.findRoomUserById(fromIdx) ?: return
                val nickname = roomUser.nickname
                var message: String? = null
                // Result 2 and result 1 pick different texts, and result 1 with led 50 or 100 uses
                // the plain invite text. Any other result leaves the message empty, so no prompt
                // opens.
                if (info.result == 2) {
                    message = getString(R.string.live_invite_with_room, nickname)
                } else if (info.result == 1) {
                    message = getString(R.string.live_invite_with_no_room, nickname)
                    val led = user.led
                    if (led == 50 || led == 100) {
                        message = getString(R.string.live_invite, nickname)
                    }
                }
                if (TextUtils.isEmpty(message)) return
                val listener = DialogInterface.OnClickListener { _, which ->
                    if (ClickUtil.isFastClick()) return@OnClickListener
                    // The dialog reference is cleared before anything else so a later invite can
                    // prompt. which -1 is the positive button.
                    inviteDialog = null
                    if (which == -1) {
                        // Without real-name auth, the live start waits for auth success, which
                        // also records inviteInfo.
                        if (!User.get().realNameAuth.isRealNameAuth) {
                            val realNameDialogFragment = RealNameDialogFragment()
                            realNameDialogFragment.setOnAuthSuccessListener {
                                roomViewModel.liveType = 2
                                startLive()
                                inviteInfo = InviteLiveInfo(fromIdx, inviteType, liveId, streamKey)
                            }
                            activity?.supportFragmentManager?.let {
                                realNameDialogFragment.show(it, RealNameDialogFragment::class.java.simpleName)
                            }
                            return@OnClickListener
                        }
                        roomViewModel.liveType = 2
                        startLive()
                    }
                    // Reached for the negative button too, so inviteInfo is recorded whichever
                    // button was pressed.
                    inviteInfo = InviteLiveInfo(fromIdx, inviteType, liveId, streamKey)
                }
                val context = context ?: return
                // The prompt cannot be cancelled, by back or by an outside touch, so only its
                // buttons close it.
                inviteDialog = AlertDialog.Builder(context).setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(R.string.live_invite_ignore, listener)
                    .setPositiveButton(R.string.live_invite_accept, listener)
                    .create()
                inviteDialog?.setCanceledOnTouchOutside(false)
                inviteDialog?.show()
                slideLayout?.restore()
            }
            20029 -> {
                // The anchor id is the second value of the Parameter. A toast shows when it is the
                // watched anchor, and the anchor is removed from the list.
                val anchorIdx = (data as Parameter).second as Int
                val anchor = roomViewModel.findAnchorById(anchorIdx)
                if (anchor != null) {
                    if (anchorIdx == roomViewModel.watchAnchorId) {
                        ToastUtil.show(R.string.TT_live)
                    }
                    roomViewModel.removeAnchor(anchor)
                    mainDialog?.handleMessage(4, null)
                }
            }
            20030 -> {
                val parameter = data as Parameter
                val anchorIdx = parameter.first as Int
                val anchor = roomViewModel.findAnchorById(anchorIdx)
                if (anchor != null) {
                    // The second value is the new audio flag. The list is re-sorted after the
                    // change.
                    anchor.setAudioOn(parameter.second as Boolean)
                    roomViewModel.sortAnchorList()
                    mainDialog?.handleMessage(4, null)
                }
            }
            20031 -> {
                // The pause view changes only while the player exists without an end screen, and
                // only for the watched anchor. State 1 shows it and any other state hides it.
                if (videoFragment != null && endFragment == null) {
                    val parameter = data as Parameter
                    val state = parameter.second as Int
                    if ((parameter.first as Int) == roomViewModel.watchAnchorId) {
                        if (state == 1) {
                            videoFragment?.showPause()
                        } else {
                            videoFragment?.hidePause()
                        }
                    }
                }
            }
            20032, 20033 -> {
                val parameter = data as Parameter
                val anchorIdx = parameter.first as Int
                val anchor = roomViewModel.findAnchorById(anchorIdx)
                if (anchor != null) {
                    // The second value is a Long for 20032 and an Int for 20033. The overlay is
                    // told only about the watched anchor.
                    if (msgType == 20032) {
                        anchor.setCashCount(parameter.second as Long)
                    } else {
                        anchor.setBabyCount(parameter.second as Int)
                    }
                    if (anchorIdx == roomViewModel.watchAnchorId) {
                        mainDialog?.handleMessage(8, anchor)
                    }
                }
            }
            21003 -> {
                // Handled like 40013 once the upstream payload is wrapped in a LiveChange.
                onLiveChange(LiveChange(data as LockRoomUpStream))
            }
            21004 -> {
                // Only the current user's own lock extension counts. For example, a lock time of
                // 300 plus a duration of 60 gives 360.
                val addLockTime = (data as AddLockTime).takeIf { it.idx == user.idx } ?: return
                roomViewModel.lockRoom?.let {
                    roomViewModel.lockRoomLiveData.postValue(it)
                }
                roomViewModel.lockRoomTime = roomViewModel.lockRoomTime + addLockTime.duration
            }
            21005 -> {
                val info = (data as LockRoomInfo).takeIf { it.idx == user.idx } ?: return
                // The gift fields change in place. When no lock room exists it stays null, but the
                // change counter still goes up.
                roomViewModel.lockRoom = roomViewModel.lockRoom?.apply {
                    giftId = info.giftId
                    giftNumber = info.giftNumber
                }
                roomViewModel.addChangeLockRoomGiftCount()
            }
            21006 -> {
                (data as CancelLockRoom).takeIf { it.idx == user.idx } ?: return
                // Duration and lock time become -1. The exit handler then sees no positive lock
                // time and shows the plain end confirmation.
                roomViewModel.lockRoom?.let {
                    it.duration = -1
                    roomViewModel.lockRoomLiveData.postValue(it)
                }
                roomViewModel.reSetChangeLockRoomGiftCount()
                roomViewModel.lockRoomTime = -1
            }
            40000, 40001, 40002, 40003 -> {
                // These codes are withheld from the overlay while the activity is transferring.
                if (roomActivity.isTransfering) return
                mainDialog?.handleMessage(msgType, data)
            }
            else -> {
                // Unlisted codes reach the overlay with their payload unchanged.
                mainDialog?.handleMessage(msgType, data)
            }
        }
    }

    private fun respondPkInvite(invite: PkInvite, reply: Int) {
        // A flag of 1 answers through the repeat-invite call. Both calls pass the same fields,
        // with two empty strings.
        if (invite.flag == 1) {
            BaseSocket.getInstance().pkRepeatInviteRespond(
                invite.getnFromUserIdx(), invite.getnFromRoomId(), reply,
                invite.getnFromNickName(), "", "", invite.getnFromPortrait(), invite.orderId,
                invite.getnFromServerId()
            )
        } else {
            BaseSocket.getInstance().pkInviteRespond(
                invite.getnFromUserIdx(), invite.getnFromRoomId(), reply,
                invite.getnFromNickName(), "", "", invite.getnFromPortrait(), invite.orderId,
                invite.getnFromServerId()
            )
        }
    }

    private fun refreshLiveIfPushing() {
        // checkLiveFragmentReady calls startPush on the stored push fragment, and nothing else
        // happens if that returns false. The fragment found by tag is then resumed.
        if (!checkLiveFragmentReady()) return
        val fragment = activity?.supportFragmentManager
            ?.findFragmentByTag(LiveFragment::class.java.simpleName) as LiveFragment?
        fragment?.resumePush()
    }

    private fun inviteSelfUp(user: User) {
        val publicAnchor = roomViewModel.publicAnchor
        // isPublic is 1 only when a public anchor exists and is online. streamKey must already be
        // set, or the !! throws.
        val isPublic = if (publicAnchor != null && publicAnchor.online > 0) 1 else 0
        if (isPublic != 0) {
            showToast(getString(R.string.live_public_online))
        }
        BaseSocket.getInstance().inviteUpPhone(
            user.idx, isPublic, user.liveId,
            streamKey!!.toByteArray(Charsets.UTF_8)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(changeCdnInfo: ChangeCdnInfo) {
        // The push URL fills every %s in the CDN URL with the current key. The info object's URL
        // is then overwritten with the bare key. For example, A/%s with key k pushes to A/k now
        // and sends k to the server 4000 ms later.
        val key = streamKey
        val rtmpUrl = changeCdnInfo.rtmpUrl
        val url = rtmpUrl.replace("%s", key!!)
        changeCdnInfo.setRtmpUrl(key)
        handler.postDelayed({
            BaseSocket.getInstance().changeLiveLine(
                changeCdnInfo.rtmpId,
                changeCdnInfo.rtmpUrl.toByteArray(Charsets.UTF_8)
            )
        }, 4000)
        liveFragment?.changePushUrl(url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(recvAlterRtmpInfo: RecvAlterRtmpInfo) {
        val pushNode = recvAlterRtmpInfo.pushNode
        // The new push node is handed to the push fragment. Nothing happens when there is none.
        liveFragment?.changePushNode(pushNode)
    }

    /**
     * Runs on a background thread because it resolves the push host's addresses. A null result
     * sends nothing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(anchorSendPushInfo: AnchorSendPushInfo) {
        val networkInfo = NetworkUtil.getNetworkInfo(context)
        val list = NetworkUtil.getHostAddresses(UrlConfig.pushHost) ?: return
        val builder = StringBuilder()
        for (address in list) {
            builder.append(address)
            builder.append(";")
        }
        // The last character, the trailing separator, is cut. For example, addresses a and b give
        // a;b and the info string net,4.4.5,a;b.
        val info = networkInfo + ",4.4.5," + builder.substring(0, builder.length - 1)
        BaseSocket.getInstance().sendRTMPInfo(
            anchorSendPushInfo.superIdx,
            info.toByteArray(Charsets.UTF_8)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(accountBind: AccountBind?) {
        // A null event does nothing. Otherwise a login tip dialog is added with the event's login
        // type.
        if (accountBind == null) return
        val fragment = RoomTouristLoginTipDialogFragment()
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        val bundle = Bundle()
        bundle.putInt("loginType", accountBind.loginType)
        fragment.arguments = bundle
        transaction?.add(fragment, RoomTouristLoginTipDialogFragment::class.java.simpleName)
        transaction?.commitAllowingStateLoss()
        // The click closes the room and opens login.
        fragment.setClickListener(View.OnClickListener {
            closeRoom()
            LoginHelper.with(activity).showLogin()
        })
    }

    /**
     * Has no thread mode, so it runs on the posting thread. Only shares whose source is 6 are
     * handled.
     */
    @Subscribe
    fun onEvent(share: EventShare?) {
        if (TopPopupFragment.shareSource != 6) return
        if (share != null && share.isSuccess) {
            mainDialog?.onShareSuccess()
            // A successful share sends 20052 to the watched anchor, with 1 if the user follows
            // that anchor and 0 if not, and is reported to statistics.
            BaseSocket.getInstance().sendMsg(
                20052, roomViewModel.watchAnchorId, User.get().idx,
                if (FollowManager.getInstance().isFollowed(roomViewModel.watchAnchorId)) 1 else 0
            )
            val anchor = roomViewModel.anchor
            StatisticsUtil.reportShare(
                activity, User.get().idx, anchor.roomId, anchor.userIdx,
                share.result, share.type, -1
            )
            return
        }
        // An unsuccessful share clears the flag, so onResume does not refresh after it.
        needsRefresh = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(live: EventLive) {
        when (live.action) {
            // Action 272 switches the camera. During a PK the PK pusher is used when present, and
            // otherwise the push fragment.
            272 -> {
                if (AppHolder.getInstance().isPK()) {
                    val pkLive = pkLiveFragment
                    if (pkLive != null) {
                        pkLive.pusher?.switchCamera()
                        return
                    }
                }
                liveFragment?.switchCamera()
            }
            // Action 273 sets audio. During a PK only the PK fragment changes. Otherwise the
            // server is told first, and only when a push fragment exists.
            273 -> {
                if (AppHolder.getInstance().isPK()) {
                    val pkLive = pkLiveFragment
                    if (pkLive != null) {
                        pkLive.setAudioEnabled(live.isSwitchLight)
                        return
                    }
                }
                if (liveFragment != null) {
                    BaseSocket.getInstance().changeAudioStatus(live.isSwitchLight)
                    liveFragment?.updateAudio()
                }
            }
            // Action 274 switches the light, and action 275 forwards the room-effects flag to the
            // overlay. Other actions are ignored.
            274 -> {
                liveFragment?.switchLight(live.isSwitchLight)
            }
            275 -> {
                mainDialog?.handleMessage(live.action, live.isShowRoomEffects)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStickerEvent(event: StickerEvent) {
        // Acts only while the overlay is attached. Type 1 resets the sticker state and type 2
        // resets the gesture state.
        if (mainDialog?.isAdded == true) {
            val fragment = mainDialog?.topLayerFragment
            if (event.type == 1) {
                fragment?.updateStickerState(false)
            } else if (event.type == 2) {
                fragment?.updateGestureState(false)
            }
        }
    }

    open fun addChatMessage(chat: Chat) {
        // The chat goes to the overlay only when the view model accepts it.
        if (roomViewModel.addChat(chat)) {
            mainDialog?.handleMessage(5, chat)
        }
    }

    open fun inviteUser(user: RoomUser) {
        // isPublic is the reverse of inviteSelfUp: 0 when any public anchor exists, even an
        // offline one, and 1 otherwise.
        val isPublic = if (roomViewModel.publicAnchor != null) {
            0
        } else {
            1
        }
        // A key is made only when none exists yet, hashed from the invited user's idx. The invite
        // carries the current user's liveId.
        if (TextUtils.isEmpty(streamKey)) {
            streamKey = HashUtil.hash(user.idx.toString() + System.currentTimeMillis().toString())
        }
        BaseSocket.getInstance().inviteUpPhone(
            user.idx, isPublic, User.get().liveId,
            streamKey!!.toByteArray(Charsets.UTF_8)
        )
    }

    /**
     * PK中礼物是否与PK双方主播或自己相关
     */
    fun isPkGiftRelevant(gift: Gift?): Boolean {
        // A gift counts when the room is in PK and either invite side, or the current user, sent
        // or received it. For example, with an invite from 10 to 20 and the current user 30, a
        // gift from 40 to 20 counts. With no invite the result is false.
        if (gift == null || pkInvite == null) return false

        val currentAnchorIdx = User.get().idx
        val onPk = AppHolder.getInstance().isAnchorRoomIsPK()
        val isAnchor = pkInvite?.let {
            it.getnFromUserIdx() == gift.fromUserIdx || it.getnFromUserIdx() == gift.toUserIdx
        } ?: false
        val isAssist = pkInvite?.let {
            it.getnToUserIdx() == gift.fromUserIdx || it.getnToUserIdx() == gift.toUserIdx
        } ?: false
        val isWatch = currentAnchorIdx == gift.fromUserIdx || currentAnchorIdx == gift.toUserIdx
        return onPk && (isAnchor || isAssist || isWatch)
    }

    fun dismissInviteMoreDialog() {
        // The tag lookup expects an InviteMoreDialogFragment, and any other fragment under that
        // tag throws on the cast.
        val reportPopupWindow = activity?.supportFragmentManager?.findFragmentByTag("reportPopupWindow")
        if (reportPopupWindow != null) {
            (reportPopupWindow as InviteMoreDialogFragment).dismissAllowingStateLoss()
        }
    }

    protected open fun showToast(message: String?) {
        ToastUtil.show(context, message)
    }

    open fun showBeautyPanel() {
        // One panel is reused across opens. Its dismiss listener goes to the overlay's top layer
        // when that exists, and otherwise to the pre-live dialog.
        if (beautyFragment == null) {
            beautyFragment = BeautyFragment()
        }
        beautyFragment?.init()
        if (mainDialog?.topLayerFragment != null) {
            beautyFragment?.setOnDismissListener(mainDialog?.topLayerFragment)
            mainDialog?.topLayerFragment?.setDefaultPanelMode()
        } else if (liveDialog != null) {
            beautyFragment?.setOnDismissListener(liveDialog)
            liveDialog?.hideBeautyButton()
        }
        activity?.supportFragmentManager?.let {
            beautyFragment?.show(it, BeautyFragment::class.java.simpleName)
        }
        // The target is set after show, with the PK pusher preferred over the push fragment.
        beautyFragment?.setBeautyTarget(getBeautyTarget())
    }

    open fun getBeautyTarget(): BeautyTarget? {
        // Returns null when neither a PK pusher nor a push fragment exists.
        if (pkLiveFragment?.pusher != null) {
            return pkLiveFragment?.pusher
        } else if (liveFragment != null) {
            return liveFragment
        }
        return null
    }

    open fun hasEndFragment(): Boolean {
        return endFragment != null
    }

    open fun onCancel2() {
        // The public chat list is cleared before checks. Without real-name auth the live start
        // waits for auth success.
        roomViewModel.publicChatList.clear()
        if (!User.get().realNameAuth.isRealNameAuth) { //未实名
            val realNameDialogFragment = RealNameDialogFragment()
            realNameDialogFragment.setOnAuthSuccessListener {
                roomViewModel.liveType = 3
                startLive()
            }
            activity?.supportFragmentManager?.let {
                realNameDialogFragment.show(it, RealNameDialogFragment::class.java.simpleName)
            }
            return
        }
        // The condition reads as (a brand other than the three listed and SDK 23 or later) or
        // (both audio and camera held). For example, any other brand on SDK 23 starts at once,
        // while a listed brand starts only with both permissions. Otherwise a permission settings
        // dialog shows.
        if ("vivo" != Build.BRAND && "OPPO" != Build.BRAND && "htc" != Build.BRAND && Build.VERSION.SDK_INT >= 23
            || PermissionUtil.hasAudioPermission() && PermissionUtil.hasCameraPermission()
        ) {
            roomViewModel.liveType = 3
            startLive()
            return
        }
        PermissionDialogHelper.show(
            this,
            R.string.live_permission_explanation,
            R.string.setting,
            R.string.cancel,
            null
        )
    }

    open fun playAnchor(user: RoomUser) {
        videoFragment?.play(user)
    }

    open fun onLiveChange(liveChange: LiveChange) {
        // Only the first anchor matching the change gets the new stream. Playback restarts only
        // when that anchor is the one being watched.
        val anchorList = roomViewModel.anchorList
        for (user in anchorList) {
            val anchorIdx = liveChange.anchorIdx
            if (user.idx != anchorIdx) continue
            user.setLiveFlv(liveChange.liveUrl)
            if (anchorIdx == roomViewModel.watchAnchorId) {
                playAnchor(user)
            }
            break
        }
    }

    open fun startLive() {
        // Clears the PK flag and any alert dialog, then marks live. ensurePermissions leads to
        // onPermissionsGranted, which sees liveStarted and runs the room check.
        AppHolder.getInstance().setAnchorRoomIsPK(false)
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(AlertDialogFragment::class.java.simpleName)
        if (fragment is AlertDialogFragment) {
            fragment.dismissAllowingStateLoss()
        }

        liveStarted = true
        roomViewModel.isLive = true
        ensurePermissions()
        roomViewModel.anchor.setLiveManager(false)
    }

    open fun removeMainDialog() {
        // The field is set to null so showMainDialog builds a fresh overlay next time.
        val mainDialog = this.mainDialog
        if (mainDialog != null) {
            removeFragment(mainDialog)
            this.mainDialog = null
        }
    }

    open fun setPkInvite(data: Any) {
        // The payload must be a PkInvite. At most one PK push fragment is added, into the video
        // container.
        pkInvite = data as PkInvite
        if (pkLiveFragment == null && pkInvite != null) {
            pkLiveFragment = PkLiveFragment.newInstance(pkInvite!!, User.get().idx)
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(
                    R.id.video_container,
                    pkLiveFragment!!,
                    PkLiveFragment::class.java.simpleName
                )
                ?.commitAllowingStateLoss()
        }
    }

    open fun onPkEnd(operation: Int, pk: EndPk?) {
        // The PK flag and punishment dialog are cleared even for an end message that is then
        // ignored.
        AppHolder.getInstance().setAnchorRoomIsPK(false)
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(PkPunishmentDialogFragment::class.java.simpleName)
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
        //过滤不是同一次PK的end消息
        val currentOrderId = orderId
        // An end message is ignored when a non-zero order id is stored and differs. For example, a
        // stored 7 and an incoming 8 return before the overlay is told.
        if (pk != null && currentOrderId != null && currentOrderId != 0L && pk.getnOrderId() != currentOrderId) {
            return
        }

        mainDialog?.handleMessage(operation, pk)
        // Without a PK fragment only the overlay is told. With one, the PK stops and a new key is
        // made. If the URL or key is empty the method returns with the PK fragment still attached.
        val pkLive = pkLiveFragment
        if (pkLive != null) {
            //退出连麦流程
            pkLive.stopPk()
            //中止PK 重新推流
            generateStreamKey()
            if (TextUtils.isEmpty(pushUrl) || TextUtils.isEmpty(streamKey)) {
                return
            }
            RTMPDeliver.pushUrl = pushUrl
            // The PK fragment is removed synchronously before the regular push fragment returns.
            activity?.supportFragmentManager?.beginTransaction()?.remove(pkLive)?.commitNowAllowingStateLoss()
            pkLiveFragment = null
            startStreamDelayedAfterPk()
            mainDialog?.handleMessage(20624, null)
        }
    }

    open fun startStreamDelayedAfterPk() {
        // The new push fragment is added synchronously so it exists before the server is told the
        // new line.
        liveFragment = LiveFragment()
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.video_container, liveFragment!!, LiveFragment::class.java.simpleName)
            ?.commitNowAllowingStateLoss()
        BaseSocket.getInstance().changeLiveLine(User.get().liveId, streamKey!!.toByteArray(Charsets.UTF_8))
        val liveTime = 3L
        // After 3 seconds the push starts and resumes. The timer is bound to the lifecycle through
        // lifeOnMain.
        Observable.timer(liveTime, TimeUnit.SECONDS).lifeOnMain(this).subscribe {
            checkLiveFragmentReady()
            liveFragment?.resumePush()
        }
    }

    open fun checkLiveFragmentReady(): Boolean {
        // Calling this starts a push to the current pushUrl. It returns false when there is no
        // push fragment.
        return liveFragment?.startPush(pushUrl) ?: false
    }

    open fun isLiveFragmentActive(): Boolean {
        // False when there is no push fragment.
        return liveFragment?.isPushing() ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanupRoom()
    }

    protected open fun cleanupRoom() {
        // Resets every shared PK and room flag in AppHolder and removes the player and overlay.
        // The entry time is zeroed and the view model cleared, and all pending handler tasks are
        // dropped.
        if (endFragment != null) {
            endFragment = null
        }
        AppHolder.getInstance().setMajorAnchor(false)
        AppHolder.getInstance().setPK(false)
        AppHolder.getInstance().setClickPkRandomJoin(false)
        AppHolder.getInstance().setAnchorRoomIsPK(false)
        AppHolder.getInstance().setEndPK(true)
        if (videoFragment != null) {
            removeFragment(videoFragment)
        }
        removeFragment(mainDialog)
        SpUtil.put("enter_room_time", 0L)
        val model = roomViewModel
        model.isLive = false
        model.clearRoomData()
        AppHolder.getInstance().setEnterRoom(false)
        AppHolder.getInstance().setCurrentAnchor(null)
        AppHolder.getInstance().setCurrentAnchorIdx(0)
        RoomStateManager.release()
        // A delayed close or CDN line switch still waiting is cancelled here.
        handler.removeCallbacksAndMessages(null)
    }

    open fun sendEmoji(emoji: Emoji) {
        // The sender may be missing from the room list. No chat is added when the builder returns
        // null.
        val currentUser = roomViewModel.findRoomUserById(emoji.fromIdx)
        val chat = EmojiManager.instance.buildChat(emoji, currentUser)
        chat?.let { addChatMessage(it) }
    }

    /**
     * @param isInPictureInPictureMode true is PIP Mode, false is fullScreen
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // The overlay is hidden in picture-in-picture mode and shown again in full screen. These
        // transactions use plain commit.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        val fragmentManager = activity?.supportFragmentManager
        val mainDialogFragment = mainDialog
        if (fragmentManager != null && mainDialogFragment != null) {
            if (isInPictureInPictureMode) {
                fragmentManager.beginTransaction()
                    .hide(mainDialogFragment)
                    .commit()
            } else {
                fragmentManager.beginTransaction()
                    .show(mainDialogFragment)
                    .commit()
            }
        }
    }
}
