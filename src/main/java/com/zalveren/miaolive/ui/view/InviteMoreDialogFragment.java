/*
 * Builds a bottom sheet in code with two full-width text rows: report opens ReportActivity and
 * then dismisses, while cancel only dismisses. onCreateView assembles the vertical layout through
 * option. onStart then pins the dialog's window to the bottom, at full width and content height,
 * through applyWindowParams from BaseDialogFragment.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.ui.activity.ReportActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

/**
 * The "more" sheet of an invite, shown under the tag "reportPopupWindow": report, or cancel. The
 * live room closes it when an anchor's live ends.
 */
public class InviteMoreDialogFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is built in code rather than inflated, so the inflater only lends its
        // context.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(option(inflater, "举报", v -> {
            // requireContext throws if the fragment is no longer attached, so the click must come
            // while the sheet is showing.
            startActivity(new Intent(requireContext(), ReportActivity.class));
            dismiss();
        }));
        root.addView(option(inflater, "取消", v -> dismiss()));
        return root;
    }

    private TextView option(LayoutInflater inflater, String text, View.OnClickListener listener) {
        TextView option = new TextView(inflater.getContext());
        // 14dp converted to pixels, e.g. 42px on each side at a density of 3.0.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        option.setPadding(padding, padding, padding, padding);
        option.setGravity(Gravity.CENTER);
        option.setTextColor(Color.BLACK);
        option.setText(text);
        option.setOnClickListener(listener);
        option.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return option;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is applied in onStart, after super, because the dialog's window is only ready to
        // be positioned then.
        applyWindowParams(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
