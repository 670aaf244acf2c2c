/*
 * Connects InputDF's layout to the fragment. The EditText is stored and watched so that every text
 * change is passed to the fragment's textChanged(CharSequence). Three TextViews are stored as
 * fields, and the OK button calls onViewClicked() with no arguments. The EditText and the button
 * are kept here so that unbind can take off the watcher and the listener. unbind throws if called
 * a second time.
 */
package com.zalveren.miaolive.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.multiwater.R;

public class InputDF_ViewBinding implements Unbinder {
    private InputDF target;

    private View etInputView;
    /**
     * The same watcher instance is kept because removeTextChangedListener in unbind needs that
     * exact object, and a new instance would not match.
     */
    private TextWatcher etInputTextWatcher;
    private View btnOkView;

    public InputDF_ViewBinding(InputDF target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'textChanged'");
        target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
        etInputView = view;
        etInputTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etInputTextWatcher);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
        target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the onClick bindings elsewhere, this call passes no view to the fragment.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InputDF target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput = null;
        target.tvTip = null;
        target.mtvTitle = null;
        target.mTvTopTitle = null;

        ((TextView) etInputView).removeTextChangedListener(etInputTextWatcher);
        etInputTextWatcher = null;
        etInputView = null;

        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
