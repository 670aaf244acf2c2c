/*
 * Shows a lottery result dialog inflated from lottery_rst_fragment with this fragment bound into
 * the layout. Outside taps cannot close it, and onStart sizes its window each time it becomes
 * visible.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.LotteryRstFragmentBinding;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

public class LotteryRstDialogFragment extends BaseDialogFragment {

    LotteryRstFragmentBinding binding;

    /**
     * Left empty, so nothing is done after inflation beyond the data binding set up in
     * onCreateView.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.lottery_rst_fragment, container, false);
        // Binding the fragment lets the layout call its methods directly.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // An outside tap does not dismiss the result.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, after the dialog window exists, so the sizing applies. Width is 75% of
        // the screen, for example 1080 px wide gives 810; height is 170 dp converted to pixels.
        double screenWidth = DeviceUtil2.getScreenWidth(getActivity());
        applyWindowParams(17, (int) (screenWidth * 0.75d), DeviceUtil2.dpToPx(170.0f));
    }
}
