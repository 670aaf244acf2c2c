/*
 * Shows a game message banner that slides in and hides itself after five seconds.
 * showMxGameMessage() cancels any pending hide, builds HTML text from the message, and once the
 * layout has run it plays the enter animation and schedules runnable. That runnable hides the
 * content, clears isShowing and tells the listener. stopAnim() and detaching from the window
 * cancel the timer, and banner clicks are debounced before reaching the listener.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.GameMxMessage;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

/**
 * 秒秀游戏消息控件
 */

public class ShowMxGameMsgView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private RelativeLayout contentLayout;
    private TextView contentView;
    private Animation enterAnim;
    private int screenWidth;
    private ShowMxGameMsgListener msgListener;
    /**
     * True from showMxGameMessage() until the hide runnable runs or stopAnim() is called;
     * isShowFull() returns it.
     */
    private boolean isShowing;


    public ShowMxGameMsgView(Context context) {
        this(context, null);
    }

    public ShowMxGameMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowMxGameMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        contentLayout = findViewById(R.id.rl_game_message);
        contentView = findViewById(R.id.tv_inContent);
        screenWidth = DeviceUtil2.getScreenWidth(context);
        contentLayout.setOnClickListener(this);
        // A TextView only scrolls its text in marquee mode while it is selected.
        contentView.setSelected(true);
    }

    public void showMxGameMessage(GameMxMessage message) {
        // Removing the pending hide first gives each new message its own full five seconds, rather
        // than ending when the previous one's timer fires.
        stopAnim();
        setVisibility(View.VISIBLE);
        isShowing = true;
        String content;
        // Type 2 uses the lucky text with times and gift value; any other type falls back to the
        // battle text with only the user and boss names.
        if (message.getType() == 2) {
            content = AppHolder.getInstance().getString(R.string.game_mx_lucky_content, message.getUsername(), message.getBossname(), message.getTimes(), message.getGiftValue());
        } else {
            content = AppHolder.getInstance().getString(R.string.game_mx_battle_content, message.getUsername(), message.getBossname());
        }
        contentView.setText(Html.fromHtml(content));
        contentLayout.setVisibility(View.VISIBLE);
        // Posting defers the animation until contentLayout has been laid out, and the five-second
        // timer starts together with the animation.
        contentLayout.post(() -> {
            playEnterAnim();
            postDelayed(runnable, 5 * 1000);
        });
    }

    private void playEnterAnim() {
        if (enterAnim == null) {
            enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.enter_room_left_to_right);
        }
        startAnimation(enterAnim);
        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Hides only contentLayout; the view itself stays VISIBLE, and the next showMxGameMessage()
     * makes contentLayout visible again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            contentLayout.setVisibility(View.GONE);
            isShowing = false;
            if (null != msgListener) {
                msgListener.onMsgHidden();
            }
            if (null != enterAnim) {
                clearAnimation();
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending hide so runnable does not run after detach; onMsgHidden is not
        // called in that case.
        stopAnim();
    }

    /**
     * Cancels the timer and clears the flag but neither hides the banner nor notifies the
     * listener.
     */
    public void stopAnim() {
        removeCallbacks(runnable);
        isShowing = false;
    }

    public void setShowMxMsgListener(ShowMxGameMsgListener msgListener) {
        this.msgListener = msgListener;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before they reach the listener.
        if (ClickUtil.isFastClick()) return;
        if (msgListener != null) {
            msgListener.onMsgClicked();
        }
    }

    public boolean isShowFull() {
        return isShowing;
    }

    public interface ShowMxGameMsgListener {
        void onMsgClicked();

        void onMsgHidden();
    }


}
