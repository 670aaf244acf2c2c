/*
 * Full-screen dialog that walks through a list of guide views one at a time. Each tap on the
 * dialog advances to the next view, and the tap after the last one dismisses it. Callers set the
 * steps, and optionally a parallel list of views to highlight, before the dialog is shown; the
 * first step appears in onViewCreated. Each displayed step is reported to the progress listener
 * with its zero-based index and the total.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.GuideSequenceViewBinding;
import com.zalveren.miaolive.ui.view.InnerGuideFrameLayout;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.List;

/**
 * 序列引导弹窗
 */
public class GuideSequenceFragment extends BaseDialogFragment implements View.OnClickListener {

    private GuideSequenceViewBinding binding;
    /**
     * Left at 0 when steps are null or empty, so nothing is shown and the first tap dismisses the
     * dialog.
     */
    private int stepCount;
    /**
     * Index of the next step to show; it is incremented after each step is displayed.
     */
    private int stepIndex;
    private List<View> steps;
    private int statusBarHeight;
    /**
     * 要高亮显示的view
     */
    private List<View> targetViews;
    private OnGuideProgressListener progressListener;

    public void setProgressListener(OnGuideProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /** The same, under the name the multi-person room uses. */
    public void setOnStepListener(OnGuideProgressListener progressListener) {
        setProgressListener(progressListener);
    }

    public void setSteps(List<View> steps) {
        setStepsWithTargets(steps, null);
    }

    /**
     * When targetViews is given, it is read at the same index as steps, so it needs at least as
     * many entries.
     */
    public void setStepsWithTargets(List<View> steps, List<View> targetViews) {
        this.steps = steps;
        this.targetViews = targetViews;
        if (steps != null && steps.size() > 0) {
            stepCount = steps.size();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.guide_sequence_view, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        //移除背景
        getDialog().getWindow().setDimAmount(0);
        // Centered and matching the parent in both directions.
        applyWindowParams(Gravity.CENTER, matchParent, matchParent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusBarHeight = DeviceUtil2.getStatusBarHeight();
        showNextStep();
    }

    private void showNextStep() {
        if (stepCount > stepIndex) {
            binding.frame.removeAllViews();
            binding.frame.addView(steps.get(stepIndex));

            // 通知 InnerGuideFrameLayout 绘制高亮区域（如果提供了 targetViews）
            FrameLayout guideLayout = steps.get(stepIndex).findViewById(R.id.frameLayout);
            // The step's frameLayout view must be an InnerGuideFrameLayout, because
            // highlightTarget casts it.
            if (guideLayout != null && targetViews != null) {
                View targetView = targetViews.get(stepIndex);
                // A height of 0 means the target has not been laid out yet, so the highlight is
                // posted to run after its pending layout, when its size is known.
                if (targetView.getHeight() == 0) {
                    // View 此时还没有 layout，通过 post 延迟获取尺寸
                    targetView.post(() ->
                        highlightTarget(guideLayout, targetView)
                    );
                } else {
                    highlightTarget(guideLayout, targetView);
                }
            }

            if (progressListener != null) {
                // Reported before the index advances. With 3 steps the listener sees (0, 3) on
                // creation, then (1, 3) and (2, 3) on the next two taps; the third tap dismisses.
                progressListener.onGuideProgress(stepIndex, stepCount);
            }

            stepIndex++;
        }
    }

    private void highlightTarget(FrameLayout guideLayout, View targetView) {
        ((InnerGuideFrameLayout) guideLayout).setTargetView(targetView, statusBarHeight);
        guideLayout.invalidate();
    }

    @Override
    public void onClick(View view) {
        // After dismiss, showNextStep does nothing because the index has already reached the
        // count.
        if (stepIndex >= stepCount) {
            dismiss();
        }
        showNextStep();
    }

    @Override
    public void onDestroy() {
        // Cleared so the caller's listener is not held once the dialog is gone.
        progressListener = null;
        super.onDestroy();
    }

    public interface OnGuideProgressListener {

        void onGuideProgress(int stepIndex, int allStepCount);
    }
}
