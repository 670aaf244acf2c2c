/*
 * Builds a small white dialog entirely in code: a centred message taken from the arguments, with a
 * confirm button under it that only closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

/**
 * Why a lottery could not start (server codes 205 and 206 in DrawLotteryActivity): the server's
 * text from the "tips" argument and a button that closes the dialog.
 */
public class BeginLotteryFailDF extends BaseDialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        // 20dp in pixels, used both as the padding on every side and as the button's top margin.
        // For example, at density 2.5 that is 50px.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView tips = new TextView(inflater.getContext());
        tips.setTextColor(Color.BLACK);
        tips.setGravity(Gravity.CENTER);
        Bundle arguments = getArguments();
        // If there are no arguments or no "tips" key, the text is null and the message shows as
        // empty.
        tips.setText(arguments != null ? arguments.getString("tips") : null);
        root.addView(tips, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(inflater.getContext());
        confirm.setText("确定");
        // The button only dismisses. No result goes back to the caller.
        confirm.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        root.addView(confirm, buttonParams);
        return root;
    }
}
