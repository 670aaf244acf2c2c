/*
 * Shows the voice_empty layout with its content pushed below the status bar. The fragment
 * registers itself as the layout's click listener, but its onClick ignores every click.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.databinding.VoiceEmptyBinding;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

public class VoiceEmptyFragment extends BaseFragment implements View.OnClickListener {

    private VoiceEmptyBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_empty, container, false);
        binding.setClickListener(this);
        // The cast requires contentView to sit in a ConstraintLayout. The top margin is the status
        // bar height plus 5dp: for example, a 72px status bar plus 5dp converted to 15px gives
        // 87px.
        if (Build.VERSION.SDK_INT >= 19) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.contentView.getLayoutParams();
            layoutParams.topMargin = DeviceUtil2.getStatusBarHeight() + DeviceUtil2.dpToPx(5.0F);
            binding.contentView.setLayoutParams(layoutParams);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }
}
