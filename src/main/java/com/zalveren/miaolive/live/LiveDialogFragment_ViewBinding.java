/*
 * Binds a live dialog fragment's views. The constructor finds each required view in source,
 * assigns the field-backed ones to the fragment, and routes clicks on eight views to the
 * fragment's single onClick, which tells them apart by view id. Each clicked view is also kept in
 * a private field here. That lets unbind, which may run only once, null the fragment's fields
 * first and then detach every listener.
 */
package com.zalveren.miaolive.live;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.multiwater.R;

public class LiveDialogFragment_ViewBinding implements Unbinder {
    private LiveDialogFragment target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor; exit, wechat, moments,
     * weibo, start and beauty-face have no fragment field for their click binding.
     */
    private View localView;
    private View cameraView;
    private View exitView;
    private View wechatView;
    private View momentsView;
    private View weiboView;
    private View startView;
    private View beautyFaceView;

    public LiveDialogFragment_ViewBinding(final LiveDialogFragment target, View source) {
        this.target = target;

        target.mGroupShare = Utils.findRequiredViewAsType(source, R.id.group_share, "field 'mGroupShare'", Group.class);
        View view;
        view = Utils.findRequiredView(source, R.id.local, "field 'local' and method 'onClick'");
        target.local = Utils.castView(view, R.id.local, "field 'local'", ImageView.class);
        localView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks; clicks that pass reach
        // doClick and are forwarded to the fragment's onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'onClick'");
        target.camera = Utils.castView(view, R.id.camera, "field 'camera'", ImageView.class);
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit, "method 'onClick'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat, "method 'onClick'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.moments, "method 'onClick'");
        momentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.weibo, "method 'onClick'");
        weiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The start id is taken from zalveren.com.zm.R rather than com.zalveren.multiwater.R like
        // the other ids, so it must exist in that resource set.
        view = Utils.findRequiredView(source, zalveren.com.zm.R.id.start, "method 'onClick'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_beauty_face, "method 'onClick'");
        beautyFaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // wechat, moments and weibo are looked up a second time to fill ivShareChannel in that
        // order. They are required, so the list holds three views, the same ones that already
        // carry the click listeners above.
        target.ivShareChannel = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.wechat, "field 'ivShareChannel'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.moments, "field 'ivShareChannel'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.weibo, "field 'ivShareChannel'", ImageView.class));
    }

    @Override
    public void unbind() {
        LiveDialogFragment target = this.target;
        // Guards against a second unbind, since target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGroupShare = null;
        target.local = null;
        target.camera = null;
        target.ivShareChannel = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which capture
        // the fragment; each stored view field is dropped after its listener is cleared.
        localView.setOnClickListener(null);
        localView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        momentsView.setOnClickListener(null);
        momentsView = null;
        weiboView.setOnClickListener(null);
        weiboView = null;
        startView.setOnClickListener(null);
        startView = null;
        beautyFaceView.setOnClickListener(null);
        beautyFaceView = null;
    }
}
