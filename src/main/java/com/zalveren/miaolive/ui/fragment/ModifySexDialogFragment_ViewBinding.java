/*
 * Wires a ModifySexDialogFragment to its inflated layout. The constructor looks up the radio group
 * and both radio buttons by id and stores them into the fragment's fields. It then attaches
 * debounced listeners to the ok and cancel views, and both forward to the fragment's single
 * onClick, which tells them apart by the view passed in. unbind reverses all of this and can run
 * only once per binding.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.multiwater.R;

public class ModifySexDialogFragment_ViewBinding implements Unbinder {
    private ModifySexDialogFragment target;

    /**
     * Kept only so unbind can detach the listeners, because the fragment has no field for these
     * two views.
     */
    private View okView;
    private View cancelView;

    public ModifySexDialogFragment_ViewBinding(final ModifySexDialogFragment target, View source) {
        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.radioMale = Utils.findRequiredViewAsType(source, R.id.radioMale, "field 'radioMale'", RadioButton.class);
        target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radioFemale, "field 'radioFemale'", RadioButton.class);
        View view;
        // findRequiredView throws IllegalStateException quoting "method 'onClick'" if the layout
        // lacks this id, so a missing button fails as soon as binding runs.
        view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ModifySexDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
        target.radioMale = null;
        target.radioFemale = null;

        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
