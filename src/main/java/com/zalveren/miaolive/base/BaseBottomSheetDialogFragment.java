/*
 * Shows a dialog fragment as a bottom sheet that opens fully expanded. onCreateDialog supplies a
 * BottomSheetDialog with the fragment's theme. Once the activity is created, onActivityCreated
 * takes the sheet container, which is the parent of the content view. It sets the container's peek
 * height and expanded state, and paints it with getBackgroundColor. Subclasses override
 * getPeekHeight and getBackgroundColor to change these.
 */
package com.zalveren.miaolive.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

import zalveren.com.zm.R;

public class BaseBottomSheetDialogFragment extends BaseDialogFragment {

    protected View sheetView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), getTheme());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a content view or a parent to hold it there is no sheet to look up, so styling
        // is skipped.
        if (getView() == null) return;
        if (getView().getParent() == null) return;
        sheetView = (View) getView().getParent();
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheetView);
        behavior.setPeekHeight(getPeekHeight());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        sheetView.setBackgroundColor(getBackgroundColor());
    }

    protected int getBackgroundColor(){
        return getResources().getColor(R.color.transparent);
    }

    /**
     * set sheet peek height
     */
    protected int getPeekHeight() {
        // -1 is BottomSheetBehavior.PEEK_HEIGHT_AUTO, which lets the behavior pick the peek
        // height.
        return -1;
    }
}
