/*
 * Connects AccountSafeFragment's layout to the fragment. Four rows (real name, phone, password and
 * account_logout) are stored as RelativeLayout fields, and each sends taps to the fragment's
 * onClick(View). Two TextViews, realNameAuth and phone, are stored as fields only. The four row
 * views are also kept here so that unbind can remove their listeners. unbind clears the fragment's
 * six fields and then the listeners, and it throws if called a second time.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.multiwater.R;

public class AccountSafeFragment_ViewBinding implements Unbinder {
    /**
     * unbind nulls this field, and a null value means the bindings are already cleared.
     */
    private AccountSafeFragment target;

    private View realNameView;
    private View phoneLayoutView;
    private View editPasswordView;
    private View accountLogoutView;

    public AccountSafeFragment_ViewBinding(AccountSafeFragment target, View source) {
        this.target = target;

        View view;
        // This fails at bind time with an error naming this field and method if the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.real_name_layout, "field 'realNameLayout' and method 'onClick'");
        // The row must be a RelativeLayout, because any other widget type under this id makes
        // castView throw.
        target.realNameLayout = Utils.castView(view, R.id.real_name_layout, "field 'realNameLayout'", RelativeLayout.class);
        realNameView = view;
        // All four rows share onClick, so the fragment must tell them apart from the view passed
        // in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.realNameAuth = Utils.findRequiredViewAsType(source, R.id.realNameAuth, "field 'realNameAuth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onClick'");
        target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
        phoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'onClick'");
        target.editPassword = Utils.castView(view, R.id.edit_password, "field 'editPassword'", RelativeLayout.class);
        editPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The view with id account_logout is stored in the fragment field named cancel.
        view = Utils.findRequiredView(source, R.id.account_logout, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.account_logout, "field 'cancel'", RelativeLayout.class);
        accountLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is held in a local so that the field can be cleared at once, which lets a
        // repeated call be detected.
        AccountSafeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.realNameLayout = null;
        target.realNameAuth = null;
        target.phoneLayout = null;
        target.phone = null;
        target.editPassword = null;
        target.cancel = null;

        // Each listener captures the fragment, so removing the listeners ends that reference.
        realNameView.setOnClickListener(null);
        realNameView = null;
        phoneLayoutView.setOnClickListener(null);
        phoneLayoutView = null;
        editPasswordView.setOnClickListener(null);
        editPasswordView = null;
        accountLogoutView.setOnClickListener(null);
        accountLogoutView = null;
    }
}
