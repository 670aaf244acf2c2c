/*
 * Bind dialog asking a tourist to link a third-party account or sign in with a platform account.
 * It reuses the provider login flow of TouristLogOutDialogFragment but inflates its own layout and
 * sets logoutMode to false. Login buttons work only after the user ticks an agreement, and that
 * choice is stored in KvStore. Each click is handled here first and then passed to the parent's
 * onClick, which starts the chosen provider's login.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.view.HtmlTextView;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

public class TouristBindDialogFragment extends TouristLogOutDialogFragment implements View.OnClickListener {

    private boolean agreed;
    private ImageView agreeIcon;

    public static void show(FragmentActivity activity) {
        // Adds the dialog at most once per activity: a null activity or an existing fragment with
        // this tag makes the call a no-op. commitAllowingStateLoss permits adding after the
        // activity has saved its state.
        if(activity == null) {
            return;
        }
        String tag = TouristBindDialogFragment.class.getSimpleName();
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if(fragment != null) {
            return;
        }
        TouristBindDialogFragment bindDialogFragment = new TouristBindDialogFragment();
        fm.beginTransaction().add(bindDialogFragment, tag).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, which sets logoutMode to true in the parent class.
        logoutMode = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // flagRoom reads as false when the argument is absent.
            setRoomFlag(bundle.getBoolean("flagRoom"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView is not called, so this bind layout replaces the parent's logout
        // layout, and the base class's window styling is not applied.
        View view = inflater.inflate(R.layout.dialog_tourist_bind_account, container, false);
        LinearLayout linearLayout = view.findViewById(R.id.ll_bind_container);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        boolean isOverseas = AppHolder.getInstance().isOverseas();
        boolean moreInLive = ChannelUtil.isMoreInLive();
        // The overseas provider layout is used when ChannelUtil.isMoreInLive() or isOverseas() is
        // true; otherwise the inland one is used.
        int innerViewId =
                moreInLive || isOverseas ? R.layout.overseas_bind_layout : R.layout.inland_bind_layout;
        LayoutInflater.from(getContext()).inflate(innerViewId, linearLayout, true);
        int childCount = linearLayout.getChildCount();
        // Each child of the container, one per provider row, sends its click here, so onClick can
        // check the agreement first.
        for (int i = 0; i < childCount; i++) {
            linearLayout.getChildAt(i).setOnClickListener(this);
        }
        view.findViewById(R.id.plat_account_login).setOnClickListener(this);
        // The Google row is hidden when isMoreInLive() is true, even though the overseas layout
        // was chosen.
        if (moreInLive) {
            view.findViewById(R.id.rl_google).setVisibility(View.GONE);
        }
        HtmlTextView textView = view.findViewById(R.id.login_tv);
        textView.setHtmlText(R.string.login_agree_sign_tourist);
        agreeIcon = view.findViewById(R.id.iv_dialog_agree);
        agreeIcon.setOnClickListener(this);
        // The agreement state carries over between dialogs through the login_agree_dialog key and
        // is false if never set.
        agreed = KvStore.getBoolean2("login_agree_dialog", false);
        agreeIcon.setSelected(agreed);

        TextView tv_cash_title = view.findViewById(R.id.tv_cash_title);
        // With a register coin of 0, the cash guide image is hidden and the title asks the user to
        // log in; otherwise the register success title is shown.
        if (User.get().getRegisterCoin() == 0) {
            view.findViewById(R.id.iv_guide_cash).setVisibility(View.GONE);
            tv_cash_title.setText(R.string.please_use_follow_login);
        } else {
            view.findViewById(R.id.iv_guide_cash).setVisibility(View.VISIBLE);
            tv_cash_title.setText(R.string.register_success_title);
        }
        return view;
    }

    @Override
    public void onStart() {
        // The parent's onStart still runs and sets the 280 dp window width.
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Until the agreement is ticked, the login buttons only show a toast. Close and the
        // agreement toggle are not gated.
        if (v.getId() == R.id.plat_account_login ||
                v.getId() == R.id.rl_qq ||
                v.getId() == R.id.rl_wx ||
                v.getId() == R.id.rl_wb ||
                v.getId() == R.id.rl_facebook ||
                v.getId() == R.id.rl_twitter ||
                v.getId() == R.id.rl_google) {
            if (!agreed) {
                ToastUtils.showToast(R.string.please_agree_agreement);
                return;
            }
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            dismissAllowingStateLoss();
        } else if (viewId == R.id.iv_dialog_agree) {
            // Flipping, storing and showing the state together keeps the icon in step with the
            // stored value.
            agreed = !agreed;
            KvStore.putBoolean2("login_agree_dialog", agreed);
            agreeIcon.setSelected(agreed);
        } else if (viewId == R.id.plat_account_login) {
            // Platform login closes this dialog and opens LoginActivity.
            dismissAllowingStateLoss();
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        // Reached by every click that passes the agreement check. The parent starts the provider
        // logins and ignores the ids handled above, apart from its fast-click check.
        super.onClick(v);
    }
}
