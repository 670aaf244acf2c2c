/*
 * Base fragment for the room screen that subclasses build on. onCreate measures the screen, and
 * onCreateView inflates layout_room and then calls initViews. initViews binds the shared views,
 * sets the egg, prop and red-dot indicators from config and stored flags, and finally loads the
 * activity banner. The protected fields are state that subclasses fill and read: keyboard and
 * picture-in-picture flags, the room model, the invite, and the chat and gift controllers. The
 * remaining methods are helpers for dismissing the keyboard, dialogs and popups, showing the week
 * star badge, mirroring the daily task state into KvStore, and changing window flags.
 */
package com.zalveren.miaolive.live;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.tg.base.common.StringUtils;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.PropGiftManager;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.manager.WeekStarManager;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.WeekStar;
import com.zalveren.miaolive.ui.adapter.PublicMessageAdapter;
import com.zalveren.miaolive.ui.chat.ActivityBannerController;
import com.zalveren.miaolive.ui.chat.BlindBoxButton;
import com.zalveren.miaolive.ui.chat.ChatInputController;
import com.zalveren.miaolive.ui.chat.GiftSender;
import com.zalveren.miaolive.ui.chat.PrivateChatController;
import com.zalveren.miaolive.ui.chat.RedPacketBagController;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.ChatSoftInputLayout;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.view.PublicMessageRecyclerView;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowFullEnterView;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.StickerConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerEditConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerUserShowConstrainLayout;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

import java.util.List;

public class TopBaseFragment extends BaseFragment {
    /**
     * Measured once in onCreate from the host activity and not updated after that.
     */
    protected int screenWidth, screenHeight;
    /**
     * inPictureInPicture follows onPictureInPictureModeChanged. keyboardShowing is only read here,
     * by hideKeyboard and dismissKeyboardPanel.
     */
    protected boolean inPictureInPicture, keyboardShowing;
    protected PkInvite pkInvite;
    protected RoomViewModel roomViewModel;
    protected RoomUser roomUser;
    /**
     * Starts with a null value; every read here treats null as false.
     */
    protected MutableLiveData<Boolean> actVisibleLiveData = new MutableLiveData<>();
    protected View rootView;
    protected TextView titleView;
    protected ImageView topIcon, ivPropRemind, ivMaoliaoRemind;
    protected CircleImageView anchorAvatar;
    protected FrameLayout bottomContainer, topContainer;
    protected ConstraintLayout bottomButtonLayout;
    protected StickerConstrainLayout stickerLayout;
    protected StickerUserShowConstrainLayout stickerUserShowLayout;
    protected LinearLayout messageLayout;
    protected StickerEditConstrainLayout stickerEditLayout;
    protected EditText inputEditText;
    protected AtEditText atEditText;
    protected ImageView bubbleIcon;
    protected ShowMountsEnterView mountsEnterView;
    protected AudioRecordButton audioRecordButton;
    protected ShowFullEnterView fullEnterView;
    protected PublicMessageRecyclerView messageRecyclerView;
    protected ImageView blindBoxIcon, eggIcon;
    protected BlindBoxButton blindBoxView;
    protected PublicMessageAdapter messageAdapter;
    protected GiftSender giftSender;
    protected GiftControlLayout giftControlLayout;
    protected GiftChannelLayout giftChannelLayout;
    protected ChatInputController chatInputController;
    protected RedPacketBagController redPacketBagController;
    protected TextView noticeView, countView;
    protected ChatSoftInputLayout softInputLayout;
    protected PrivateChatController privateChatController;
    /**
     * Handler() with no argument binds to the Looper of the thread that constructs the fragment.
     */
    protected Handler handler = new Handler();
    protected RecyclerView userRecycler;
    protected ViewStub actStub;
    protected PhotoView avatarView;
    private PhotoView weekStarView;
    protected int pageIndex = 0, rankIndex;
    protected ShareBottomDialogFragment shareDialog;
    public AnimationDrawable frameAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = DeviceUtil2.getScreenWidth(getActivity());
        screenHeight = DeviceUtil2.getScreenHeight(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container attaches the returned view itself.
        rootView = inflater.inflate(R.layout.layout_room, container, false);
        // Must run after rootView is assigned, because every lookup in initViews goes through
        // rootView.
        initViews();
        return rootView;
    }

    protected void initViews() {
        softInputLayout = rootView.findViewById(R.id.soft_inputLayout);
        userRecycler = rootView.findViewById(R.id.recycler_room_user);
        bottomContainer = rootView.findViewById(R.id.layout_bottom);
        bottomButtonLayout = rootView.findViewById(R.id.rl_bottom_button);
        weekStarView = rootView.findViewById(R.id.week_star);
        ivPropRemind = rootView.findViewById(R.id.iv_prop_remind);
        ivMaoliaoRemind = rootView.findViewById(R.id.iv_maoliao_sd_remind);
        blindBoxIcon = rootView.findViewById(R.id.iv_blind_box);
        eggIcon = rootView.findViewById(R.id.iv_egg);
        String switchValue = AppConfigManager.getInstance().getSwitchValue(SwitchId.GAME_NDJ);
        // The egg is shown only when the GAME_NDJ switch value is non-empty and the user's first
        // charge field is 0; otherwise it is GONE.
        eggIcon.setVisibility((StringUtils.isNotEmpty(switchValue) && User.get().getFirstCharge() == 0) ? View.VISIBLE : View.GONE);
        blindBoxView = new BlindBoxButton(requireActivity(), blindBoxIcon);
        // Shows the prop dot according to PropGiftManager.updating at the moment the views are
        // built.
        setPropRemindVisible(PropGiftManager.updating);
        // With no stored value the default false applies, so the red dot is shown until
        // "ROOM_MAOLIAO_RED_REMIND" is stored as true.
        if (!KvStore.getBoolean2("ROOM_MAOLIAO_RED_REMIND", false)) {
            ivMaoliaoRemind.setVisibility(View.VISIBLE);
        } else {
            ivMaoliaoRemind.setVisibility(View.GONE);
        }
        // Runs last, after the other views are bound; it does its own actStub lookup.
        initActivityEntry();
    }

    private void initActivityEntry() {
        actStub = rootView.findViewById(R.id.room_act_new);
        ActivityBannerController controller = new ActivityBannerController(actStub, roomViewModel,
                getActivity(), actVisibleLiveData.getValue() != null && actVisibleLiveData.getValue());
        controller.loadActives();
    }

    public void hideKeyboard() {
        // The soft input panel is always hidden; the system keyboard is hidden for both edit
        // fields only while keyboardShowing is set.
        softInputLayout.hideKeyBoardView();
        if (keyboardShowing) {
            KeyboardUtil.hideKeyboard(atEditText);
            KeyboardUtil.hideKeyboard(inputEditText);
        }
    }

    /**
     * Closes the keyboard when it is up. Returns true when there was one to close, so a tap that
     * only closes it does nothing else.
     */
    protected boolean dismissKeyboardPanel() {
        if (!keyboardShowing) {
            return false;
        }
        hideKeyboard();
        return true;
    }

    public MainDialogFragment getMainDialogFragment() {
        // Assumes the parent is a MainDialogFragment; with no parent this returns null, and with
        // any other parent type the cast throws.
        return (MainDialogFragment) getParentFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A recording still running at pause is released and reset, so it does not continue in the
        // background.
        if (audioRecordButton != null) {
            if (audioRecordButton.isRecording()) {
                audioRecordButton.release();
                audioRecordButton.reset();
            }
        }
    }


    public void setUserListHidden(boolean isHidden) {
        // The user list is always toggled. The activity stub is left alone while
        // actVisibleLiveData holds true, so hiding with the value true hides only the list.
        userRecycler.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        if (actVisibleLiveData.getValue() != null && actVisibleLiveData.getValue())
            return;
        if (actStub != null) {
            actStub.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        }
    }


    public void hideWeekStar() {
        weekStarView.setVisibility(View.GONE);
    }

    protected void updateWeekStar() {
        // When no week star matches the watched anchor, the view keeps whatever visibility it
        // already had.
        WeekStar weekStar = WeekStarManager.getInstance().findWeekStar(roomViewModel.getWatchAnchorId());
        if (weekStar != null) {
            weekStarView.setVisibility(View.VISIBLE);
            weekStarView.setImage(weekStar.getIconUrl());
        }
    }

    protected boolean dismissChildDialog(String tag) {
        // Returns true only when a DialogFragment with that tag is found and dismissed. Dismissing
        // allowing state loss also works after the state has been saved.
        if (tag == null) return false;
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * 关闭所有的Dialog
     */
    protected void dismissAllDialogs() {
        // Only dialogs in this fragment's child manager are dismissed; those owned by the parent
        // or the activity are not.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * 关闭所有的PopupWindow
     */
    protected void dismissPopupWindows(PopupWindow... popupWindows) {
        // A null or empty array does nothing, and null entries or windows that are not showing are
        // skipped.
        if (popupWindows != null && popupWindows.length > 0) {
            for (PopupWindow window : popupWindows) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
            }
        }
    }

    public void refreshDailyTask() {
        // Mirrors isDailyTaskWhole into the "room_task" flag, writing either true or false on
        // every call.
        if (TaskManager.getInstance().getTask().isDailyTaskWhole()) {
            KvStore.putBoolean2("room_task", true);
        } else {
            KvStore.putBoolean2("room_task", false);
        }
    }

    public void stopFrameAnimation() {
        if (frameAnimation == null)
            return;
        // The field is cleared after stopping, so a second call returns early.
        frameAnimation.stop();
        frameAnimation = null;
    }

    protected void setPropRemindVisible(boolean visible) {
        // The view is bound in initViews before the first call there; calling this before the
        // views exist would hit a null view.
        ivPropRemind.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // Only records the mode here; subclasses read the flag.
        inPictureInPicture = isInPictureInPictureMode;
    }

    protected void setKeepScreenOn(Boolean enable) {
        // true adds FLAG_SECURE to the activity window and false clears it. The Boolean is
        // unboxed, so it must not be null, and the fragment must be attached.
        if (enable) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

}
