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

import com.zalveren.miaolive.callback.RoomEventListener2;
import com.zalveren.miaolive.model.Gift;

/**
 * The first-time tip for a follow gift: it names the gift, and confirming hands it to the room, which sends it to follow the anchor's hot gift. The room shows it once (a KvStore flag).
 */
public class FollowGiftTipDF extends BaseDialogFragment {
    private Gift gift;
    private RoomEventListener2 listener;

    public static FollowGiftTipDF newInstance(Gift gift) {
        FollowGiftTipDF fragment = new FollowGiftTipDF();
        Bundle bundle = new Bundle();
        bundle.putParcelable("gift", gift);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setRoomEventListener(RoomEventListener2 listener) {
        this.listener = listener;
    }

    public void setListener(RoomEventListener2 listener) {
        this.listener = listener;
    }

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
        int padding = (int) (20 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView tip = new TextView(inflater.getContext());
        tip.setTextColor(Color.BLACK);
        tip.setGravity(Gravity.CENTER);
        tip.setText(gift != null ? "跟送礼物: " + gift.getName() : "跟送礼物: ");
        root.addView(tip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(inflater.getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(inflater.getContext());
        cancel.setText("取消");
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

    /**
     * The room sends the gift; the tip closes either way.
     */
    private void onConfirmClick(View view) {
        if (listener != null && gift != null) {
            listener.onFollowGiftRequested(gift);
        }
        dismiss();
    }
}
