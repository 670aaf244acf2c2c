/*
 * Asks a viewer who is leaving a live room whether to follow the anchor. The RoomUser from
 * newInstance fills in the avatar and nickname, and an observer on the fans LiveData closes the
 * dialog once that user is among the fans. Follow sends a follow request and calls the exit
 * listener. Exit calls the listener and dismisses the dialog. The no-remind toggle writes a flag
 * and a timestamp to KvStore. The host sets the listener through addDismissListener; without it,
 * the buttons skip exitRoom.
 */
package com.zalveren.miaolive.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.data.RedDotManager;
import com.zalveren.miaolive.databinding.FragmentExitFollowBinding;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

/**
 * 退出直播间的关注页面
 */
public class ExitFollowDF extends BaseDialogFragment implements View.OnClickListener {

    private FragmentExitFollowBinding binding;
    private RoomUser user;
    /**
     * Optional; each click checks it for null before calling exitRoom.
     */
    private RoomExitListener exitListener;
    /**
     * Starts false each time the fragment is created and is never read back from KvStore, so the
     * first tap always stores true.
     */
    private boolean remindToday;


    public static ExitFollowDF newInstance(RoomUser user) {
        ExitFollowDF df = new ExitFollowDF();
        Bundle args = new Bundle();
        // The class's simple name is the argument key, and onCreate must read it with the same
        // key.
        args.putParcelable(RoomUser.class.getSimpleName(), user);
        df.setArguments(args);
        return df;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            user = arguments.getParcelable(RoomUser.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exit_follow, container, false);
        binding.setClickListener(this);
        binding.ivAvatar.setImage(user.getPhoto());
        binding.tvNickname.setText(user.getNickname());
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        FansManager.getInstance()
                .getFansLiveData()
                .observe(getViewLifecycleOwner(), this::onFollowChanged);
        // Stores the current time against this user's idx in RedDotManager each time the view is
        // created.
        RedDotManager.getInstance(getContext()).updateTime(user.getIdx(), System.currentTimeMillis());
        return binding.getRoot();
    }

    /**
     * The set passed in is ignored; membership is checked through FansManager, so a follow made
     * here or anywhere else closes the dialog.
     */
    private void onFollowChanged(Set integers) {
        if (!FansManager.getInstance().containsFan(user.getIdx())) {
            return;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is applied in onStart, when the dialog window exists: 300 by 283 dp, centred.
        applyWindowParams(Gravity.CENTER, DeviceUtil2.dpToPx(300.0F), DeviceUtil2.dpToPx(283.0F));
    }

    @SuppressLint("CheckResult")
    private void followAnchor(int point) {
        // Sends the follow with a second argument of 1; RxLife delivers the result on the main
        // thread and ties it to this fragment's lifecycle, and a failure shows a toast.
        LiveApi.setFollowing(point, 1)
                .to(RxLife.toMain(this))
                .subscribe(ExitFollowDF::onFollowResult, ExitFollowDF::handleFollowError);
    }

    private static void onFollowResult(FollowCode followCode) throws Throwable {
    }

    /**
     * Error handler shared through ExitFollowDFErrorPredicate: the same as handleFollowError.
     */
    static boolean onFollowError(Throwable e) {
        return handleFollowError(e);
    }

    /**
     * Returns whatever ToastUtils.showToast returns.
     */
    private static boolean handleFollowError(Throwable e) {
        return ToastUtils.showToast(R.string.followedError);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_follow:
                //关注退出直播间point
                MobclickAgent.onEvent(getActivity(), "close_attention_click");
                // The request is sent and the listener called immediately, without waiting for the
                // response; unlike Exit, this case does not dismiss here.
                followAnchor(user.getIdx());
                if (exitListener != null)
                    exitListener.exitRoom();
                break;
            case R.id.btn_exit:
                if (exitListener != null)
                    exitListener.exitRoom();
                dismissAllowingStateLoss();
                break;
            case R.id.iv_no_remind:
                //今日不提醒关注
                if (!remindToday) {
                    binding.ivNoRemind.setImageResource(R.drawable.ic_follow_select);
                    remindToday = true;
                    // The flag and its timestamp are written together; turning the toggle off
                    // resets the time to 0.
                    KvStore.putBoolean2("logout_not_remind_follow_anchor_today", true);
                    KvStore.putLong2("logout_not_remind_follow_anchor_today_time", System.currentTimeMillis());
                } else {
                    binding.ivNoRemind.setImageResource(R.drawable.ic_follow_unselect);
                    remindToday = false;
                    KvStore.putBoolean2("logout_not_remind_follow_anchor_today", false);
                    KvStore.putLong2("logout_not_remind_follow_anchor_today_time", 0L);
                }
                break;
        }
    }

    public void addDismissListener(RoomExitListener listener) {
        this.exitListener = listener;
    }

    public interface RoomExitListener {
        void exitRoom();
    }
}
