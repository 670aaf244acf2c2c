package com.zalveren.miaolive.ui.voiceroom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A guest seat of the voice room: the seat circle, a ring while the guest talks, a mute mark,
 * the guest's gift counter under it, and the emojis the guest sends played over the seat.
 */
public class VoiceTalkView extends LinearLayout {
    private final FrameLayout seatLayout;
    private final GradientDrawable ring = new GradientDrawable();
    private final SVGAImageView emojiView;
    private final TextView muteView;
    private final TextView counterView;
    private int seatIndex;

    public VoiceTalkView(Context context) {
        this(context, null);
    }

    public VoiceTalkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceTalkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        seatLayout = new FrameLayout(context);
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(0x33FFFFFF);
        seatLayout.setBackground(ring);
        addView(seatLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        emojiView = new SVGAImageView(context);
        seatLayout.addView(emojiView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        muteView = new TextView(context);
        muteView.setText("静音");
        muteView.setTextColor(Color.WHITE);
        muteView.setTextSize(9);
        muteView.setVisibility(GONE);
        seatLayout.addView(muteView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        counterView = new TextView(context);
        counterView.setTextColor(Color.WHITE);
        counterView.setTextSize(10);
        addView(counterView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The seat circle's size in pixels, and the seat's place (0 is the host). */
    public void setSeatParam(int width, int height, int index) {
        this.seatIndex = index;
        LayoutParams params = (LayoutParams) seatLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        seatLayout.setLayoutParams(params);
    }

    /** The gift value the guest received; nIndex is the guest's seat number in the room. */
    public void setGiftCounter(long cashCount, int nIndex) {
        counterView.setText(String.valueOf(cashCount));
    }

    /** A ring shows while the guest's voice comes through; the host's seat (0) rings gold. */
    public void setTalking(boolean talking) {
        int stroke = (int) (2 * getResources().getDisplayMetrics().density);
        ring.setStroke(talking ? stroke : 0, seatIndex == 0 ? 0xFFFFD700 : Color.WHITE);
        seatLayout.invalidate();
    }

    /** Marks the seat muted while the guest's audio is closed. */
    public void setOtherMute(boolean openAudio) {
        muteView.setVisibility(openAudio ? GONE : VISIBLE);
    }

    /** Plays the emoji's animation once over the seat; an emoji without one shows nothing. */
    public void addEmoji(Emoji emoji) {
        if (emoji == null || emoji.getEmojiSvga() == null) return;
        URL url;
        try {
            url = new URL(emoji.getEmojiSvga());
        } catch (MalformedURLException e) {
            return;
        }
        new SVGAParser(getContext()).decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                emojiView.setVideoItem(videoItem);
                emojiView.setLoops(1);
                emojiView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }
}
