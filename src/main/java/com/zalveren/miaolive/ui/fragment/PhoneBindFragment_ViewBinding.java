/*
 * Connects a PhoneBindFragment to its layout. Two edit texts are stored into fields. Three
 * clickable views, the get-code button, the bind button and the roam text view, are also stored
 * into fields and given debounced listeners that call the fragment's one onClick with the clicked
 * view. The private view fields hold the same three views, so unbind can still remove their
 * listeners after the fragment's fields are nulled.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.multiwater.R;

public class PhoneBindFragment_ViewBinding implements Unbinder {
    private PhoneBindFragment target;

    private View getCodeView;
    private View bindPhoneView;
    private View roamView;

    public PhoneBindFragment_ViewBinding(final PhoneBindFragment target, View source) {
        this.target = target;

        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerCode'", EditText.class);
        View view;
        // Each clickable view is fetched once as a plain View, and castView then checks its type.
        // A view of the wrong class throws IllegalStateException quoting the field description,
        // instead of causing a ClassCastException later.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_phone, "field 'btnBindPhone' and method 'onClick'");
        target.btnBindPhone = Utils.castView(view, R.id.btn_bind_phone, "field 'btnBindPhone'", Button.class);
        bindPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gloal_roam_tv, "field 'gloalRoamTv' and method 'onClick'");
        target.gloalRoamTv = Utils.castView(view, R.id.gloal_roam_tv, "field 'gloalRoamTv'", TextView.class);
        roamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneBindFragment target = this.target;
        // target is cleared before anything else, so a second unbind reaches this check and throws
        // instead of touching views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNum = null;
        target.etVerCode = null;
        target.btnGetCode = null;
        target.btnBindPhone = null;
        target.gloalRoamTv = null;

        // Each listener captured target, so a listener left attached would keep calling onClick on
        // the unbound fragment and keep it reachable from the view.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        bindPhoneView.setOnClickListener(null);
        bindPhoneView = null;
        roamView.setOnClickListener(null);
        roamView = null;
    }
}
