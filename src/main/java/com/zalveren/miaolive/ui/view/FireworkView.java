/*
 * Builds three hidden TextView lines stacked vertically, each paired with an idx field holding the
 * sender of what it shows, with -1 meaning nothing. The open, show and start methods fill a line,
 * record its idx and make both the line and the whole view visible. The matching close and end
 * methods hide only their own line and reset its idx, leaving the container visible. Only the
 * countdown line is driven by a CountDownTimer; cancelTimer keeps it to at most one, and the
 * detach hook stops it.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkFirecracker;
import com.zalveren.miaolive.model.FireworkTransfer;

/**
 * The room's firework strip (room messages 40000-40005): the transfer line that announces who
 * lit a firework for whom, the countdown before it goes off, and the description of the firework
 * that went off. Tapping a line hands its sender's idx to the click listener.
 */
public class FireworkView extends LinearLayout {

    public interface OnFireworkClickListener {
        void onFireworkClick(int userIdx);
    }

    private final TextView transferText;
    private final TextView countDownText;
    private final TextView descText;
    private OnFireworkClickListener onFireworkClickListener;
    private CountDownTimer countDownTimer;
    /**
     * -1 marks a line with no sender, and notifyClick ignores it.
     */
    private int transferFromIdx = -1;
    private int countDownFromIdx = -1;
    private int descFromIdx = -1;

    public FireworkView(Context context) {
        this(context, null);
    }

    public FireworkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FireworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        transferText = addLine(context);
        countDownText = addLine(context);
        descText = addLine(context);
        transferText.setOnClickListener(v -> notifyClick(transferFromIdx));
        countDownText.setOnClickListener(v -> notifyClick(countDownFromIdx));
        descText.setOnClickListener(v -> notifyClick(descFromIdx));
    }

    private TextView addLine(Context context) {
        TextView line = new TextView(context);
        line.setTextColor(Color.WHITE);
        line.setGravity(Gravity.CENTER_VERTICAL);
        // The padding is worked out by hand from density, e.g. 18px at density 3, with half that
        // above and below.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        line.setPadding(padding, padding / 2, padding, padding / 2);
        line.setVisibility(GONE);
        addView(line, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    private void notifyClick(int userIdx) {
        // Only positive idx values reach the listener, so both the -1 reset value and 0 are
        // dropped.
        if (onFireworkClickListener != null && userIdx > 0) {
            onFireworkClickListener.onFireworkClick(userIdx);
        }
    }

    public void setOnFireworkClickListener(OnFireworkClickListener listener) {
        this.onFireworkClickListener = listener;
    }

    /** A firework is passed on: who lit it for whom. */
    public void openTransfer(FireworkTransfer transfer) {
        transferFromIdx = transfer.getFromIdx();
        transferText.setText(transfer.getFromName() + " 为 " + transfer.getToName() + " 点燃了烟花");
        transferText.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void closeTransfer() {
        transferText.setVisibility(GONE);
        transferFromIdx = -1;
    }

    /** Counts down the firecracker's lastTime seconds; a new countdown replaces a running one. */
    public void startCountDown(FireworkFirecracker firecracker) {
        // Cancelling first stops the old timer's onFinish from hiding the line the new countdown
        // is about to use.
        cancelTimer();
        countDownFromIdx = firecracker.getFromIdx();
        final String name = firecracker.getFromName();
        countDownText.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        // lastTime is multiplied as a long, so a large seconds value cannot overflow int
        // milliseconds.
        countDownTimer = new CountDownTimer(firecracker.getLastTime() * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are floored, so 4999ms remaining shows 4.
                countDownText.setText(name + " 的烟花 " + (millisUntilFinished / 1000L) + "s 后绽放");
            }

            @Override
            public void onFinish() {
                // Only the line is hidden; countDownFromIdx keeps its value until endCountDown or
                // the next startCountDown.
                countDownText.setVisibility(GONE);
            }
        };
        countDownTimer.start();
    }

    public void endCountDown() {
        cancelTimer();
        countDownText.setVisibility(GONE);
        countDownFromIdx = -1;
    }

    /** The firework went off: who lit it for whom. */
    public void showFireworkDesc(Firework firework) {
        descFromIdx = firework.getFromIdx();
        descText.setText(firework.getFromName() + " 为 " + firework.getToName() + " 燃放了烟花");
        descText.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void closeFireworkDesc() {
        descText.setVisibility(GONE);
        descFromIdx = -1;
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the timer would keep updating the line after the view is removed.
        cancelTimer();
    }
}
