/*
 * Connects SettingActivity's layout to the activity. The constructor looks up each required view
 * in the given source view and stores eight of them as fields on the activity. It sends taps on
 * twelve views to the activity's single onClick(View), which must tell them apart by the view it
 * receives. The twelve clickable views are also held here so that unbind can later detach their
 * listeners. Construction must come after the layout exists, and unbind works once only, because a
 * second call throws.
 */
package com.zalveren.miaolive.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.ui.view.Line;
import com.zalveren.multiwater.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity being bound. unbind sets it to null, and that null is how a repeated
     * unbind call is detected.
     */
    private SettingActivity target;

    /**
     * This field and the other View fields below are held only so that unbind can clear each click
     * listener.
     */
    private View accountSafeView;
    private View checkUpdateView;
    private View aboutView;
    private View effectSettingView;
    private View rlNotifyLiveView;
    private View rlMessageFilterView;
    private View fontSizeView;
    private View clearCacheView;
    private View voteView;
    private View logoutView;
    private View securityView;
    private View tvKidView;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        View view;
        // This throws at bind time if the layout has no view with this id. The text is used only
        // in that error message, where it names the field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.account_safe, "field 'accountSafe' and method 'onClick'");
        // castView checks that the found view is a TextView before storing it, so a layout that
        // uses this id for another widget type fails here rather than later.
        target.accountSafe = Utils.castView(view, R.id.account_safe, "field 'accountSafe'", TextView.class);
        accountSafeView = view;
        // Taps go through a debouncing listener, so a tap on any debounced view is ignored until
        // the main thread re-enables clicks. Every clickable view in this class forwards to the
        // same onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two switches are bound as fields only, with no listener. Their rows, rl_notify_live
        // and rl_message_filter, carry the clicks instead.
        target.notifyLive = Utils.findRequiredViewAsType(source, R.id.notify_live, "field 'notifyLive'", androidx.appcompat.widget.SwitchCompat.class);
        target.messageFilter = Utils.findRequiredViewAsType(source, R.id.message_filter, "field 'messageFilter'", SwitchCompat.class);
        // The view with id check_update_layout is stored in the field named tvUpdate and must be a
        // TextView.
        view = Utils.findRequiredView(source, R.id.check_update_layout, "field 'tvUpdate' and method 'onClick'");
        target.tvUpdate = Utils.castView(view, R.id.check_update_layout, "field 'tvUpdate'", TextView.class);
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.updateLine = Utils.findRequiredViewAsType(source, R.id.update_line, "field 'updateLine'", Line.class);
        view = Utils.findRequiredView(source, R.id.about_layout, "field 'aboutLayout' and method 'onClick'");
        target.aboutLayout = Utils.castView(view, R.id.about_layout, "field 'aboutLayout'", TextView.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.effect_setting, "field 'effectLayout' and method 'onClick'");
        target.effectLayout = Utils.castView(view, R.id.effect_setting, "field 'effectLayout'", TextView.class);
        effectSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.effectLine = Utils.findRequiredViewAsType(source, R.id.effect_line, "field 'effectLine'", Line.class);
        // This is a click-only binding. The view is not stored on the activity, only here, so
        // onClick must identify it from the view it is given.
        view = Utils.findRequiredView(source, R.id.rl_notify_live, "method 'onClick'");
        rlNotifyLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_message_filter, "method 'onClick'");
        rlMessageFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.font_size, "method 'onClick'");
        fontSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_cache_layout, "method 'onClick'");
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vote_layout, "method 'onClick'");
        voteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.security_layout, "method 'onClick'");
        securityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_kid is click-only, like the rows above, and is the last of the twelve views routed to
        // onClick.
        view = Utils.findRequiredView(source, R.id.tv_kid, "method 'onClick'");
        tvKidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so that the field can be nulled first while the clearing
        // below still reaches the activity.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the eight views that were stored as activity fields are cleared here, so the
        // activity no longer holds them after unbinding.
        target.accountSafe = null;
        target.notifyLive = null;
        target.messageFilter = null;
        target.tvUpdate = null;
        target.updateLine = null;
        target.aboutLayout = null;
        target.effectLayout = null;
        target.effectLine = null;

        // Each listener holds the activity, so it is removed while the view reference is still
        // non-null, and only then is the view released.
        accountSafeView.setOnClickListener(null);
        accountSafeView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        effectSettingView.setOnClickListener(null);
        effectSettingView = null;
        rlNotifyLiveView.setOnClickListener(null);
        rlNotifyLiveView = null;
        rlMessageFilterView.setOnClickListener(null);
        rlMessageFilterView = null;
        fontSizeView.setOnClickListener(null);
        fontSizeView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        voteView.setOnClickListener(null);
        voteView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        securityView.setOnClickListener(null);
        securityView = null;
        tvKidView.setOnClickListener(null);
        tvKidView = null;
    }
}
