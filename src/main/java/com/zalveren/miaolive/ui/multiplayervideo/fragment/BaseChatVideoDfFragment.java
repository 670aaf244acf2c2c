/*
 * Abstract base fragment for the multi-person video chat room screen: it inflates the room layout,
 * binds its views and builds the helper controllers around one shared roomViewModel. onViewCreated
 * runs a fixed order: adjust the top margin, bind views (which calls the subclass's setupLayout
 * partway through), initPlayer, initAdapters, register with EventBus and create the quick gift
 * sender. Most views report clicks to this instance, which also serves as the callback for gift,
 * chat, mic and dialog events. The gift and beauty panels, the chat input bar and the mic popup
 * are shown and hidden here. Chat taps, mic requests and seat audio switches are turned into
 * socket messages, dialogs or EventBus posts.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.Anchor;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.callback.ChatEventListener;
import com.zalveren.miaolive.callback.GiftEventListener;
import com.zalveren.miaolive.callback.RoomEventListener2;
import com.zalveren.miaolive.callback.RoomStateListener;
import com.zalveren.miaolive.manager.RoomUserListManager;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.PlatformAccountBind;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.chat.BarrageClickListener;
import com.zalveren.miaolive.ui.chat.BlindBoxButton;
import com.zalveren.miaolive.ui.chat.ChatInputController;
import com.zalveren.miaolive.ui.chat.DailyTaskAnimator;
import com.zalveren.miaolive.ui.chat.GalleryController;
import com.zalveren.miaolive.ui.chat.GiftSender;
import com.zalveren.miaolive.ui.chat.PrivateChatController;
import com.zalveren.miaolive.ui.chat.PublicMessageController;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.GalleryAdapter;
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment;
import com.zalveren.miaolive.ui.fragment.GuideSequenceFragment;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.fragment.TouristBindBaseFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.gift.ChatGiftPanelView;
import com.zalveren.miaolive.ui.multiplayervideo.RoomListener;
import com.zalveren.miaolive.ui.multiplayervideo.listener.GiftCallback;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.FreeUpMicTipDF;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.UpMicManagerDialog;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.view.BarrageLuckBagLayout;
import com.zalveren.miaolive.ui.multiplayervideo.view.BeautySettingView;
import com.zalveren.miaolive.ui.multiplayervideo.view.ChatRoomAnchorView;
import com.zalveren.miaolive.ui.multiplayervideo.view.ChatRoomSoftInputLayout;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.FireworkView;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.ImageSaver;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;
import com.zalveren.struct.ByteField;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.core.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.graphics.Blur;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements many listener interfaces so that one instance can be handed to views, the gift panel,
 * the gift container, the mic controller and the select-chat dialog as their callback.
 */
public abstract class BaseChatVideoDfFragment extends BaseChatVideoFragment
		implements View.OnClickListener, RoomEventListener2, GiftEventListener, ChatEventListener,
		RoomStateListener, PrivateChatController.ChatPanelListener, GiftCallback, RoomListener, GiftChannelLayout.GiftChannelListener {

	/**
	 * Assigned in onCreateView; every findViewById lookup below goes through it, so it is null
	 * before the view exists.
	 */
	protected View rootView;

	/**************上部页面UI********************************/
	protected View topLayout;
	protected CircleImageView playerHeadView;
	private ImageView shareRemindView;
	protected ImageView myTaskView;
	protected ImageView blindBoxView;
	protected BlindBoxButton blindBoxController;
	protected TextView followView;
	protected TextView followCountView;

	/**************播放直播页面UI********************************/
	protected RelativeLayout playLayout;

	/**************中部页面UI********************************/
	protected LinearLayout roomPublicLayout;
	protected RecyclerView roomUserRecycler;

	protected ViewStub quickSendGiftStub;
	protected GiftSender seatPanel;
	protected ImageView upRoomView;
    protected ChatRoomAnchorView anchorView;
	protected GalleryAdapter roomUserAdapter;
	protected GalleryController roomUserHelper;
	protected TextView onlineNumView;
	protected RelativeLayout anchorInfoLayout;
	protected LinearLayout chatTopLayout;

	protected RecyclerView publicChatRecycler;
	protected TextView unreadMessageView;
	protected PublicMessageController publicChatAdapter;
	protected ImageView privateTalkView;

	/****************底部页面UI******************************/

	protected ConstraintLayout bottomButtonLayout;
	protected FrameLayout bottomLayoutFrame;
	protected ImageView propRemindView;

	protected UpMicManagerDialog upMicManagerDialog;

	protected ImageView upMicRemindView;
	protected ImageView maoliaoView;

	protected View inputView;
	protected ChatRoomSoftInputLayout softInputLayout;
	protected TextView transferView;
	protected ChatInputController inputController;
	/***************礼物面板********************/
	protected GiftControlLayout giftControlLayout;
	protected GiftChannelLayout giftChannelLayout;
	protected GiftRainLayout giftRainLayout;
	protected ShowMountsEnterView mountsEnterView;
	protected FireworkView fireworkView;
	protected SbLayout sbLayout;
	protected Firework firework;
	protected ImageView giftView;
	protected ChatGiftPanelView giftPanelView;
	/***********底部个人信息浮窗***************/
	protected PrivateChatController micController;
	protected UserCardDF userCardDialog;
	/************本类属性**************/
	protected int seatIndex;
	protected int seatPosition;
	protected LinearLayout toolLayout;

	protected BeautySettingView beautySettingView;

	protected List<VideoChatSeatInfo> seatInfoList;
	protected ShareBottomDialogFragment shareDialog;
	protected BarrageClickListener barrageController;
	/**
	 * Static, so the value is shared by every instance of every subclass; resetLayout sets it back
	 * to -1.
	 */
	public static int selectedIndex = -1;
	protected FrameLayout bottomFrameLayout;

	protected GuideSequenceFragment guideFragment;
	protected boolean micPaused;
	protected DailyTaskAnimator chatHelper;
	protected RelativeLayout bottomRelativeLayout;
	/**
	 * 座位号
	 */
	protected int selectedSeatIndex;
	/**
	 * 是否打开视频,默认打开
	 */
	protected boolean videoOn = true;
	protected boolean chatOpen = false;
	/**
	 * 幸运口袋
	 */
	protected BarrageLuckBagLayout barrageLuckBagLayout;

	protected RoomActivity roomActivity;

	/**
	 * Source of the user, chat and room data that the controllers share; bindViews dereferences it
	 * directly, so it must be non-null before onViewCreated runs.
	 */
	protected RoomViewModel roomViewModel;

	/**
	 * Set when a public chat sender is tapped while the text input is open, marking the user who
	 * was @-mentioned.
	 */
	protected RoomUser replyUser;

	/**
	 * chatHelper is created here, before any view exists, because bindViews hands it the task icon
	 * and calls refreshTaskIcon on it.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		chatHelper = new DailyTaskAnimator(getActivity());
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Puts the shared RoomUserListManager singleton into mode 1 each time a view is created,
		// before the layout is inflated.
		RoomUserListManager.getInstance().setMode(1);
		rootView = inflater.inflate(R.layout.fragment_chat_room, container, false);
		return rootView;
	}

	/**
	 * Order matters: bindViews needs the adjusted top layout, initPlayer and initAdapters run only
	 * after every view field is bound, and the EventBus registration here is undone in
	 * onDestroyView.
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adjustTopMargin();
		bindViews();
		initEmpty();
		initPlayer();
		initAdapters();
		EventBus.getDefault().register(this);
		// Created last because quickSendGiftStub is only assigned inside bindViews; built earlier,
		// it would receive a null stub.
		seatPanel = new GiftSender(this, getActivity(), roomViewModel, quickSendGiftStub);
	}

	/**
	 * Called from the middle of bindViews, after the gift and beauty views are bound and before
	 * the quick-send stub, up-room view and anchor view are looked up.
	 */
	protected abstract void setupLayout();

	protected abstract void initRoomData();

	protected abstract void initPlayer();

	protected abstract void initAdapters();

	/**
	 * In this class it is called only from the guide's step listener, when the guide reports step
	 * 1.
	 */
	protected abstract void initDelegates();

	/**
	 * Called with a user idx when a chat sender is tapped while the input bar is hidden, and from
	 * loadFirstUser after a gift is shown.
	 */
	protected abstract void showUserCard(int userIdx);

	protected void bindViews() {
		rootView.findViewById(R.id.iv_close).setOnClickListener(this);
		ImageView shareView = (ImageView) rootView.findViewById(R.id.iv_share);
		shareRemindView = (ImageView) rootView.findViewById(R.id.iv_share_remind);
		shareView.setOnClickListener(this);

		//---------------- 上部信息栏 ------------------//
		topLayout = rootView.findViewById(R.id.linearLayout_top);
		anchorInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_anchor_info);
		anchorInfoLayout.setOnClickListener(this);
		playerHeadView = (CircleImageView) rootView.findViewById(R.id.iv_player_head);
		nicknameView = (TextView) rootView.findViewById(R.id.tv_nickname);
		// A TextView set to marquee ellipsizing only scrolls while it is selected, so this lets a
		// long room name scroll.
		nicknameView.setSelected(true);
		playerHeadView.setOnClickListener(this);

		// 发送消息输入框
		softInputLayout = (ChatRoomSoftInputLayout) rootView.findViewById(R.id.soft_inputLayout);
		transferView = (TextView) rootView.findViewById(R.id.tv_transfer);

		// 播放直播页面
		playLayout = (RelativeLayout) rootView.findViewById(R.id.rl_play);
		playLayout.setOnClickListener(this);

		/////////////////礼物//////////////////////////////////
		giftPanelView = (ChatGiftPanelView) rootView.findViewById(R.id.gift_panel);
		giftView = (ImageView) rootView.findViewById(R.id.iv_gift);
		giftView.setOnClickListener(this);
		giftPanelView.setOnGiftListener(this);
		//----------------美颜，美妆编辑页面-----------------------------
		beautySettingView = (BeautySettingView) rootView.findViewById(R.id.beauty_setting_panel);

		setupLayout();
		quickSendGiftStub = (ViewStub) rootView.findViewById(R.id.vs_quick_send_gift);

		upRoomView = (ImageView) rootView.findViewById(R.id.iv_up_room);
		upRoomView.setOnClickListener(this);
		anchorView = (ChatRoomAnchorView) rootView.findViewById(R.id.chat_room_anchor_view);
		anchorView.setOnClickListener(this);

		//------------------麦顺列表 ----------------------------
		roomUserRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_room_user);

		//////////////滚动麦上用户///////////////////////////////////////
		roomUserHelper = new GalleryController(getActivity(), roomUserRecycler, roomViewModel.getRoomUserList());
		roomUserAdapter = roomUserHelper.getAdapter();

		//----------------右侧关注房间号----------------------------------
		followView = (TextView) rootView.findViewById(R.id.tv_follow);
		followView.setOnClickListener(this);
		chatTopLayout = (LinearLayout) rootView.findViewById(R.id.ll_chat_top);
		chatTopLayout.setOnClickListener(this);
		LinearLayout onlineLayout = (LinearLayout) rootView.findViewById(R.id.ll_online_vip);
		onlineLayout.setOnClickListener(this);
		onlineNumView = (TextView) rootView.findViewById(R.id.tv_online_num);

		//-----------------------公聊天信息---------------------------------
		publicChatRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_message);
		unreadMessageView = (TextView) rootView.findViewById(R.id.unread_message);
		// The controller shows roomViewModel's public chat list; onChatClick later indexes that
		// same list by the adapter position it reports.
		publicChatAdapter = new PublicMessageController(getActivity(), publicChatRecycler, unreadMessageView,
				roomViewModel.getPublicChatList(),roomViewModel);
		unreadMessageView.setOnClickListener(this);
		publicChatAdapter.setOnItemClickListener((group, itemView, item, position) -> onChatItemClick(group, itemView, item, position));
		ImageView publicChatView = (ImageView) rootView.findViewById(R.id.iv_public_talk);
		publicChatView.setOnClickListener(this);

		bottomButtonLayout = (ConstraintLayout) rootView.findViewById(R.id.rl_bottom_button);
		// bottomFrameLayout further down looks up the same id, so both fields refer to one view.
		bottomLayoutFrame = (FrameLayout) rootView.findViewById(R.id.layout_bottom);//底部按钮
		inputView = rootView.findViewById(R.id.vs_input);
		inputController = new ChatInputController(roomViewModel);
		// The controller is bound to the input view, the soft input layout and the transfer text;
		// quick messages from the soft input layout are routed back through it by sendFastMessage.
		inputController.bindInputLayout(getActivity(), inputView, softInputLayout, transferView);
		softInputLayout.setFasterMsgInterface(this::sendFastMessage);
		privateTalkView = (ImageView) rootView.findViewById(R.id.iv_private_talk);
		privateTalkView.setOnClickListener(this);

		// Creates the controller once per view. Later callers reuse it, and nothing is created
		// while there is no view.
		ensureMicController();
		giftControlLayout = (GiftControlLayout) rootView.findViewById(R.id.rl_gift_container);
		giftControlLayout.setOnCurrentListener(this);

		myTaskView = (ImageView) rootView.findViewById(R.id.iv_my_task);
		myTaskView.setOnClickListener(this);
		chatHelper.setTaskIcon(myTaskView);
		chatHelper.refreshTaskIcon();

		followCountView = (TextView) rootView.findViewById(R.id.tv_followCount);
		bottomFrameLayout = (FrameLayout) rootView.findViewById(R.id.layout_bottom); //底部按钮

		//---------------------管理员打招呼--------------------
		maoliaoView = (ImageView) rootView.findViewById(R.id.maoliao_sd);
		upMicRemindView = (ImageView) rootView.findViewById(R.id.iv_upmic_remind);//红点
		maoliaoView.setOnClickListener(this);

		//-------------------道具------------------
		propRemindView = (ImageView) rootView.findViewById(R.id.iv_prop_remind);//道具红点

		//-------------------盲盒------------------
		blindBoxView = rootView.findViewById(R.id.iv_blind_box);

		// Its listener is dismissPanels, which closes the gift panel.
		blindBoxController = new BlindBoxButton(requireActivity(), blindBoxView);
		blindBoxController.setListener(this::dismissPanels);
		roomPublicLayout = (LinearLayout) rootView.findViewById(R.id.ll_room_public);
		roomPublicLayout.setOnClickListener(this);

		//----------------------弹幕--------------------
		ViewStub vs = (ViewStub) rootView.findViewById(R.id.vs_barrage_control_layout);
		barrageController = new BarrageClickListener(getActivity(), this, vs,roomViewModel);

		initDateView();
		playerHeadView.setTag(roomViewModel.getRoomPic());
		// The room picture is also stored as the view's tag.
		playerHeadView.setImage(roomViewModel.getRoomPic());

		// Observed with the view's lifecycle owner, so the observer is removed when the view is
		// destroyed and a recreated view adds a fresh one.
		roomViewModel.getRoomNameLiveData().observe(getViewLifecycleOwner(), this::setNickname);
		setUserIdx(roomViewModel.getRoomId());
		updateShareRemind();
	}

	/**
	 * Drops the group, view and item and forwards only the position, which onChatClick uses as an
	 * index into the public chat list.
	 */
	private void onChatItemClick(ViewGroup viewGroup, View view, Object o, int pos) {
		onChatClick(pos);
	}

	private void sendFastMessage(String msg) {
		inputController.sendText(msg);
	}

	private void dismissPanels() {
		hideGiftPanel();
	}

	protected TextView nicknameView;

	private void setNickname(String name){
		nicknameView.setText(name);
	}

	/**
	 * The share red dot is visible only while a share task exists and fewer shares are done than
	 * required: 1 of 3 shows it, 3 of 3 or no task hides it. An open share dialog is also asked to
	 * refresh its task.
	 */
	void updateShareRemind() {
		ShareTask shareTask = ShareTaskManager.getInstance().getShareTask();
		if (shareTask == null || shareTask.getSharedCount() >= shareTask.getTotalCount()) {
			shareRemindView.setVisibility(View.GONE);
		} else {
			shareRemindView.setVisibility(View.VISIBLE);
		}
		if (shareDialog != null) {
			shareDialog.refreshShareTask();
		}
	}

	/**
	 * 管理员打招呼
	 */
	public void updateManagerView() {
		// Only users for whom isManagerNoSuper is true see the greeting button; everyone else has
		// it hidden.
		if (User.get().isManagerNoSuper()) {
			maoliaoView.setVisibility(View.VISIBLE);
		} else {
			maoliaoView.setVisibility(View.GONE);
		}
	}

	//---------------------显示时间与idx----------------------
	private void initDateView() {
		// The date is formatted once, as year.month.day with dots, in the default locale and time
		// zone; it does not update while the view stays open.
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
		TextView timeView = (TextView) rootView.findViewById(R.id.tv_date);
		long time = System.currentTimeMillis();
		timeView.setText(dateFormat.format(new Date(time)));
		timeView.setOnClickListener(this);
	}

	private void setUserIdx(int idx) {
		TextView idxView = (TextView) rootView.findViewById(R.id.tv_userIdx);
		// Fills the cat_idx string resource with the room id passed in by bindViews.
		idxView.setText(getString(R.string.cat_idx, idx));
	}

	private void initEmpty() {

	}

	/**
	 * Adds the status bar height to the margin from the layout; since the margin is added to, not
	 * set, a freshly inflated view gets it once, e.g. 10 px plus a 72 px status bar gives 82 px.
	 * The local variable shadows the topLayout field, which bindViews assigns later.
	 */
	private void adjustTopMargin() {
		RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(R.id.linearLayout_top);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int statusBarHeight = DeviceUtil2.getStatusBarHeight();
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
			params.topMargin += statusBarHeight;
			topLayout.setLayoutParams(params);
		}
	}

	/**
	 * Reverses showPublicChat: the bottom buttons return, the input view is hidden and the
	 * keyboard is closed.
	 */
	void hideChatInput() {
		bottomButtonLayout.setVisibility(View.VISIBLE);
		inputView.setVisibility(View.GONE);
		hideKeyboard();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The isRegistered check keeps the unregister from running when registration never
		// happened.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		softInputLayout.removeGlobalLayoutListener();
		// The controller holds this view, so the next view creation builds a new one.
		micController = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, but showGuide only shows the guide while its stored flag is false.
		showGuide();
	}

	private void showGuide() {

		if(getActivity()==null)return;

		DisplayMetrics metrics = new DisplayMetrics();
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		// The flag is written as soon as the guide is shown, so the guide appears at most once on
		// this device even if the user leaves it midway; guideFragment being non-null also blocks
		// a second show within this instance.
		if (!KvStore.getBoolean2("sp_multip_guide", false)) {
			if (guideFragment == null) {
				ArrayList<View> guideViewList = new ArrayList<>();
				View view = View.inflate(getContext(), R.layout.view_friendroom_guide1, null);
				ImageView hello = (ImageView) view.findViewById(R.id.iv);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(hello.getLayoutParams());
				// Top margin is the display width in pixels plus dpToPx(60), so on a
				// 1080-pixel-wide display the hint sits 1080 px plus that offset from the top, 54
				// dp in from the right edge.
				params.setMargins(0, DeviceUtil2.dpToPx(60) + metrics.widthPixels, DeviceUtil2.dpToPx(54), 0);
				params.gravity = Gravity.RIGHT | Gravity.TOP;
				hello.setLayoutParams(params);
				guideViewList.add(view);
				guideViewList.add(View.inflate(getContext(), R.layout.view_friendroom_guide2, null));


				guideFragment = new GuideSequenceFragment();
				guideFragment.setSteps(guideViewList);
				guideFragment.setOnStepListener(this::onGuideStep);
				guideFragment.show2(getChildFragmentManager());

				KvStore.putBoolean2("sp_multip_guide", true);
			}
		}
	}

	/**
	 * The seq argument is ignored; only step 1 triggers initDelegates.
	 */
	private void onGuideStep(int step, int seq) {
		if (step == 1) {
			initDelegates();
		}
	}

	/**
	 * Clears the shared selectedIndex and puts the gift container back at the default margin,
	 * since -1 is not 4.
	 */
	protected void resetLayout() {
		selectedIndex = -1;
		setGiftMargin(-1);
	}

	protected void addRemoteView(int bg) {
		setGiftMargin(bg);
	}

	/**
	 * Only bg 4 lifts the gift container to 180 dp above the bottom; any other value, such as -1
	 * from resetLayout, gives 20 dp.
	 */
	protected void setGiftMargin(int bg) {
		int margin = 20;
		if (bg == 4) {
			margin = 180;
		}
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) giftControlLayout.getLayoutParams();
		params.bottomMargin = DeviceUtil2.dpToPx(margin);
		giftControlLayout.setLayoutParams(params);
	}


	/**
	 * Does nothing when there is no view or a controller already exists; the callers below use
	 * micController right after, so they must run while the view exists.
	 */
	private void ensureMicController() {
		if (getView() == null) return;
		if (micController != null) return;
		micController = new PrivateChatController(1, getView(), getActivity(), getChildFragmentManager(), this);
	}

	void showWatchAnchor() {
		ensureMicController();
		// When the watched anchor is the current user, null is passed instead of looking the user
		// up.
		RoomUser anchor = roomViewModel.getWatchAnchorId() == User.get().getIdx() ? null : roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
		micController.openPrivateChat(anchor, false);
	}

	void showMicUser(RoomUser user, int pos) {
		ensureMicController();
		// Ignores the tap while a user popup is already open, so two popups are never stacked.
		if (micController.isUserPopupShowing()) return;
		micController.showUserPopup(user, pos);
	}

	void onPublicChatClicked() {
		// Records the click as an analytics event before opening the input.
		MobclickAgent.onEvent(getActivity(), "room_publicChat_click");
		showPublicChat();
	}

	private void showPublicChat() {
		// Swaps the bottom button bar for the input view and focuses the text field; hideChatInput
		// undoes this.
		bottomButtonLayout.setVisibility(View.GONE);
		inputView.setVisibility(View.VISIBLE);
		inputController.focusInput();
	}

	void hideKeyboard() {
		softInputLayout.hideKeyBoardView();
	}

	/**
	 * True only when the user has no bound phone and ChannelUtil.isOverseasOrMoreIn is false; a
	 * bound phone always returns false.
	 */
	boolean needBindPhone() {
		if (User.get().isBindPhone()) {
			return false;
		}
		return !ChannelUtil.isOverseasOrMoreIn();
	}

	/**
	 * The dialog goes into the activity's fragment manager, not the child one, with flagRoom set;
	 * commitAllowingStateLoss avoids an exception if the activity state is already saved. Nothing
	 * happens without an activity.
	 */
	public void showTouristBind() {
		if (getActivity() != null) {
			TouristBindBaseFragment bind = new TouristBindDialogFragment();
			FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
			Bundle bundle = new Bundle();
			bundle.putBoolean("flagRoom", true);
			bind.setArguments(bundle);
			transaction.add(bind, TouristBindDialogFragment.class.getSimpleName());
			transaction.commitAllowingStateLoss();
			bind.setExtraClickListener(BaseChatVideoDfFragment::postPlatformBind);
		}
	}

	/**
	 * Static, so the dialog's listener holds no reference to this fragment; it only posts a
	 * PlatformAccountBind event.
	 */
	private static void postPlatformBind(View v) {
		EventBus.getDefault().post(new PlatformAccountBind());
	}

	void inviteMic(RoomUser user, int pos) {
		// The dialog reports the chosen video on or off value when dismissed, which is forwarded
		// with the same user and seat.
		MicInviteDF.newInstance(user, pos)
				.addDismissListener((MicInviteDF.OnSelectListener) selected -> sendMicRequest(user, pos, selected))
				.show2(getChildFragmentManager());
	}

	/**
	 * @param user    用户
	 * @param userNum 座位号
	 */
	private void sendMicRequest(final RoomUser user, final int userNum, boolean on) {
		// Stores the chosen video flag first so the beauty panel update after sending reads it.
		// Parameter on is 1 or 0 in the message; userNum is the seat number.
		videoOn = on;
		// A non-manager in a room of type 1 who is not yet an anchor gets a tip dialog, and the
		// request is sent only if they tap its up-mic button; everyone else sends at once.
		if (!User.get().isManager()
				&& roomViewModel.getMutiPlayRoomType() == 1
				&& roomViewModel.getAnchorWithId(User.get().getIdx()) == null) {
			FreeUpMicTipDF dialog = FreeUpMicTipDF.newDefaultInstance();
			dialog.setOnFreeUpClickListener(new FreeUpMicTipDF.OnFreeUpClickListener() {
				@Override
				public void onUpMicClick() {
					// Same message as the else branch: target user idx, own idx, seat, video flag,
					// 1, a 32-byte field from an empty string, and 0; a change to one call must be
					// copied to the other.
					BaseSocket.getInstance().sendMsg(30018, user.getIdx(), User.get().getIdx(), userNum, on ? 1 : 0, 1, new ByteField("", 32), 0);
					dialog.dismiss();
					beautySettingView.setVideoModelView(videoOn);
				}

				@Override
				public void onSendGiftClick() {

				}
			});
			dialog.show2(getChildFragmentManager());
		} else {
			BaseSocket.getInstance().sendMsg(30018, user.getIdx(), User.get().getIdx(), userNum, on ? 1 : 0, 1, new ByteField("", 32), 0);
			beautySettingView.setVideoModelView(videoOn);
		}

	}

	/**
	 * Without seat info the event is ignored; the index from the model must lie within
	 * seatInfoList.
	 */
	void onSwitchAudio(VideoChatSwitchAudio model) {
		if (seatInfoList == null) return;
		// For the local user's own seat the local audio and the beauty panel's state follow the
		// event; other seats only update their voice icon in the anchor view.
		if (seatInfoList.get(model.getIndex()).getUser().getIdx() == User.get().getIdx()) {
			enableLocalAudio(model.isOpenAudio());
			anchorView.notifyIsVoice(model.getIndex(), model.isOpenAudio());
			beautySettingView.setStatue(model.isOpenAudio());
		} else {
			anchorView.notifyIsVoice(model.getIndex(), model.isOpenAudio());
		}
	}

	/**
	 * Type 281 asks the socket for the red packet result; type 274 opens a link or offers a room
	 * change; any other message with a sender id acts on that sender.
	 */
	private void onChatClick(int pos) {
		Chat chat = roomViewModel.getPublicChatList().get(pos);
		if (chat.getType() == 281) {
			BaseSocket.getInstance().getRedPackageResult(chat.getRedPacketIndex());
		} else if (chat.getType() == 274) {
			String linkUrl = chat.getLinkUrl();
			int roomId = chat.getRoomId();
			// A non-empty link wins over a room id, and a room id of 0 does nothing.
			if (!TextUtils.isEmpty(linkUrl)) {
				WebUtils.openUrl(getContext(), linkUrl);
			} else if (roomId != 0) {
				// While this user is live, jumping is refused; the current room only shows a
				// toast; any other room needs the confirm dialog.
				if (roomViewModel.isLive()) {
					ToastUtils.showToast(R.string.live_no_skip);
				} else if (roomId == roomViewModel.getAnchor().getRoomId()) {
					ToastUtils.showToast(R.string.live_already_in);
				} else {
					showDialog(getString(R.string.transport_msg, chat.getNickname()), (dialog, which) -> changeRoom(roomId, chat, dialog, which));
				}
			}
		} else if (chat.getFromUserIdx() != 0) {
			RoomUser user = roomViewModel.findRoomUserById(chat.getFromUserIdx());
			if (user == null) {
				ToastUtils.showToast(getContext(), getResources().getString(R.string.user_leave));
				return;
			}
			// Bottom buttons being gone means the input bar is open, so the tap becomes an
			// @-mention reply instead of opening the user card.
			if (bottomButtonLayout.getVisibility() == View.GONE) {
				AudioRecordButton recordButton = (AudioRecordButton) inputView.findViewById(R.id.record_button);
				AtEditText editText = (AtEditText) inputView.findViewById(R.id.edit_input);
				// The record button and edit field are null-checked because they are looked up
				// inside inputView by id.
				if (recordButton != null) {
					recordButton.setVisibility(View.GONE);
				}
				if (editText != null) {
					editText.setVisibility(View.VISIBLE);
					editText.setText("");
					editText.requestFocus();
					editText.at(user);
				}
				replyUser = user;
			} else {
				showUserCard(user.getIdx());
			}
		}
	}

	/**
	 * Only the positive button acts; the Anchor is built from the chat's room, server and user idx
	 * and posted, and the dialog is not dismissed here.
	 */
	private static void changeRoom(int roomId, Chat chat, DialogInterface dialog, int which) {
		if (which != DialogInterface.BUTTON_POSITIVE) {
			return;
		}
		Anchor anchor = new Anchor();
		anchor.setRoomId(roomId);
		anchor.setServerId(chat.getServerId());
		anchor.setUserIdx(chat.getUserIdx());
		EventBus.getDefault().post(new EventChangeRoom(anchor));
	}

	//隐藏美颜面板
	protected Boolean hideBeautyPanel() {

		//美颜面板正显示
		if (beautySettingView != null && beautySettingView.getVisibility() == View.VISIBLE) {

			// Returns true only when the panel was visible. The beauty controller is paused and
			// its views removed only if it exists and the container holds surface views; clearing
			// the reference keeps that from repeating.
			beautySettingView.hide();

			if (mFuPanelCtrl != null && beautySettingView.surfaceviewContainerSize() > 0) {
				mFuPanelCtrl.pause();
				//回收美颜数据
				beautySettingView.removeView();
				mFuPanelCtrl = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * 隐藏礼物面板
	 *
	 * @return 被隐藏的面板 true 没有被隐藏的面板, false
	 */
	public boolean hideGiftPanel() {
		// resetLayout runs even when the panel is already hidden, so every call resets
		// selectedIndex and the gift margin.
		resetLayout();
		if (giftPanelView != null && giftPanelView.getVisibility() == View.VISIBLE) {
			if (blindBoxController != null) {
				blindBoxController.hide();
			}
			giftPanelView.hide();
			roomViewModel.setGiftPanelShow(false);
			return true;
		}
		return false;
	}

	/**
	 * 隐藏礼物面板或美颜面板
	 *
	 * @return 是否有列表被影藏了
	 */
	public boolean hidePanels() {
		// At most one panel closes per call, gift first: with both open, the first call hides the
		// gift panel and returns true, the second hides the beauty panel.
		if (giftPanelView != null && giftPanelView.getVisibility() == View.VISIBLE) {
			hideGiftPanel();
			return true;
		} else if (beautySettingView != null && beautySettingView.getVisibility() == View.VISIBLE) {
			hideBeautyPanel();
			return true;
		}
		return false;
	}

	@Override
	public void onGiftShown() {
		// After the panel closes, a 240 ms timer on the main thread, tied to this fragment's
		// lifecycle through RxLife, opens the card of the first current user.
		hideGiftPanel();
		Observable.timer(240L, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(this::loadFirstUser);
	}

	private void loadFirstUser(Long aLong) throws Throwable {
		// Reads RoomUserListManager's current users, not roomViewModel's list; an empty list or a
		// null first entry shows nothing.
		ArrayList<RoomUser> ups = RoomUserListManager.getInstance().getCurrentUsers();
		if ( !ups.isEmpty()){
			RoomUser user = ups.get(0);
			if (user!=null) {
				showUserCard(user.getIdx());
			}
		}
	}

	@Override
	public void onGiftPending() {
		// On confirm the dialog closes, the gift panel hides and message 30021 is sent with the
		// user's own idx twice and 0; cancel only closes the dialog.
		ConfirmDialogFragment confirm = ConfirmDialogFragment.newInstance(getString(R.string.down_mic_confirm), getString(R.string.ok), getString(R.string.cancel));
		confirm.setConfirmListener(new ConfirmDialogFragment.ConfirmListener() {
			@Override
			public void onPositive() {
				confirm.dismiss();
				hideGiftPanel();
				BaseSocket.getInstance().sendMsg(30021, User.get().getIdx(), User.get().getIdx(), 0);
			}

			@Override
			public void onNegative() {
				confirm.dismiss();
			}
		});
		confirm.show2(getChildFragmentManager());
	}

	protected void showSelectChat() {
		// Input, gift and beauty panels are closed first; if a SelectChatDF with this tag is
		// already showing, no second one is opened.
		hideChatInput();
		hideGiftPanel();
		hideBeautyPanel();
		SelectChatDF dialogFragment = (SelectChatDF) getChildFragmentManager().findFragmentByTag(SelectChatDF.class.getSimpleName());
		if (dialogFragment != null && dialogFragment.isShowing()) return;
		SelectChatDF selectChatDF = SelectChatDF.newInstance(roomViewModel, roomViewModel.getRoomUserList(),selectedSeatIndex,true);
		selectChatDF.setListener(this);
		selectChatDF.show2(getChildFragmentManager());
	}

	protected void loadRoomPic(String roomPic) {
		// Without a context nothing loads, since the screen size and resources below need it.
		if (getContext() == null) {
			return;
		}

		int screenWidth = DeviceUtil2.getScreenWidth(getContext());
		int screenHeight = DeviceUtil2.getScreenHeight(getContext());
		// An empty URL falls back to the bundled icon_voice_load_fail drawable; otherwise Glide
		// loads the picture sized to the screen and center-cropped, into a target bound to this
		// fragment.
		if (TextUtils.isEmpty(roomPic)) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_voice_load_fail);
			setBlurBackground(bitmap);
		} else {
			Glide.with(this)
					.asBitmap()
					.load(roomPic)
					.apply(RequestOptions.overrideOf(screenWidth, screenHeight)
							.centerCrop())
					.into(new CustomTarget<Bitmap>() {
						@Override
						public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
							setBlurBackground(resource);
						}

						@Override
						public void onLoadCleared(@Nullable Drawable placeholder) {

						}
					});
		}
	}

	/**
	 * The full bitmap is set first, then a copy scaled to a dpToPx(60) square is passed with 10 to
	 * Blur.a, and that result replaces it as the play layout's background.
	 */
	private void setBlurBackground(Bitmap resource) {
		int size = DeviceUtil2.dpToPx(60);
		playLayout.setBackground(new BitmapDrawable(getResources(), resource));
		Bitmap shotBitmap = ImageSaver.scaleBitmap(resource, size, size);
		Bitmap apply = Blur.a(shotBitmap, 10);
		BitmapDrawable drawable = new BitmapDrawable(getResources(), apply);
		playLayout.setBackground(drawable);
	}

}
