/*
 * Connects LoginFragment's layout to the fragment. Three display views are stored as fields: the
 * user agreement HtmlTextView, the ll_more_login container and the logo title. Nine views, iv_wx
 * through iv_line plus portrait, send taps to the fragment's single onClick(View). None of those
 * nine views is stored on the fragment; they are held here only so that unbind can remove their
 * listeners. unbind clears the three fields and the nine listeners, and it throws if called again.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.ui.view.HtmlTextView;
import com.zalveren.multiwater.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * unbind clears this field, and a null value means the bindings are already released.
     */
    private LoginFragment target;

    /**
     * This field and the eight below are held only for unbind, because the fragment keeps no
     * reference to these nine views.
     */
    private View ivWxView;
    private View ivQqView;
    private View ivWeiboView;
    private View iv9158View;
    private View ivFacebookView;
    private View ivTwitterView;
    private View ivGoogleView;
    private View ivLineView;
    private View portraitView;

    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        View view;
        // This throws at bind time if login_tv is missing or is not an HtmlTextView.
        target.userAgreement = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'userAgreement'", HtmlTextView.class);
        target.llMoreLogin = Utils.findRequiredViewAsType(source, R.id.ll_more_login, "field 'llMoreLogin'", LinearLayout.class);
        target.logoTitle = Utils.findRequiredViewAsType(source, R.id.logo_title, "field 'logoTitle'", TextView.class);
        // This is a click-only binding, so onClick must tell this view from the other eight by the
        // view it is given.
        view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onClick'");
        ivWxView = view;
        // Taps are debounced across all debounced views, so if two of them are tapped before the
        // main thread re-enables clicks, only the first tap is delivered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
        ivQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'onClick'");
        ivWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_9158, "method 'onClick'");
        iv9158View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_facebook, "method 'onClick'");
        ivFacebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_twitter, "method 'onClick'");
        ivTwitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_google, "method 'onClick'");
        ivGoogleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_line, "method 'onClick'");
        ivLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // portrait shares the same onClick as the eight views above it.
        view = Utils.findRequiredView(source, R.id.portrait, "method 'onClick'");
        portraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared before the fragment is touched, so a second
        // call finds null and throws.
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userAgreement = null;
        target.llMoreLogin = null;
        target.logoTitle = null;

        // Removing each listener drops the reference it holds to the fragment, and only then is
        // the view itself released.
        ivWxView.setOnClickListener(null);
        ivWxView = null;
        ivQqView.setOnClickListener(null);
        ivQqView = null;
        ivWeiboView.setOnClickListener(null);
        ivWeiboView = null;
        iv9158View.setOnClickListener(null);
        iv9158View = null;
        ivFacebookView.setOnClickListener(null);
        ivFacebookView = null;
        ivTwitterView.setOnClickListener(null);
        ivTwitterView = null;
        ivGoogleView.setOnClickListener(null);
        ivGoogleView = null;
        ivLineView.setOnClickListener(null);
        ivLineView = null;
        portraitView.setOnClickListener(null);
        portraitView = null;
    }
}
