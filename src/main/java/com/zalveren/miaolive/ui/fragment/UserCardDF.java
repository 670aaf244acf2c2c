/*
 * Shows a centered profile card dialog for one user in a live room. It fills the card first from
 * the passed room-user list and then from several network calls. onCreate reads the user index,
 * the guard-seat flag and the user list from the arguments, then resolves the matching RoomUser
 * and whether its identity is hidden. onViewCreated starts the guard, online-position and profile
 * loads, whose results all write into the shared binding. Click, long-click and context-menu
 * handlers route follow, chat, gift, mention, fan-group, guard and moderation actions to a
 * RoomStateListener, EventBus or the socket; setListener must be called before show for the
 * listener-backed actions to do anything.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.LevelResources;
import com.tg.base.common.NetworkUtils;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.view.GradeLevelView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.callback.RoomStateListener;
import com.zalveren.miaolive.databinding.UserCardDfBinding;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.OnlineUserManager;
import com.zalveren.miaolive.manager.PropsStoreManager;
import com.zalveren.miaolive.manager.WeekStarManager;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.PropsInfo;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserCard;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.WeekStar;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.ReportActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fansgroup.JoinFansGroupDF;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomBottomDF;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.FileUtils;
import com.zalveren.miaolive.util.RoomVisibility;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.functions.Predicate;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Dialog fragment whose fields are set in onCreate and then updated by asynchronous responses on
 * the main thread; anchorIdx is whichever user the card shows, and nested cards for guards are
 * opened with the same class.
 */
public class UserCardDF extends BaseDialogFragment {


    private UserCardDfBinding binding;
    private RoomViewModel roomViewModel;
    private FragmentActivity activity;
    /**
     * Index of the user shown; read from the arguments, then overwritten by bindUserCard with the
     * index carried in the loaded card.
     */
    private int anchorIdx;
    /**
     * User list handed in through the arguments; searched by findRoomUser and passed unchanged to
     * nested cards. It is null when the argument is absent.
     */
    private ArrayList<RoomUser> roomUsers;
    /**
     * Entry of roomUsers matching anchorIdx, or null when the user is not in the list; chat, gift,
     * mention, kick and invite all require it to be non-null.
     */
    private RoomUser roomUser;
    private RoomStateListener listener;
    /**
     * User index of the first guard from loadGuards; stays 0 until a guard arrives, and the
     * guard-row click treats 0 as having no guard.
     */
    private int guardUserIdx;
    /**
     * True when OnlineUserManager already holds this user; flipped by toggleSeal and used to title
     * the seal menu entry.
     */
    private boolean isSeal;
    /**
     * Stream address taken from the online info; stays null until loadOnlineInfo emits and is then
     * handed to the super kit dialog.
     */
    private String flv;
    /**
     * Latest profile from loadUserCard; null until the response arrives. It is used by the bottom
     * sheet for room types 1 and 2 and by toggleSeal.
     */
    private UserInfo userInfo;
    /**
     * True when the card was opened from a guard seat; this hides the kick, block and invite menu
     * entries.
     */
    private boolean isGuardSeatDialog = false;
    /**
     * User index of the first seat guard from getGuardList; reset to 0 before each request.
     */
    private int seatGuardIdx = 0;
    /**
     * Worked out once in onCreate from the room user's level and invisible flag. When true, most
     * of the card's content is hidden or replaced.
     */
    private boolean isSecretUser = false;

    /**
     * Packs the index, the guard-seat flag and the user list into the arguments so they survive
     * fragment recreation. onCreate reads them back with the same keys.
     */
    public static UserCardDF newInstance(Room room, int anchorIdx, boolean isGuardDialog, ArrayList<RoomUser> list) {
        UserCardDF dialogFragment = new UserCardDF();
        Bundle args = new Bundle();
        args.putInt("dialog_idx", anchorIdx);
        args.putBoolean("rooom_guard_seat_dialog", isGuardDialog);
        args.putParcelableArrayList("dialog_room_user_list", list);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is read once here and reused by clicks, tinting, font loading and the context
        // menu; it is null if the fragment is not yet attached.
        WeakReference<FragmentActivity> activityReference = new WeakReference<>(getActivity());
        activity = activityReference.get();

        Bundle arguments = getArguments();
        if (arguments != null) {
            anchorIdx = arguments.getInt("dialog_idx");
            isGuardSeatDialog = arguments.getBoolean("rooom_guard_seat_dialog");
            roomUsers = arguments.getParcelableArrayList("dialog_room_user_list");
            // roomViewModel is only obtained when arguments exist, yet later code reads roomType
            // directly, so the card expects to be built through newInstance.
            roomViewModel = getViewModel(RoomViewModel.class);
            // Resolving roomUser here makes isSecretUser ready before onViewCreated calls
            // applySecretState.
            if ((roomUser = findRoomUser(anchorIdx)) != null) {
                isSecretUser = RoomVisibility.resolveInvisibleMode(roomUser.getLevel(), roomUser.getInvisible());
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container because the dialog adds the root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.user_card_df, container, false);
        binding.setOnClick(this::onClick);
        binding.tvIdx.setOnLongClickListener(this::onLongClick);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // Any change to the followed set re-checks FansManager for this user and ignores the set
        // that is passed in.
        FansManager.getInstance().getFansLiveData().observe(getViewLifecycleOwner(), this::onFollowChanged);
        return binding.getRoot();
    }

    /**
     * The followed-set payload is ignored; refreshFollowButton queries FansManager directly.
     */
    private void onFollowChanged(Set set) {
        refreshFollowButton(anchorIdx);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The width is fixed at 305dp; the height comes from the base class field dialogHeight.
        applyWindowParams(Gravity.CENTER, DeviceUtil2.dpToPx(305f), dialogHeight);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Seal state and button tints are set before any data loads, so the card shows a sensible
        // state while requests are pending.
        initFollowState();
        //隐身用户先隐藏各种信息


        applySecretState();
        // Three paths. If the user is not in the list, the online position is fetched and the
        // listener-backed buttons are disabled. If the user has level 0 and is someone else, the
        // card is bound straight from the RoomUser and the method returns, skipping the guard and
        // profile loads; for example a level 0 user 5 viewed by user 7 ends here. Otherwise the
        // online position is fetched.
        if (roomUser == null) {
            loadOnlineInfo(anchorIdx);
            disableButtons();
        } else {
            User user = User.get();
            if (roomUser.getLevel() == 0) {
                if (anchorIdx == user.getIdx()) {
                    // Viewing your own level 0 card falls through to the network loads instead of
                    // returning early.
                    updateActionButtons();
                } else {
                    bindUserCard(new UserCard(roomUser));
                    return;
                }
            } else {
                loadOnlineInfo(anchorIdx);
                // On your own card, private chat and mention are disabled while gift stays
                // enabled.
                if (anchorIdx == user.getIdx()) {
                    updateActionButtons();
                }
            }
        }


        // Guard and profile requests run for every path that did not return above.
        loadGuards(anchorIdx);
        if (roomUser != null) {
            // When the user is not in the list, the field default of 1 is sent as the platform.
            platform = roomUser.getPlatform();
        }
        loadUserCard(anchorIdx, platform);
    }

    /**
     * Hides every block that would reveal identity and shows the secret layout in their place. The
     * tip is colored with three spans: 0 to 4 and 8 to 17 in #999999, and 4 to 8 in #F87065.
     * Together they cover the whole 17-character text, so changing the text means updating these
     * offsets, because setSpan throws IndexOutOfBoundsException when an end lies past the text
     * length.
     */
    private void applySecretState() {
        if (isSecretUser) {
            binding.layoutSecret.setVisibility(View.VISIBLE);
            binding.rlGuardLayout.setVisibility(View.GONE);
            binding.layoutActions.setVisibility(View.GONE);
            binding.flGuardSeat.setVisibility(View.GONE);
            binding.lineBottom.setVisibility(View.GONE);
            binding.lineTop.setVisibility(View.GONE);
            binding.tvSign.setVisibility(View.GONE);
            binding.layoutInfo.setVisibility(View.GONE);
            binding.layoutLabel.setVisibility(View.GONE);
            binding.layoutCount.setVisibility(View.GONE);
            SpannableString stringBuilder = new SpannableString("该用户是九五至尊，隐藏了自己的身份");
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F87065")), 4, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 8, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            binding.tvSecretTip.setText(stringBuilder);
            binding.tvSeeLevel.setOnClickListener(this::openLevelPage);
        } else {
            binding.layoutSecret.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the level page in WebActivity, which chooses its content from the web_type extra.
     */
    private void openLevelPage(View v) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("web_type", "web_level");
        startActivity(intent);
    }

    /**
     * Used on your own card. Private chat and mention are disabled, and gift is re-enabled with
     * its normal tint. The mention view's drawable is not retinted.
     */
    private void updateActionButtons() {
        binding.tvPrivateChat.setEnabled(false);
        tintDrawable(binding.tvPrivateChat, R.color.black_40);
        binding.tvAt.setEnabled(false);
        tintDrawable(binding.tvSendGift, R.color.user_card_text);
        binding.tvSendGift.setEnabled(true);

    }


    /**
     * isSeal is read from the current OnlineUserManager membership. The week-star row is enabled
     * only when the card sits on a RoomActivity.
     */
    private void initFollowState() {
        isSeal = OnlineUserManager.getInstance().containsUser(anchorIdx);
        if (activity instanceof RoomActivity) {
            binding.llWeekStar.setEnabled(true);
        }
        tintDrawable(binding.tvSendGift, R.color.user_card_text);
        tintDrawable(binding.tvPrivateChat, R.color.user_card_text);
    }

    /**
     * Wired through data binding in onCreateView; dispatches on the clicked view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_head:
                Intent intent = UserCenterActivity.getIntent(getActivity(), anchorIdx, roomUser);
                startActivity(intent);
                break;
            case R.id.tv_private_chat:
                // Listener-backed actions do nothing when there is no listener or the user is not
                // in the room list, and the card stays open.
                if (listener != null && roomUser != null) {
                    boolean isFan = FansManager.getInstance().containsFan(anchorIdx);
                    // The second argument is true when the user is not among the followed users
                    // held by FansManager.
                    listener.openPrivateChat(roomUser, !isFan);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.tv_follow:
                if (activity == null) {
                    return;
                }
                // A level 0 user is shown as followed without sending any request.
                if (roomUser != null && roomUser.getLevel() == 0) {
                    binding.tvFollow.setText(R.string.followed);
                    binding.tvFollow.setEnabled(false);
                    return;
                }
                if (anchorIdx == User.get().getIdx()) {
                    ToastUtils.showToast(R.string.no_follow_oneself);
                } else {
                    // The follow button is not updated from the response; it changes when
                    // FansManager's LiveData emits and onFollowChanged runs.
                    followUser(anchorIdx);
                }
                break;
            case R.id.iv_police_seal:
                //如果当前没有网络
                if (!NetworkUtils.isNetworkAvailable(AppHolder.getInstance())) {
                    ToastUtils.showToast(R.string.network_error);
                    return;
                }
                //房间类型为 1 或 2 时使用底部弹窗
                if (roomViewModel.roomType == 1 || roomViewModel.roomType == 2) {
                    ChatRoomBottomDF dialogFragment = ChatRoomBottomDF.newInstanceForUser(0, anchorIdx, userInfo);
                    // 底部弹窗回调时关闭名片并通知监听者
                    dialogFragment.addDismissListener(this::dismissWithCallback);
                    dialogFragment.show(getChildFragmentManager());
                } else {
                    // For other room types the user must still be in the passed list; otherwise a
                    // toast is shown and the card closes.
                    if (findRoomUser(anchorIdx) == null) {
                        ToastUtils.showToast("用户已经离开");
                        dismissAllowingStateLoss();
                        return;
                    }
                    // Registering and then calling showContextMenu triggers onCreateContextMenu,
                    // which builds the moderation menu for this card.
                    registerForContextMenu(binding.ivPoliceSeal);
                    binding.ivPoliceSeal.showContextMenu();
                }
                break;

            case R.id.fans_group_flag:
                // On someone else's card this starts the join-fans-group flow and closes the card.
                // On your own card it opens the fan-group task progress page in a web bottom
                // sheet, built with anchoridx, the socket token and from set to 0.
                if (anchorIdx != User.get().getIdx()) {

                    JoinFansGroupDF.createForAnchor(anchorIdx).joinFansGroup(getParentFragmentManager(), anchorIdx);

                    dismiss();
                } else {
                    WebBottomDialogFragment fansGroupDf = WebBottomDialogFragment.newInstance(
                            RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/H5/FansGr/TaskProgress"))
                                    .add("anchoridx", anchorIdx)
                                    .add("token", BaseSocket.getInstance().getToken())
                                    .add("from", 0)
                                    .build(), 3, 500);
                    fansGroupDf.show(getChildFragmentManager());
                }


                break;

            case R.id.tv_send_gift:
                if (listener != null && roomUser != null) {
                    listener.sendGift(roomUser);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.tv_at:
                if (listener != null && roomUser != null) {
                    listener.atUser(roomUser);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.rl_guard_layout:

                // With no guard and no user index there is nothing to open.
                if (guardUserIdx == 0 && anchorIdx == 0) {
                    return;
                }
                // With no known guard, WebActivity opens with show_type 2 for this user. Otherwise
                // a new card opens for the guard, sharing this listener and user list, and this
                // card closes.
                if (guardUserIdx == 0) {
                    Intent guardIntent = new Intent(activity, WebActivity.class);
                    Bundle bundle = new Bundle();

                    bundle.putInt("anchor_idx", anchorIdx);
                    bundle.putInt("show_type", 2);
                    guardIntent.putExtras(bundle);
                    guardIntent.putExtra("web_type", "web_iron_fans");
                    startActivity(guardIntent);


                } else {

                    // The nested card receives the same roomUsers, so the guard only resolves to a
                    // RoomUser if they are in that list.
                    UserCardDF dialogFragment = UserCardDF.newInstance(roomViewModel, guardUserIdx, false, this.roomUsers);
                    dialogFragment.setListener(this.listener);
                    dialogFragment.show(this.activity.getSupportFragmentManager());
                    dismiss();
                }
                break;
            case R.id.fl_guard_seat:
                // Opens a card for the first seat guard in the same way as the guard row, then
                // closes this card.
                UserCardDF dialogFragment = UserCardDF.newInstance(roomViewModel, seatGuardIdx, false, this.roomUsers);
                dialogFragment.setListener(this.listener);
                dialogFragment.show(this.activity.getSupportFragmentManager());
                dismiss();
            default:
                break;
        }
    }

    /**
     * Closes the card first and then tells the listener. It runs when the bottom sheet opened from
     * the police-seal button is dismissed.
     */
    private void dismissWithCallback() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onCardDismissed();
        }
    }


    /**
     * Long-pressing the index copies it as plain digits, for example 12345. Returning false leaves
     * the long click unconsumed.
     */
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.tv_idx) {
            String idxText = String.valueOf(anchorIdx);
            DeviceUtil2.copyToClipboard(getActivity(), idxText);
            ToastUtils.showToast(R.string.copy_idx_success);
        }
        return false;
    }

    public void setListener(RoomStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        // The listener is dropped on destroy so the destroyed card no longer holds a reference to
        // the host.
        listener = null;
        super.onDestroy();
    }


    /**
     * Only the first guard is used. Empty lists are filtered out, so applyGuard never runs for
     * them and the guard row keeps its laid-out state.
     */
    private void loadGuards(int anchorIdx) {
        addDisposable(LiveApi.getGuards(anchorIdx).filter((Predicate<List<Guard>>) it -> it.size() > 0)
                .map(it -> it.get(0))
                .to(RxLife.toMain(this))
                .subscribe(this::applyGuard));
    }

    /**
     * guardUserIdx is set even when there is no picture. The row is shown unless the user is
     * secret.
     */
    private void applyGuard(Guard guard) throws Throwable {
        String smallPic = guard.getSmallPic();
        guardUserIdx = guard.getUserIdx();
        if (CommonUtils.isNotEmpty(smallPic)) {
            binding.ivGuardIcon.setImageResource(R.drawable.user_guard);
            int iconSize = DeviceUtil2.dpToPx(31f);
            binding.ivGuardHead.setImage(smallPic, iconSize, iconSize);
        }

        binding.rlGuardLayout.setVisibility(isSecretUser ? View.GONE : View.VISIBLE);
    }

    /**
     * The room type is sent with the request. Errors go to ignoreError, so a failed load leaves
     * the card as it was set in onViewCreated.
     */
    private void loadUserCard(int anchorIdx, int platform) {
        addDisposable(LiveApi.getUserInfo(anchorIdx, platform, roomViewModel.roomType)
                .to(RxLife.toMain(this))
                .subscribe(this::onUserInfoLoaded, UserCardDF::ignoreError));
    }

    /**
     * Used as the error callback through a method reference, where the boolean result is
     * discarded, so errors are dropped silently.
     */
    private static boolean ignoreError(Throwable it) {
        return false;
    }

    /**
     * Error handler shared through UserCardDFErrorPredicate: the same as ignoreError.
     */
    static boolean onUserInfoError(Throwable e) {
        return ignoreError(e);
    }

    /**
     * Stores the profile for the seal and bottom-sheet actions before binding it.
     */
    private void onUserInfoLoaded(UserInfo userInfo) throws Throwable {
        this.userInfo = userInfo;
        bindUserCard(new UserCard(userInfo));
    }

    /**
     * Sends a follow with value 1. A success needs no handling because the button updates through
     * the fans LiveData.
     */
    private void followUser(int anchorIdx) {
        addDisposable(LiveApi.setFollowing(anchorIdx, 1)
                .to(RxLife.toMain(this))
                .subscribe(UserCardDF::onFollowResult, UserCardDF::handleFollowError));
    }

    private static void onFollowResult(FollowCode followCode) throws Throwable {

    }

    /**
     * Shows the follow-failed toast and returns whatever ToastUtils returns.
     */
    private static boolean handleFollowError(Throwable it) {
        return ToastUtils.showToast(R.string.followedError);
    }

    /**
     * Error handler shared through UserCardDFErrorPredicate3: the same as handleFollowError.
     */
    static boolean onFollowError(Throwable e) {
        return handleFollowError(e);
    }

    /**
     * Default avatar frame chosen by anchor level, with the level number drawn over it. For
     * example type 0 gives empty text and type 12 shows "12". The frame is sized to 115dp.
     */
    private void applyAvatarFrame(int type) {
        UserCardDfBinding binding = this.binding;

        binding.ivHeadFrame.setBackgroundResource(LevelResources.getAnchorIconResource(type));
        binding.tvAnchorLevel.setText(type == 0 ? "" : String.valueOf(type));
        ViewGroup.LayoutParams masterLayoutParams = binding.ivHeadFrame.getLayoutParams();
        masterLayoutParams.width = DeviceUtil2.dpToPx(115);
        masterLayoutParams.height = DeviceUtil2.dpToPx(115);
        binding.ivHeadFrame.setLayoutParams(masterLayoutParams);

    }

    /**
     * Fills the card from either a RoomUser-derived card or the network profile. anchorIdx is
     * replaced with the card's index, so later actions target whatever index the profile carries.
     */
    private void bindUserCard(UserCard userCard) {
        UserCardDfBinding binding = this.binding;
        anchorIdx = userCard.getIdx();
        // The police-seal button is hidden only on your own card.
        if (User.get().getIdx() != anchorIdx) {
            binding.ivPoliceSeal.setVisibility(View.VISIBLE);
        } else {
            binding.ivPoliceSeal.setVisibility(View.GONE);
        }
        // Only level 31 changes the card background; every other level keeps the layout's
        // background.
        if (userCard.getLevel() == 31) {
            binding.layoutCard.setBackgroundResource(R.drawable.pink_bg);
        }
        binding.tvFans.setText(getString(R.string.fans));
        binding.tvFans.setTextNum(String.valueOf(userCard.getFansNum()));
        // Users with an anchor level above 0 show their cat food count; others show their
        // consumption.
        if (userCard.getAnchorLevel() > 0) {
            binding.tvConsume.setText(getString(R.string.cat_food));
            binding.tvConsume.setTextNum(TextFormat.formatCountWithDecimals(getActivity(), userCard.getCatFood()));
        } else {
            binding.tvConsume.setText(getString(R.string.consume));
            binding.tvConsume.setTextNum(TextFormat.formatCountWithDecimals(getActivity(), userCard.getConsumption()));
        }
        GradeLevelView userLevel = binding.layoutUserInfo.findViewById(R.id.user_grade_level);
        TextView userNickname = binding.layoutUserInfo.findViewById(R.id.user_nick);
        ImageView userGender = binding.layoutUserInfo.findViewById(R.id.user_sex);

        // The grade level is passed as 0 for secret users, so only the base level is shown.
        userLevel.initLevelRes(userCard.getLevel(), isSecretUser ? 0 : userCard.getGradeLevel());

        if (!isSecretUser) {
            if (CommonUtils.isNotEmpty(userCard.getImageUrl())) {
                int iconSize = DeviceUtil2.dpToPx(80f);
                binding.ivHead.setImage(userCard.getImageUrl(), iconSize, iconSize);
            }
        } else {
            binding.ivHead.setImageResource(R.drawable.icon_secret_user);
        }

        //是珍稀用户
        if (roomUser != null && roomUser.getRareIdx() == 1) {
            binding.ivRare.setVisibility(View.VISIBLE);
        }

        userNickname.setText(isSecretUser ? getString(R.string.user_secret) : userCard.getNick());

        if (isSecretUser) {
            userGender.setVisibility(View.GONE);
        }

        // The gender image is still assigned for secret users, but the view was hidden just above.
        userGender.setImageResource(userCard.isMale() ? R.drawable.boy : R.drawable.girl);
        binding.tvSign.setText(TextUtils.isEmpty(userCard.getSign()) ? getString(R.string.default_sign) : userCard.getSign());
        binding.tvIdx.setText("IDX : " + anchorIdx);
        // Loads the font from the app assets on every bind, which needs activity to be non-null.
        Typeface masterTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/starLevelFont.ttf");
        binding.tvAnchorLevel.setTypeface(masterTypeface);
        int anchorLevel = userCard.getAnchorLevel();
        // Users without an anchor level get a 28dp bottom margin on the guard row's layout params.
        if (anchorLevel == 0) {
            ConstraintLayout.LayoutParams layoutUserInfo = (ConstraintLayout.LayoutParams) binding.rlGuardLayout.getLayoutParams();
            layoutUserInfo.bottomMargin = DeviceUtil2.dpToPx(28);
        }
        // Only users with a star level fetch the seat guard.
        if (userCard.getStarLevel() > 0) {
            loadSeatGuard();
        }

        if (!isSecretUser) {
            binding.ivVipBg.setBackgroundResource(LevelResources.getVipResource(userCard.getLevel()));
        }
        // If the room user's frame effect matches a type 2 prop in the store, its animation is
        // played at 97dp. The cached copy in the props_store directory is used when present,
        // looked up by the last path segment of the URL; for example x/y/frame.webp becomes
        // frame.webp. Otherwise the animation streams from the URL. Without such a prop, the level
        // frame at 115dp is used.
        if (roomUser != null) {
            PropsInfo startVehicle = PropsStoreManager.getInstance().findProp(roomUser.getPicFrameEffect(), 2);
            if (startVehicle != null) {
                String enterCartoon = startVehicle.getEnterCartoon();
                String str = enterCartoon.substring(enterCartoon.lastIndexOf("/") + 1);
                File files = new File(FileUtils.getDirectory(requireActivity(), "props_store"), str);
                if (files.exists()) {
                    binding.ivHeadFrame.setWebpAnim(files);
                } else {
                    binding.ivHeadFrame.setWebpAnim(startVehicle.getEnterCartoon());
                }
                ViewGroup.LayoutParams layoutParams1 = binding.ivHeadFrame.getLayoutParams();
                layoutParams1.width = DeviceUtil2.dpToPx(97);
                layoutParams1.height = DeviceUtil2.dpToPx(97);
                binding.ivHeadFrame.setLayoutParams(layoutParams1);
            } else {
                applyAvatarFrame(anchorLevel);
            }
        } else {
            applyAvatarFrame(anchorLevel);
        }

        // In room type 2, a positive voice level shows the voice label. Otherwise the icon is
        // signed, star-authenticated, or the user title, in that priority. The user-title label is
        // hidden when the label text is empty, and levels 130 and 36 override the icon and color
        // afterward.
        if (roomViewModel.roomType == 2 && userCard.getVoiceLevel() > 0) {
            binding.ivUserLabel.setImageResource(R.drawable.icon_card_voice);
            binding.tvUserLabel.setTextColor(Color.parseColor("#C94CF7"));
            binding.tvUserLabel.setText(R.string.voice_attestation);
        } else {
            if (userCard.getIsSign() == 1) {
                binding.ivUserLabel.setImageResource(R.drawable.icon_signed);
            } else if (userCard.getStarLevel() > 0) {
                binding.ivUserLabel.setImageResource(R.drawable.dialog_auth);
            } else {
                binding.ivUserLabel.setImageResource(R.drawable.icon_card_usertitle);
                binding.tvUserLabel.setTextColor(Color.parseColor("#FF9000"));
                if (TextUtils.isEmpty(userCard.getUserLabel())) {
                    binding.ivUserLabel.setVisibility(View.GONE);
                    binding.tvUserLabel.setVisibility(View.GONE);
                }
            }
            int level = userCard.getLevel();
            if (level == 130 || level == 36) {
                binding.ivUserLabel.setImageResource(R.drawable.icon_card_official);
                binding.tvUserLabel.setTextColor(Color.parseColor("#1bc899"));
            }
            binding.tvUserLabel.setText(userCard.getUserLabel());
        }

        // The fan-group badge is shown only when the profile carries a flag type above 0.
        if (userCard.getFgBaseInfo() != null && userCard.getFgBaseInfo().getFlagtype() > 0) {
            binding.fansGroupFlag.setVisibility(View.VISIBLE);
            binding.fansGroupFlag.setFansGroupFlag(userCard.getFgBaseInfo().getFlagtype(), userCard.getFgBaseInfo().getFgGroupName());

        }

        // Week-star data comes from WeekStarManager's cache, keyed by the updated anchorIdx.
        WeekStar weekStar = WeekStarManager.getInstance().findWeekStar(anchorIdx);

        if (weekStar != null) {
            binding.llWeekStar.setVisibility(View.VISIBLE);
            binding.ivWeekStarGift.setVisibility(View.VISIBLE);
            showWeekStarGift(weekStar.getGiftId());
        }

        if (CommonUtils.isNotEmpty(userCard.getFamilyName())) {
            binding.tvFamily.setVisibility(View.VISIBLE);
            binding.tvFamily.setText(userCard.getFamilyName());
            binding.tvFamily.setBackgroundResource(LevelResources.getVipTitleResource(userCard.getLevel()));
        }

        // The area icon needs both a positive area id and the channel check to pass.
        if (userCard.getAreaId() > 0 && ChannelUtil.isOverseasOrMoreIn()) {
            binding.ivArea.setVisibility(View.VISIBLE);
        } else {
            binding.ivArea.setVisibility(View.GONE);
        }

    }

    /**
     * Public so other code can push follow changes. Indexes other than the shown user are ignored.
     * Followed users get a disabled "followed" button, your own card gets a disabled "add follow"
     * button, and everyone else gets an enabled "add follow" button.
     */
    public void refreshFollowButton(int idx) {
        if (anchorIdx == idx) {
            if (FansManager.getInstance().containsFan(idx)) {
                binding.tvFollow.setText(R.string.followed);
                binding.tvFollow.setEnabled(false);
            } else if (idx == User.get().getIdx()) {
                binding.tvFollow.setEnabled(false);
                binding.tvFollow.setText(R.string.addfollow);
            } else {
                binding.tvFollow.setText(R.string.addfollow);
                binding.tvFollow.setEnabled(true);
            }
        }

    }

    /**
     * Used when the user is not in the room list, because gift, chat and mention all need a
     * RoomUser.
     */
    private void disableButtons() {
        binding.tvSendGift.setEnabled(false);
        tintDrawable(binding.tvSendGift, R.color.black_40);
        binding.tvPrivateChat.setEnabled(false);
        tintDrawable(binding.tvPrivateChat, R.color.black_40);
        binding.tvAt.setEnabled(false);
    }

    /**
     * Empty positions are filtered out, so the text is not set for them, but doFinally still makes
     * the label visible. flv is captured in the map step on the way.
     */
    private void loadOnlineInfo(int anchorIdx) {
        LiveApi.getOnlineUsers(anchorIdx).map(this::onOnlineLoaded)
                .filter((Predicate<String>) CommonUtils::isNotEmpty)
                .doFinally(this::showOnlineLabel)
                .to(RxLife.toMain(this))
                .subscribe(this::setOnlineText);
    }

    /**
     * Stores the stream address as a side effect and passes the position on for display.
     */
    private String onOnlineLoaded(Online it) throws Throwable {
        flv = it.getFlv();
        return it.getPosition();
    }

    private void showOnlineLabel() throws Throwable {
        // Posted to the view's queue so the visibility change runs on the main thread.
        binding.tvPosition.post(() -> binding.tvPosition.setVisibility(View.VISIBLE));
    }

    private void setOnlineText(String it) throws Throwable {
        binding.tvPosition.setText(it);
    }

    /**
     * Passes the index and the current seal state to the dialog; toggleSeal runs through the
     * callback once the user confirms.
     */
    private void showSealDialog() {
        SealDialogFragment dialogFragment = new SealDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("seal_idx", anchorIdx);
        bundle.putBoolean("seal_is_seal", isSeal);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getChildFragmentManager(), "dialog_seal_fragment");
        dialogFragment.setCallback(this::toggleSeal);
    }

    /**
     * Removes the user when sealed, or adds the loaded userInfo when not sealed. The flag then
     * flips, and the toast matches the new state.
     */
    private void toggleSeal() {
        if (isSeal) {
            OnlineUserManager.getInstance().removeUser(anchorIdx);
        } else if (userInfo != null) {
            OnlineUserManager.getInstance().addUser(userInfo);
        }
        isSeal = !isSeal;
        ToastUtils.showToast(isSeal ? R.string.seal_success : R.string.already_dispelling);
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager) {
        // Skips the transaction if the card is already showing. commitAllowingStateLoss lets show
        // run after the host has saved its state without throwing, and the tag is the simple class
        // name.
        if (isShowing()) {
            return;
        }
        String tag = getClass().getSimpleName();
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.please_select_option);
        activity.getMenuInflater().inflate(R.menu.action_more, menu);
        User user = User.get();
        int level = user.getLevel();
        int led = user.getLed();
        // A user missing from the list counts as led 0, the lowest case.
        int targetLed = roomUser != null ? roomUser.getLed() : 0;
        if ((led == 100 && anchorIdx != user.getIdx() && !isGuardSeatDialog)
                || (led == 60 && targetLed != 100 && targetLed != 60 && !isGuardSeatDialog)
                || (led == 50 && targetLed != 100 && targetLed != 60 && targetLed != 50 && !isGuardSeatDialog)) {
            menu.findItem(R.id.kick_out).setVisible(true);
            menu.findItem(R.id.block).setVisible(true);
        }

        // The vice-owner entry appears only for a led 100 viewer looking at another user with led
        // 50.
        if (led == 100 && anchorIdx != user.getIdx() && targetLed == 50) {
            menu.findItem(R.id.operate_vice_owner).setVisible(true);
        }

        // Invite needs led 100 or 60, a viewer level other than 130, and a card not opened from a
        // guard seat.
        if ((user.getLed() == 100 || user.getLed() == 60) && level != 130 && !isGuardSeatDialog) {
            menu.findItem(R.id.invite).setVisible(true);
        }

        // Super kit appears for level 130 viewers only when the card shows AppHolder's current
        // anchor.
        if (level == 130 && anchorIdx == AppHolder.getInstance().getCurrentAnchorIdx()) {
            menu.findItem(R.id.superkit).setVisible(true);
        }

        // The seal entry's title shows the action that will run next, based on isSeal.
        if (isSeal) {
            menu.findItem(R.id.seal).setTitle(R.string.dispelling);
        } else {
            menu.findItem(R.id.seal).setTitle(R.string.seal);
        }

        // Every item gets a listener that calls onContextItemSelected directly. Returning true
        // consumes the click so it is not dispatched a second time.
        MenuItem.OnMenuItemClickListener listener = this::onMenuItemClicked;
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setOnMenuItemClickListener(listener);
        }

    }

    private boolean onMenuItemClicked(MenuItem item) {
        onContextItemSelected(item);
        return true;
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.invite:
                if (roomUser != null && getActivity() != null) {
                    // Posts room message code 40018 with the target user on the default EventBus,
                    // then closes the card.
                    EventRoomMessage eventRoomMessage = new EventRoomMessage(40018, roomUser);
                    EventBus.getDefault().post(eventRoomMessage);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.kick_out:
                if (listener != null && roomUser != null) {
                    // Kick only tells the listener and leaves the card open.
                    listener.kickOut(roomUser);
                }

                break;
            case R.id.block:
                // Blocks chat for this index through the shared socket, then closes the card.
                BaseSocket.getInstance().blockChat(anchorIdx);
                dismissAllowingStateLoss();
                break;
            case R.id.seal:
                showSealDialog();
                break;
            case R.id.superkit:
                SuperTubeKitDialogFragment superTubeKitDialogFragment = new SuperTubeKitDialogFragment();
                Bundle args = new Bundle();
                // flv is null unless loadOnlineInfo has already emitted.
                args.putString("liveFlv", flv);
                args.putInt("dialog_idx", anchorIdx);
                superTubeKitDialogFragment.setArguments(args);
                superTubeKitDialogFragment.show(getChildFragmentManager());
                break;
            case R.id.report:
                // ReportActivity is started without extras.
                activity.startActivity(new Intent(activity, ReportActivity.class));
                break;

            case R.id.operate_vice_owner:
                if (listener != null && roomUser != null) {
                    listener.operateViceOwner(roomUser);
                }
                break;

            default:
                break;
        }
        // Returns the base class result after handling the item.
        return super.onContextItemSelected(item);
    }

    /**
     * Platform sent with the profile request; defaults to 1 and is replaced by the room user's
     * platform in onViewCreated.
     */
    private int platform = 1;

    /**
     * Tints the left compound drawable, index 0 of getCompoundDrawables, so the view must have a
     * left drawable set. The wrapped drawable is put back in the same slot.
     */
    private void tintDrawable(TextView tv, int color) {
        Drawable wrap = DrawableCompat.wrap(tv.getCompoundDrawables()[0]);
        DrawableCompat.setTintList(wrap, ContextCompat.getColorStateList(activity, color));
        tv.setCompoundDrawables(wrap, null, null, null);

    }


    /**
     * Linear scan that returns the first user with a matching index. It returns null for a null
     * list or when there is no match.
     */
    private RoomUser findRoomUser(int idx) {
        if (roomUsers == null) {
            return null;
        }
        for (RoomUser owner : roomUsers) {
            if (owner.getIdx() != idx) {
                continue;
            }
            return owner;
        }
        return null;
    }

    /**
     * The icon and the week-star label are only shown when the gift is in GiftManager's cache.
     */
    private void showWeekStarGift(int giftId) {
        Gift gift = GiftManager.getInstance().findGift(giftId);
        if (gift != null) {
            binding.ivWeekStarGift.setImage(gift.getIcon());
            binding.tvWeekStar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resetting to 0 first keeps a stale seat guard from being opened while the new request is
     * pending.
     */
    protected void loadSeatGuard() {
        seatGuardIdx = 0;

        addDisposable(LiveApi.getGuardList(anchorIdx, 3).to(RxLife.toMain(this))
                .subscribe(this::onGuardListLoaded, this::handleGuardError));
    }

    /**
     * Only the first entry is used. The seat is INVISIBLE rather than GONE for secret users, so
     * its space is kept. An empty or null result shows the default head and leaves the seat's
     * visibility unchanged.
     */
    private void onGuardListLoaded(GuardListInfo guardListInfo) throws Throwable {
        if (guardListInfo != null && guardListInfo.getResult() != null && guardListInfo.getResult().size() > 0) {
            seatGuardIdx = guardListInfo.getResult().get(0).getUseridx();
            binding.ivGuardSeatHead.setImage(guardListInfo.getResult().get(0).getSmallpic());
            binding.flGuardSeat.setVisibility(isSecretUser ? View.INVISIBLE : View.VISIBLE);
        } else {
            binding.ivGuardSeatHead.setImageResource(R.drawable.guard_head_default);
        }
    }

    /**
     * Error handler shared through UserCardDFErrorPredicate2: the same as handleGuardError.
     */
    static boolean onGuardError(UserCardDF fragment, Throwable e) {
        return fragment.handleGuardError(e);
    }

    /**
     * An error whose message is "106" shows the default seat head; other errors change nothing.
     * Both paths return false.
     */
    private boolean handleGuardError(Throwable e) {
        if ("106".equals(e.getLocalizedMessage())) {
            binding.ivGuardSeatHead.setImageResource(R.drawable.guard_head_default);
            return false;

        }
        return false;

    }
}
