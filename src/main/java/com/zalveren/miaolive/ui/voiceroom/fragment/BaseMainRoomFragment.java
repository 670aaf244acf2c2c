/*
 * Base fragment for the voice-room screen. It inflates one layout and binds its buttons and lists
 * to helper controllers, all fed from a shared RoomViewModel. Clicks on public chat messages turn
 * into red-packet requests, links, room switches, @-mentions or user cards. Setup runs in a fixed
 * order from onViewCreated: the status-bar margin, view binding, the subclass's presenter and
 * observers, EventBus registration, and last the gift sender. Subclasses supply initPresenter and
 * initObservers. The bottom area switches between a button row and a text input, and the view
 * model's talk-input flag records which one is showing.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.StringUtils;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.Anchor;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.callback.ChatEventListener;
import com.zalveren.miaolive.callback.GiftEventListener;
import com.zalveren.miaolive.callback.RoomEventListener2;
import com.zalveren.miaolive.callback.RoomStateListener;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.GuardCacheManager;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.PlatformAccountBind;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.GalleryAdapter;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.chat.ActivityBannerController;
import com.zalveren.miaolive.ui.chat.BarrageClickListener;
import com.zalveren.miaolive.ui.chat.BlindBoxButton;
import com.zalveren.miaolive.ui.chat.ChatInputController;
import com.zalveren.miaolive.ui.chat.DailyTaskAnimator;
import com.zalveren.miaolive.ui.chat.GalleryController;
import com.zalveren.miaolive.ui.chat.GiftSender;
import com.zalveren.miaolive.ui.chat.PrivateChatController;
import com.zalveren.miaolive.ui.chat.PublicMessageController;
import com.zalveren.miaolive.ui.fragment.GuideSequenceFragment;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.fragment.TouristBindBaseFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.gift.ChatGiftPanelView;
import com.zalveren.miaolive.ui.multiplayervideo.RoomListener;
import com.zalveren.miaolive.ui.multiplayervideo.listener.GiftCallback;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.FireworkView;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.ShowMxGameMsgView;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceRoomSoftInputLayout;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment implements the room, gift, chat, state and panel listener interfaces itself, so it
 * passes this to giftPanel, giftControlLayout, SelectChatDF, BarrageClickListener and
 * PrivateChatController.
 */
public abstract class BaseMainRoomFragment extends BaseFragment implements
        View.OnClickListener,
        RoomEventListener2,
        GiftEventListener,
        ChatEventListener,
        RoomStateListener,
        PrivateChatController.ChatPanelListener,
        GiftCallback,
        RoomListener,
        GiftChannelLayout.GiftChannelListener {

    /**
     * Set in onCreate by casting the host activity, so the fragment can only be hosted by a
     * RoomActivity; any other host makes the cast throw ClassCastException.
     */
    protected RoomActivity roomActivity;
    protected View rootView, inputView;

    protected CircleImageView playerHeadView;
    private ImageView shareRemindView;
    protected ImageView upRoomView, voiceButton, privateTalkView, fansGroupView;
    protected ImageView publicTalkView, giftView, propRemindView, myTaskView, blindBoxView;
    protected BlindBoxButton blindBoxButton;
    protected TextView nicknameView, transferView;

    protected RelativeLayout anchorInfoLayout, playLayout, gameLayout;

    protected MiaoGameWebView gameWebView;
    protected ShowMxGameMsgView mxGameMsgView;

    protected FrameLayout bottomLayout, guardSeatLayout;
    protected ChatInputController chatInputController;
    protected CircleImageView guardUserHead;

    protected TextView onlineNumView;
    protected TextView followCountView, followView;
    protected View topLayout;
    protected ShowMountsEnterView mountsEnterView;
    protected VoiceRoomSoftInputLayout softInputLayout;
    protected ChatGiftPanelView giftPanel;

    protected GiftControlLayout giftControlLayout;
    protected GiftChannelLayout giftChannelLayout;

    protected SbLayout sbLayout;
    protected GiftRainLayout giftRainLayout;
    protected ConstraintLayout bottomButtonLayout;

    protected UserCardDF userCardDF;
    protected ViewStub quickSendStub;
    protected TextView upListNumView;
    protected ImageView upMicRemindView;
    protected RoomUser atUser;
    protected BarrageClickListener barrageClickListener;

    protected GalleryController galleryController;
    protected PrivateChatController privateChatController;
    protected UpMicManagerVoiceDialog upMicDialog;
    protected PublicMessageController publicMessageController;
    protected RecyclerView roomUserRecycler, messageRecycler;
    protected TextView unreadMessageView;
    protected LinearLayout roomPublicLayout, chatTopLayout, extraLayout;
    protected FireworkView fireworkView;
    protected GuideSequenceFragment guideFragment;
    protected ShareBottomDialogFragment shareDialog;
    protected GalleryAdapter galleryAdapter;

    protected Firework currentFirework;
    protected RoomViewModel viewModel;

    protected boolean voiceFlag;
    public boolean talkEnabled = false;

    protected int anchorIndex;
    protected int roomState;
    protected int layoutMode;

    /**
     * Static, so one value is shared by every instance in the process; resetBottomMargin puts it
     * back to -1, which applyBottomMargin treats like any mode other than 4.
     */
    public static int bottomMode = -1;
    /**
     * Built with the no-argument constructor when the fragment object is created, so it posts to
     * the looper of the thread that constructed the fragment.
     */
    protected Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here in onCreate, before onViewCreated, because initViews hands it the task icon
        // and immediately asks it to refresh.
        dailyTaskAnimator = new DailyTaskAnimator(getActivity());
        roomActivity = (RoomActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_voice_room, container, false);
        return rootView;
    }

    protected DailyTaskAnimator dailyTaskAnimator;

    /**
     * The order matters: the top margin is adjusted before the views are bound, and giftSender is
     * built last because it needs quickSendStub from initViews. initViews reads viewModel, so
     * it must already be set even though initPresenter runs afterwards. EventBus is registered
     * only once the views exist.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adjustTopMargin();
        initViews();
        initPresenter();
        initObservers();
        // Paired with the guarded unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice, so each view creation needs the matching destroy before it
        // runs again.
        EventBus.getDefault().register(this);
        giftSender = new GiftSender(
                this,
                getActivity(),
                viewModel,
                quickSendStub);
    }

    protected void initViews() {
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        ImageView voiceMoreView = rootView.findViewById(R.id.iv_voice_more);
        shareRemindView = rootView.findViewById(R.id.iv_share_remind);
        voiceMoreView.setOnClickListener(this);

        topLayout = rootView.findViewById(R.id.linearLayout_top);
        anchorInfoLayout = rootView.findViewById(R.id.rl_anchor_info);
        anchorInfoLayout.setOnClickListener(this);
        playerHeadView = rootView.findViewById(R.id.iv_player_head);
        nicknameView = rootView.findViewById(R.id.tv_nickname);
        // Puts the name view in the selected state, which a TextView needs before it will scroll a
        // marquee if its layout asks for one.
        nicknameView.setSelected(true);
        playerHeadView.setOnClickListener(this);

        softInputLayout = rootView.findViewById(R.id.soft_inputLayout);
        transferView = rootView.findViewById(R.id.tv_transfer);

        playLayout = rootView.findViewById(R.id.rl_play);

        giftPanel = rootView.findViewById(R.id.gift_panel);
        giftView = rootView.findViewById(R.id.iv_gift);
        giftView.setOnClickListener(this);
        giftPanel.setOnGiftListener(this);

        // Quick send gift
        quickSendStub = rootView.findViewById(R.id.vs_quick_send_gift);

        upRoomView = rootView.findViewById(R.id.iv_up_room);
        upRoomView.setOnClickListener(this);

        // Room users
        roomUserRecycler = rootView.findViewById(R.id.recycler_room_user);
        // viewModel must be non-null here, because initPresenter is called only after
        // initViews.
        galleryController = new GalleryController(getActivity(), roomUserRecycler, viewModel.getRoomUserList());
        // The adapter comes from the controller rather than being built here, so both share the
        // view model's room user list.
        galleryAdapter = galleryController.getAdapter();

        followView = rootView.findViewById(R.id.tv_follow);
        followView.setOnClickListener(this);

        chatTopLayout = rootView.findViewById(R.id.ll_chat_top);
        chatTopLayout.setOnClickListener(this);

        rootView.findViewById(R.id.ll_online_vip).setOnClickListener(this);
        onlineNumView = rootView.findViewById(R.id.tv_online_num);

        messageRecycler = rootView.findViewById(R.id.recycler_message);
        unreadMessageView = rootView.findViewById(R.id.unread_message);
        publicMessageController = new PublicMessageController(
                getActivity(),
                messageRecycler,
                unreadMessageView,
                viewModel.getPublicChatList(),
                viewModel);
        unreadMessageView.setOnClickListener(this);
        // Only the position is forwarded; the parent, view and item object are dropped and
        // onChatItemClick reads the item from the view model's list again.
        publicMessageController.setItemClickListener((parent, view, object, position) -> onItemClick(parent, view, object, position));

        publicTalkView = rootView.findViewById(R.id.iv_public_talk);
        publicTalkView.setOnClickListener(this);

        bottomButtonLayout = rootView.findViewById(R.id.rl_bottom_button);
        bottomLayout = rootView.findViewById(R.id.layout_bottom);
        // input layout
        inputView = rootView.findViewById(R.id.vs_input);
        // The controller is built on the view model before binding; fast messages from the soft
        // input layout are then sent through the same controller's sendText.
        chatInputController = new ChatInputController(viewModel);
        chatInputController.bindInputLayout(getActivity(), inputView, softInputLayout, transferView);
        softInputLayout.setFasterMsgInterface(this::sendFastMessage);

        privateTalkView = rootView.findViewById(R.id.iv_private_talk);
        privateTalkView.setOnClickListener(this);
        // Init message panel
        initPrivateChat();

        // Gift container
        giftControlLayout = rootView.findViewById(R.id.rl_gift_container);
        giftControlLayout.setOnCurrentListener(this);

        // Daily task icon
        myTaskView = rootView.findViewById(R.id.iv_my_task);
        myTaskView.setOnClickListener(this);
        dailyTaskAnimator.setTaskIcon(myTaskView);
        dailyTaskAnimator.refreshTaskIcon();

        followCountView = rootView.findViewById(R.id.tv_followCount);

        voiceButton = rootView.findViewById(R.id.voice_btn);
        voiceButton.setOnClickListener(this);

        upListNumView = rootView.findViewById(R.id.up_list_num);
        upMicRemindView = rootView.findViewById(R.id.iv_upmic_remind);
        upListNumView.setOnClickListener(this);

        roomPublicLayout = rootView.findViewById(R.id.ll_room_public);
        roomPublicLayout.setOnClickListener(this);

        fansGroupView = rootView.findViewById(R.id.iv_fans_group);
        fansGroupView.setOnClickListener(this);
        // Barrage
        ViewStub barrageControlViewStub = rootView.findViewById(R.id.vs_barrage_control_layout);
        barrageClickListener = new BarrageClickListener(getActivity(), this, barrageControlViewStub, viewModel);
        propRemindView = rootView.findViewById(R.id.iv_prop_remind);

        blindBoxView = rootView.findViewById(R.id.iv_blind_box);
        blindBoxButton = new BlindBoxButton(requireActivity(), blindBoxView);
        // The blind box button reuses hideGiftPanelIfShowing as its callback, which also closes
        // the public text input.
        blindBoxButton.setListener(this::hideGiftPanelIfShowing);

        // A ViewStub can be inflated only once; it is inflated straight away here, so the message
        // view exists as soon as initViews finishes.
        mxGameMsgView = (ShowMxGameMsgView) ((ViewStub) rootView.findViewById(R.id.vs_mx_game_msg)).inflate();

        ImageView gamePersonView = rootView.findViewById(R.id.iv_game_person);
        BaseConfig baseConfig = AppConfigManager.getInstance().getBaseConfig(SwitchId.GAME_MIAO_FUN);
        String value = AppConfigManager.getInstance().getSwitchValue(SwitchId.GAME_MIAO_FUN);
        // The game entry becomes visible only when the switch's config name is "1" and its value
        // is non-zero text; otherwise it keeps the layout's own visibility, while its click
        // listener is set either way.
        if (baseConfig != null && "1".equals(baseConfig.getName()) && StringUtils.isNonZeroText(value)) {
            gamePersonView.setVisibility(View.VISIBLE);
        }
        gamePersonView.setOnClickListener(this);

        TextView voiceGameView = rootView.findViewById(R.id.tv_voice_game);
        // Unlike the game entry above, the voice game entry is always made visible.
        voiceGameView.setVisibility(View.VISIBLE);
        voiceGameView.setOnClickListener(this);

        // Guard seat
        guardSeatLayout = rootView.findViewById(R.id.fl_guard_seat);
        guardUserHead = rootView.findViewById(R.id.guard_user_head);
        guardSeatLayout.setOnClickListener(this);

        initDate();

        // The room picture is set once from the view model, while the nickname tracks the room
        // name LiveData for the lifetime of this view.
        playerHeadView.setImage(viewModel.getRoomPic());
        viewModel.getRoomNameLiveData().observe(getViewLifecycleOwner(), this::setNickname);

        // The room id is what gets passed here, formatted into the label through the cat_idx
        // string.
        showUserIdx(viewModel.getRoomId());

        updateShareRemind();

        initActivityBanner();

    }

    private void onItemClick(ViewGroup parent, View view, Object object, int position) {
        onChatItemClick(position);
    }

    private void sendFastMessage(String text) {
        chatInputController.sendText(text);
    }

    private void setNickname(String name) {
        nicknameView.setText(name);
    }

    protected void setupFollowState() {
        // Voice-five rooms swap the follow button for the guard seat; guardUserIdx is cleared
        // before the request, so it stays 0 when the list comes back empty or the request fails.
        if (viewModel.isRoomVoiceFive()) {
            followView.setVisibility(View.GONE);
            guardSeatLayout.setVisibility(View.VISIBLE);
            guardUserIdx = 0;
            // The subscription is tied to this fragment's lifecycle and delivers on the main
            // thread, so both callbacks can touch views directly.
            addDisposables(LiveApi.getGuardList(viewModel.getWatchAnchorId(), 3)
                    .to(RxLife.toMain(this))
                    .subscribe(this::onGuardListLoaded, this::handleGuardError));
        } else {
            fansGroupView.setVisibility(View.VISIBLE);
            followView.setVisibility(View.VISIBLE);
        }
        // Observed in both branches; onRoomFollowInfoChanged itself leaves the follow button alone
        // in voice-five rooms.
        viewModel.getRoomFollowInfo().observe(getViewLifecycleOwner(), this::onRoomFollowInfoChanged);
    }

    private void onGuardListLoaded(GuardListInfo listInfo) throws Throwable {
        // The first entry becomes the guard seat: its idx goes to guardUserIdx and its small
        // picture to the head, and the full list is cached. A null or empty result only shows the
        // default head.
        if (listInfo != null && listInfo.getResult() != null && listInfo.getResult().size() > 0) {
            guardUserIdx = listInfo.getResult().get(0).getUseridx();
            guardUserHead.setImage(listInfo.getResult().get(0).getSmallpic());
            GuardCacheManager.getInstance().saveGuardList(listInfo.getResult());
        } else {
            guardUserHead.setImageResource(R.drawable.guard_head_default);
        }
    }

    /** RoomErrorHandler's entry: the guard list request's error, handled as handleGuardError does. */
    static boolean onRequestError(BaseMainRoomFragment fragment, Throwable throwable) {
        // Delegates to the instance's handleGuardError, so it returns the same result.
        return fragment.handleGuardError(throwable);
    }

    private boolean handleGuardError(Throwable throwable) {
        
        // Only error code 106 resets the head to the default. Any other
        // error leaves the current image.
        if ("106".equals(throwable.getLocalizedMessage())) {
            guardUserHead.setImageResource(R.drawable.guard_head_default);
        }

        // The result is false whatever the message was.
        return false;
    }

    private void onRoomFollowInfoChanged(ChatRoomFollowInfo info) {
        if (!viewModel.isRoomVoiceFive()) {
            // followState 1 hides the button and any other value shows it; voice-five rooms are
            // skipped because setupFollowState already hid their follow button.
            followView.setVisibility(info.followState == 1 ? View.GONE : View.VISIBLE);
        }
        // A null picture or name keeps the previous one, so partial updates do not blank the
        // header.
        if (info.getRoomPic() != null) {
            viewModel.setRoomPic(info.getRoomPic());
            playerHeadView.setImage(info.getRoomPic());
        }
        if (info.getRoomName() != null) {
            viewModel.setRoomName(info.getRoomName());
        }
        // The watched anchor id is overwritten on every update, unlike the picture and name.
        viewModel.setWatchAnchorId(info.getUseridx());
    }

    private void initActivityBanner() {
        ViewStub inflate = rootView.findViewById(R.id.room_act_new);
        // No reference to the controller is kept; it is built once per view creation and asked to
        // load the activities.
        ActivityBannerController bannerController = new ActivityBannerController(inflate, viewModel, requireActivity(), false);
        bannerController.loadActives();

    }

    public void refreshUpButton() {
        // Managers who are not super get the queue count instead of the up button, and everyone
        // else gets the reverse; the count is refreshed here as well, so the two always stay in
        // step.
        if (User.get().isManagerVoiceNoSuper()) {
            upRoomView.setVisibility(View.GONE);
        } else {
            upRoomView.setVisibility(View.VISIBLE);
        }

        refreshUpListNum();
    }

    public void refreshUpListNum() {
        if (User.get().isManagerVoiceNoSuper()) {
            upListNumView.setVisibility(View.VISIBLE);
        } else {
            upListNumView.setVisibility(View.GONE);
        }
    }

    void updateShareRemind() {
        ShareTask shareTask = ShareTaskManager.getInstance().getShareTask();
        // The remind dot shows while shares remain: sharedCount 2 of totalCount 3 shows it, 3 of 3
        // hides it, and no task at all hides it. An open share dialog is refreshed as well.
        if (shareTask != null && shareTask.getSharedCount() < shareTask.getTotalCount()) {
            shareRemindView.setVisibility(View.VISIBLE);
        } else {
            shareRemindView.setVisibility(View.GONE);
        }

        if (shareDialog != null) {
            shareDialog.refreshShareState();
        }
    }

    private void initDate() {
        TextView dateView = rootView.findViewById(R.id.tv_date);
        // The pattern gives a four-digit year, two-digit month and two-digit day joined by dots,
        // in the default locale. The text is set once at view creation and is not refreshed later.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        String str = format.format(new Date(System.currentTimeMillis()));
        dateView.setText(str);
        dateView.setOnClickListener(this);
    }

    private void showUserIdx(int useridx) {
        TextView useridxView = rootView.findViewById(R.id.tv_userIdx);
        useridxView.setText(getString(R.string.cat_idx, useridx));
    }

    private void adjustTopMargin() {
        RelativeLayout linearLayout = rootView.findViewById(R.id.linearLayout_top);

        // The status bar height is added on API level 19 and above, and older versions keep the
        // layout margin. Because the margin is added rather than set, a second call would add the
        // height again; onViewCreated is the caller here.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = DeviceUtil2.getStatusBarHeight();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
            layoutParams.topMargin += statusBarHeight;
            linearLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * The reverse of showPublicChatInput: it shows the button row, hides the input, clears the
     * talk-input flag and closes the keyboard. It runs at the start of both hideGiftPanelIfShowing
     * and showSelectChat.
     */
    void restorePublicInput() {
        bottomButtonLayout.setVisibility(View.VISIBLE);
        inputView.setVisibility(View.GONE);
        viewModel.setTalkInput(false);
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // softInputLayout is bound in initViews, so this relies on the view having been created.
        softInputLayout.removeGlobalLayoutListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showVoiceGuide() {
        if (getActivity() == null) {
            return;
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The guide shows at most once per install, because the flag is stored right after
        // showing; guideFragment also blocks a second show from the same fragment. The three step
        // layouts pair in order with the up button, the public talk button and the gift button.
        boolean isShow = KvStore.getBoolean2("sp_voice_guide", false);
        if (!isShow && guideFragment == null) {
            ArrayList<View> viewList = new ArrayList<>();
            View v1 = View.inflate(getContext(), R.layout.view_voice_guide1, null);
            View v2 = View.inflate(getContext(), R.layout.view_voice_guide2, null);
            View v3 = View.inflate(getContext(), R.layout.view_voice_guide3, null);
            viewList.add(v1);
            viewList.add(v2);
            viewList.add(v3);

            ArrayList<View> targetList = new ArrayList<>();
            targetList.add(upRoomView);
            targetList.add(publicTalkView);
            targetList.add(giftView);

            guideFragment = new GuideSequenceFragment();
            guideFragment.setStepsWithTargets(viewList, targetList);
            guideFragment.show2(getParentFragmentManager());
            KvStore.putBoolean2("sp_voice_guide", true);
        }
    }

    protected void resetBottomMargin() {
        bottomMode = -1;
        // -1 maps to the 20 dp margin.
        applyBottomMargin(bottomMode);
    }

    protected void updateBottomMargin(int offlineModel) {
        applyBottomMargin(offlineModel);
    }

    protected void applyBottomMargin(int offlineModel) {
        // Mode 4 gives 110 dp and every other value gives 20 dp, converted to pixels. For example,
        // updateBottomMargin(4) lifts the gift container to 110 dp, and resetBottomMargin drops it
        // back to 20 dp. updateBottomMargin does not store its mode in bottomMode.
        int margin = offlineModel == 4 ? 110 : 20;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) giftControlLayout.getLayoutParams();
        layoutParams.bottomMargin = DeviceUtil2.dpToPx(margin);
        giftControlLayout.setLayoutParams(layoutParams);
    }

    private void initPrivateChat() {
        // Lazy and idempotent: it does nothing before the view exists or once the controller is
        // built, so the callers below can call it every time.
        if (getView() == null) {
            return;
        }
        if (privateChatController != null) {
            return;
        }

        privateChatController = new PrivateChatController(2,
                getView(), getActivity(), getChildFragmentManager(), this);
    }

    void openPrivateChat() {
        initPrivateChat();
        RoomUser workAnchorUser = null;
        // When the watched anchor is the current user, no chat partner is passed. Otherwise the
        // anchor is looked up among the room users, and the result is null if the anchor is not in
        // that list.
        if (viewModel.getWatchAnchorId() != User.get().getIdx()) {
            workAnchorUser = viewModel.findRoomUserById(viewModel.getWatchAnchorId());
        }
        privateChatController.openPrivateChat(workAnchorUser, false);
    }

    void showUserCard(RoomUser user, int clickSource) {
        initPrivateChat();
        // A second tap while the popup is showing does nothing, so popups do not stack.
        if (privateChatController.isUserPopupShowing()) {
            return;
        }
        privateChatController.showUserPopup(user, clickSource);
    }

    void onPublicChatClick() {
        // The click is logged with the analytics agent before the input opens.
        MobclickAgent.onEvent(getActivity(), "room_publicChat_click");
        showPublicChatInput();
    }

    private void showPublicChatInput() {
        // Hiding the button row is how onChatItemClick later tells that the public input is open.
        bottomButtonLayout.setVisibility(View.GONE);
        inputView.setVisibility(View.VISIBLE);
        viewModel.setTalkInput(true);
        chatInputController.focusInput();
    }

    void hideKeyboard() {
        softInputLayout.hideKeyBoardView();
    }

    boolean shouldShowBindDialog() {
        // True only for a user without a bound phone, on a channel where
        // ChannelUtil.isOverseasOrMoreIn returns false.
        if (User.get().isBindPhone()) {
            return false;
        }

        return !ChannelUtil.isOverseasOrMoreIn();
    }

    public void showBindDialog() {
        if (getActivity() != null) {
            TouristBindBaseFragment fragment = new TouristBindDialogFragment();
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putBoolean("flagRoom", true);
            fragment.setArguments(bundle);
            ft.add(fragment, TouristBindDialogFragment.class.getSimpleName());
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, instead of throwing.
            ft.commitAllowingStateLoss();
            // The extra button only posts a PlatformAccountBind event on the default bus; the
            // binding itself is not handled here.
            fragment.setExtraClickListener(BaseMainRoomFragment::postPlatformBind);
        }
    }

    private static void postPlatformBind(View view) {
        EventBus.getDefault().post(new PlatformAccountBind());
    }

    /**
     * position indexes viewModel's public chat list. The checks run in order: red packet, then
     * link or transport, then messages with no sender are ignored, then the sender is looked up.
     */
    private void onChatItemClick(int position) {

        final Chat chat = viewModel.getPublicChatList().get(position);
        // Red packet message
        if (chat.getType() == 281) {
            BaseSocket.getInstance().getRedPackageResult(chat.getRedPacketIndex());
            return;
        }

        // Link or room transport message
        if (chat.getType() == 274) {
            // A link wins over a room id, and a message with neither does nothing but still
            // returns. Example: with no link and roomId 12 while the current anchor is in room 12,
            // the "already in" toast shows; with roomId 15, a confirm dialog opens instead.
            if (!TextUtils.isEmpty(chat.getLinkUrl())) {
                String url = chat.getLinkUrl();
                WebUtils.openUrl(getContext(), url);

            } else if (chat.getRoomId() != 0) {
                // Room switching is refused while viewModel.isLive() is true, before any room
                // comparison.
                if (viewModel.isLive()) {
                    ToastUtils.showToast(R.string.live_no_skip);
                    return;
                }

                if (chat.getRoomId() == viewModel.getAnchor().getRoomId()) {
                    ToastUtils.showToast(R.string.live_already_in);
                } else {
                    final int roomId = chat.getRoomId();
                    showDialog(getString(R.string.transport_msg, chat.getNickname()),
                            (dialog, which) -> enterRoom(roomId, chat, dialog, which));
                }
            }

            return;
        }

        if (chat.getFromUserIdx() == 0) {
            return;
        }

        RoomUser roomUser = viewModel.findRoomUserById(chat.getFromUserIdx());
        if (roomUser == null) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.user_leave));
            return;
        }

        // A GONE button row means the public input is open. In that case the click @-mentions the
        // sender: the text field replaces the record button, is cleared and focused, and the user
        // is kept in atUser. Otherwise the sender's card opens with click source 0.
        if (bottomButtonLayout.getVisibility() == View.GONE) {
            AudioRecordButton recordButton = inputView.findViewById(R.id.record_button);
            AtEditText editInput = inputView.findViewById(R.id.edit_input);

            if (recordButton != null)
                recordButton.setVisibility(View.GONE);
            if (editInput != null) {
                editInput.setVisibility(View.VISIBLE);
                editInput.setText("");
                editInput.requestFocus();
                editInput.at(roomUser);
            }

            atUser = roomUser;

        } else {
            showUserCard(roomUser, 0);
        }
    }

    private static void enterRoom(int roomId, Chat chat, DialogInterface dialog, int which) {
        // Only the positive button acts; any other button just lets the dialog close. The new
        // Anchor takes the room id captured at click time plus the message's server id and user
        // idx, then EventChangeRoom is posted on the default bus.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                Anchor anchor = new Anchor();
                anchor.setRoomId(roomId);
                anchor.setServerId(chat.getServerId());
                anchor.setUserIdx(chat.getUserIdx());
                EventBus.getDefault().post(new EventChangeRoom(anchor));
                break;
        }

    }

    boolean hideGiftPanelIfShowing() {
        // The public input is always closed first, even when the panel is already hidden. The
        // method returns true only if the panel was visible and got hidden, along with the blind
        // box button.
        restorePublicInput();
        if (giftPanel != null && giftPanel.getVisibility() == View.VISIBLE) {
            if (blindBoxButton != null)
                blindBoxButton.hide();
            giftPanel.hide();
            viewModel.setGiftPanelShow(false);
            return true;
        }

        return false;
    }

    public boolean hideGameWebView() {
        // Returns true only when a non-null game view was showing and has now been hidden.
        if (gameWebView != null && gameWebView.isShowing()) {
            gameWebView.hide();
            return true;
        }

        return false;
    }

    protected void showSelectChat() {
        restorePublicInput();
        hideGiftPanelIfShowing();
        hideGameWebView();

        // If a SelectChatDF is already showing under its class-name tag, no second one is opened.
        SelectChatDF chatDF = (SelectChatDF) getChildFragmentManager().findFragmentByTag(SelectChatDF.class.getSimpleName());
        if (chatDF != null && chatDF.isShowing()) {
            return;
        }

        // anchorIndex is passed through to the dialog together with the view model's room user
        // list.
        SelectChatDF selectChatDF = SelectChatDF.newInstance(viewModel, viewModel.getRoomUserList(), anchorIndex, true);
        selectChatDF.setListener(this);
        selectChatDF.show2(getChildFragmentManager());
    }

    /**
     * Called from onViewCreated right after initViews and before initObservers, so it runs with
     * the views already bound.
     */
    protected abstract void initPresenter();

    protected abstract void initObservers();

    /**
     * Unlike the two hooks above, this one is not called from onViewCreated.
     */
    protected abstract void initEvents();


    /**
     * May return null; hideGameWebView checks for that before using it.
     */
    public MiaoGameWebView getGameWebView() {
        return gameWebView;
    }

    // Guard data
    protected int guardUserIdx = 0;
    /**
     * Created at the end of onViewCreated, so it is null until the view exists and quickSendStub
     * has been bound.
     */
    protected GiftSender giftSender;
}
