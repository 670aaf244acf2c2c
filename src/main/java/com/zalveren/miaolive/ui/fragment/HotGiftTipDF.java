/*
 * Base for the gift tip dialogs. It reads a Gift from the "gift" argument, builds centred text
 * with cancel and confirm buttons in code, and leaves the text prefix and the confirm action to
 * subclasses. onCreateView sets the gift field before any click is possible. A confirm tap calls
 * the subclass only for a non-null gift and then closes.
 */
package com.zalveren.miaolive.ui.fragment;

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
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.model.Gift;

/**
 * The first-time tip for a hot gift the user follows or intercepts: it names the gift, and
 * confirming hands it to the room, which sends it. The room shows it once (a KvStore flag).
 */
abstract class HotGiftTipDF extends BaseDialogFragment {
    /**
     * Package-private and set in onCreateView. It is null when the arguments hold no gift, and
     * then confirming sends nothing.
     */
    Gift gift;

    /**
     * Shown under the class's simple name, at most once per manager (see show2).
     */
    public void show(@NonNull FragmentManager manager) {
        show2(manager);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        gift = arguments != null ? arguments.getParcelable("gift") : null;
        // 20dp in pixels, used both for the inner padding and for the button row's top margin.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView tip = new TextView(inflater.getContext());
        tip.setTextColor(Color.BLACK);
        tip.setGravity(Gravity.CENTER);
        // prefix is called from onCreateView, so a subclass must be able to return it from a
        // constant. With no gift, the text is the prefix alone.
        tip.setText(gift != null ? prefix() + gift.getName() : prefix());
        root.addView(tip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(inflater.getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(inflater.getContext());
        cancel.setText("取消");
        // Cancel only closes the tip; confirm is never called.
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel);
        Button confirm = new Button(inflater.getContext());
        confirm.setText("确定");
        confirm.setOnClickListener(this::onConfirmClick);
        buttons.addView(confirm);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        root.addView(buttons, buttonParams);
        return root;
    }

    /** The tip's text before the gift's name. */
    abstract String prefix();

    /** Hands the gift to the room, which sends it. */
    abstract void confirm(Gift gift);

    /**
     * The room sends the gift; the tip closes either way.
     */
    private void onConfirmClick(View view) {
        if (gift != null) {
            confirm(gift);
        }
        // The tip closes after confirm returns, so the listener runs while the fragment is still
        // attached.
        dismiss();
    }
}
