/*
 * Shows a centered dialog about an expiring guard, filled from a GuardExpireInfo passed as the
 * "expireInfo" serializable argument. onCreate reads the argument, and onCreateView builds the
 * price line with a coin icon, the message and the avatar. The open button dismisses the dialog,
 * logs an analytics event, and posts a purchase to /guard/PurchaseGuard using the same info. That
 * request is bound to the host activity, and its outcome is only shown as a toast. Without the
 * argument, the texts keep their layout defaults.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.model.GuardExpireInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 守护到期弹窗.
 */

public class GuardRemindDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private GuardExpireInfo expireInfo;

    /**
     * The caller's bundle is kept as the fragment arguments, so the "expireInfo" entry is
     * available again when the fragment is recreated.
     */
    public static GuardRemindDialogFragment newInstance(Bundle bundle) {
        GuardRemindDialogFragment fragment = new GuardRemindDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing bundle or a missing entry leaves expireInfo null, and onCreateView then skips
        // filling the texts and avatar.
        if (bundle == null || bundle.getSerializable("expireInfo") == null) {
            return;
        }
        expireInfo = (GuardExpireInfo) bundle.getSerializable("expireInfo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_guard_remind, container, false);
        TextView tvRemindMessage = contentView.findViewById(R.id.tv_remind_message);
        TextView tvOpenGuard = contentView.findViewById(R.id.tv_open_guard);
        CircleImageView userHead = contentView.findViewById(R.id.user_head);
        ImageSpan imageSpan = new ImageSpan(getActivity(), R.drawable.icon_miao_money, DynamicDrawableSpan.ALIGN_BASELINE);
        if (expireInfo != null) {
            // For example, price 30 and daynum 7 give " 30/7天", which is substituted into the
            // guard_open_remind format.
            String money = " " + expireInfo.getPrice() + "/" + expireInfo.getDaynum() + "天";
            SpannableString spannableString = new SpannableString(getString(R.string.guard_open_remind, money));
            // The character at index 5 of the formatted text is drawn as the coin icon instead of
            // as text. Where the icon appears therefore depends on how the guard_open_remind
            // resource is laid out.
            spannableString.setSpan(imageSpan, 5, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvOpenGuard.setText(spannableString);
        }
        tvOpenGuard.setOnClickListener(this);
        if (expireInfo != null) {
            tvRemindMessage.setText(expireInfo.getInfo());
            userHead.setImage(expireInfo.getPhoto());
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window to 300 by 213 dp, converted to pixels, and centers it. This happens in
        // onStart because the dialog window exists by then.
        applyWindowParams(Gravity.CENTER, DeviceUtil2.dpToPx(300), DeviceUtil2.dpToPx(213));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open_guard:
                // When isRepeatClick reports a repeat for this view within the 500 window, nothing
                // is logged and no purchase is sent.
                if (CommonUtils.isRepeatClick(v, 500)) {
                    break;
                }
                MobclickAgent.onEvent(getActivity(), "hall_guardPay_click");
                // The dialog is dismissed before the request starts, so the result can only be
                // reported by toast.
                dismiss();
                purchaseGuard();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void purchaseGuard() {
        // The success text is built now, while the fragment is attached. The static callbacks run
        // later, after the dialog is gone, and use no fragment state.
        String message = getString(R.string.guard_open_success_title, expireInfo.getToUserNickname(), getGuardLevelName(expireInfo.getGuardlevel()));
        RxHttpFactory.createCustomRequest(UrlConfig.getLiveUrl("/guard/PurchaseGuard"))
                .b("useridx", User.get().getIdx())
                .b("toUseridx", expireInfo.getToUseridx())
                .b("roomid", 0)
                .b("goodsId", expireInfo.getGoodsid())
                .b("dayNum", expireInfo.getDaynum())
                .b("buylevel", expireInfo.getGuardlevel())
                .b(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                // The dialog is already dismissed, so the request lives as long as its screen.
                .to(RxLife.toMain(requireActivity()))
                .subscribe(responseText -> showMessage(message, responseText), error -> showError(error));
    }

    /**
     * The server's response text is ignored; only the prepared success message is shown.
     */
    private static void showMessage(String message, String responseText) throws Throwable {
        ToastUtils.showToast(message);
    }

    private static void showError(Throwable error) throws Throwable {
        ToastUtils.showToast(error.getMessage());
    }

    /**
     * Maps level 1 to silver, 2 to gold and 30 to extreme. Any other value also falls back to
     * silver.
     */
    private String getGuardLevelName(int level) {
        if (level == 1) {
            return getString(R.string.guard_silver);
        } else if (level == 2) {
            return getString(R.string.guard_gold);
        } else if (level == 30) {
            return getString(R.string.guard_extreme);
        }
        return getString(R.string.guard_silver);
    }
}
