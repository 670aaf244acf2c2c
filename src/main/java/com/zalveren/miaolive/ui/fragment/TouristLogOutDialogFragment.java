/*
 * Dialog offering a tourist either to log out or to link a third-party account. It shows the
 * tourist's id and password when the current user is a tourist. Each provider row records
 * loginType and then starts that provider's login. The token exchange is left to
 * TouristBindBaseFragment once the provider reports back.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.third.auth.QqAuth;
import com.zalveren.miaolive.third.auth.WeiboAuth;
import com.zalveren.miaolive.third.auth.WeChatAuth;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

public class TouristLogOutDialogFragment extends TouristBindBaseFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the logout button's saveLoginState(true, logoutMode) passes
        // true to logout.
        logoutMode = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the logout layout without calling super.onCreateView.
        View view = inflater.inflate(R.layout.dialog_tourist_logout_account, container, false);
        LinearLayout linearLayout = view.findViewById(R.id.ll_bind_container);
        boolean isOverseas = AppHolder.getInstance().isOverseas();
        boolean moreInLive = ChannelUtil.isMoreInLive();
        int innerViewId =
                moreInLive || isOverseas ? R.layout.overseas_bind_layout : R.layout.inland_bind_layout;
        LayoutInflater.from(getContext()).inflate(innerViewId, linearLayout, true);
        int childCount = linearLayout.getChildCount();
        // Each provider row in the container routes its click to onClick.
        for (int i = 0; i < childCount; i++) {
            linearLayout.getChildAt(i).setOnClickListener(this);
        }
        view.findViewById(R.id.logout_layout).setOnClickListener(this);
        TextView logoutDescTv = view.findViewById(R.id.tourist_logout_desc);
        logoutDescTv.setText(Html.fromHtml(getString(R.string.logout_account)));

        // For a non-tourist user, the id and password views keep their layout text.
        if (User.get().isTourist()) {
            TextView idTv = view.findViewById(R.id.tourist_id);
            idTv.setText(getString(R.string.tourist_idx, String.valueOf(User.get().getIdx())));
            TextView pwdTv = view.findViewById(R.id.tourist_pwd);
            pwdTv.setText(getString(R.string.tourist_pwd, User.get().getPassword()));
        }

        if (moreInLive) {
            view.findViewById(R.id.rl_google).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil reports as too fast are dropped before any branch runs.
        if (ClickUtil.isFastClick()) return;

        switch (v.getId()) {
            case R.id.logout_layout:
                saveLoginState(true, logoutMode);
                break;
            case R.id.rl_qq:
                // loginType is set before the login starts, so thirdPartyLogin and
                // onActivityResult take the QQ branches. The handler is kept in shareHandler so
                // its results can be forwarded and it can be released.
                loginType = 1;
                shareHandler = new QqAuth(this);
                shareHandler.login(getActivity());
                return;
            case R.id.rl_wx:
                loginType = 2;
                // The WeChat auth object is not kept. A false return means its login did not
                // start, and the user is told.
                boolean result = new WeChatAuth(this).login(getActivity());
                if (!result) {
                    ToastUtils.showToast(R.string.register_weixin_fail);
                }
                return;
            case R.id.rl_wb:
                loginType = 3;
                shareHandler = new WeiboAuth(this);
                shareHandler.login(getActivity());
                return;
            case R.id.rl_facebook:
                loginType = 6;
                // Facebook and Twitter use the helpers built in the base class's onCreate.
                facebookHelper.login(getActivity());
                break;
            case R.id.rl_twitter:
                loginType = 7;
                twitterHelper.login(getActivity());
                break;
            case R.id.rl_google:
                loginType = 8;
                // Google sign-in needs a built helper and Play Services reporting SUCCESS;
                // otherwise the user is asked to check the install.
                if (this.googleHelper != null && this.gmsStatus == ConnectionResult.SUCCESS) {
                    this.googleHelper.signIn();
                } else {
                    ToastUtils.showToast(this.getString(R.string.pleaseCheckGoogleInstall));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // getDialog is null when the fragment is not shown as a dialog.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (null != window) {
            // The width is 280 dp converted by DeviceUtil2.dpToPx, and the height wraps the
            // content.
            window.setLayout(DeviceUtil2.dpToPx(280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
