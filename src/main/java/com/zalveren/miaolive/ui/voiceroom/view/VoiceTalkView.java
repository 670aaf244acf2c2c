/*
 * Builds all its views in code: a vertical column whose upper part, seatLayout, stacks the photo,
 * boss animation, emoji animation and mute badge, with the gift counter below. The oval ring
 * drawable is seatLayout's background, so setTalking only changes its stroke. setSeatParam should
 * run first: it gives the circle its pixel size and stores the index setTalking reads. Until then
 * seatIndex is 0 and the ring takes the host color. Both animations go through playSvga.
 */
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
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.multiwater.R;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A guest seat of the voice room: the seat circle (the guest's photo, or a lock on a locked free
 * seat; a free boss seat plays its boss animation instead), a ring while the guest talks, a mute
 * mark, the guest's gift counter under it, and the emojis the guest sends played over the seat.
 */
public class VoiceTalkView extends LinearLayout {
    private final FrameLayout seatLayout;
    private final CircleImageView seatImage;
    private final SVGAImageView bossView;
    /**
     * One drawable for the seat's whole life; setTalking changes its stroke in place instead of
     * replacing it.
     */
    private final GradientDrawable ring = new GradientDrawable();
    private final SVGAImageView emojiView;
    private final TextView muteView;
    private final TextView counterView;
    /**
     * Set by setSeatParam; it is 0 until then, which setTalking treats as the host seat.
     */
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

        seatImage = new CircleImageView(context);
        seatImage.setId(R.id.iv_seat);
        seatLayout.addView(seatImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        bossView = new SVGAImageView(context);
        bossView.setId(R.id.iv_boss);
        bossView.setVisibility(GONE);
        seatLayout.addView(bossView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Added after the photo and boss views, so emojis draw over them; the mute badge, added
        // last, draws over everything at the bottom end.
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
        // The cast holds because the constructor added seatLayout to this LinearLayout with
        // LinearLayout params.
        LayoutParams params = (LayoutParams) seatLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        seatLayout.setLayoutParams(params);
    }

    /**
     * Shows what sits on the seat: the guest's photo, a lock on a locked free seat, an empty
     * seat mark on an open one. A free boss seat hides the seat circle and plays its boss animation.
     */
    public void setLockSeat(VideoChatSeatInfo seatInfo, int index) {
        RoomUser user = seatInfo.getUser();
        // Cases are checked in order: a free seat with boss status 1 loops the boss animation
        // (loops 0); a guest with idx above 0 shows the photo even on a locked seat; a free locked
        // seat shows the lock; any other free seat shows the empty mark. getUser() must return a
        // user, since it is read at once.
        boolean freeBossSeat = user.getIdx() <= 0 && user.getBossStatus() == 1;
        seatImage.setVisibility(freeBossSeat ? GONE : VISIBLE);
        bossView.setVisibility(freeBossSeat ? VISIBLE : GONE);
        if (freeBossSeat) {
            playSvga(bossView, user.getBossSvgaUrl(), 0);
        } else if (user.getIdx() > 0) {
            seatImage.setImage(user.getPhoto());
        } else if (user.isLock()) {
            seatImage.setImageResource(R.drawable.preview_lock_room_icon_2);
        } else {
            seatImage.setImageResource(R.drawable.voice_seat_empty);
        }
    }

    /** The gift value the guest received; nIndex is the guest's seat number in the room. */
    public void setGiftCounter(long cashCount, int nIndex) {
        // Shows the raw number with no grouping: 12500 appears as "12500".
        counterView.setText(String.valueOf(cashCount));
    }

    /** A ring shows while the guest's voice comes through; the host's seat (0) rings gold. */
    public void setTalking(boolean talking) {
        // Converts 2 dp to pixels, e.g. 6 px at density 3; a stroke width of 0 hides the ring
        // while the fill stays.
        int stroke = (int) (2 * getResources().getDisplayMetrics().density);
        ring.setStroke(talking ? stroke : 0, seatIndex == 0 ? 0xFFFFD700 : Color.WHITE);
        // The drawable was changed in place, so the layout is asked to redraw.
        seatLayout.invalidate();
    }

    /** Marks the seat muted while the guest's audio is closed. */
    public void setOtherMute(boolean openAudio) {
        muteView.setVisibility(openAudio ? GONE : VISIBLE);
    }

    /** Plays the emoji's animation once over the seat; an emoji without one shows nothing. */
    public void addEmoji(Emoji emoji) {
        if (emoji == null || emoji.getEmojiSvga() == null) return;
        // With loops 1 the emoji plays once; a newer emoji replaces the previous one on the same
        // view once decoded.
        playSvga(emojiView, emoji.getEmojiSvga(), 1);
    }

    /** Plays the animation at svgaUrl in view, loops times (0 repeats it); a bad URL shows nothing. */
    private void playSvga(SVGAImageView view, String svgaUrl, int loops) {
        if (svgaUrl == null) return;
        URL url;
        try {
            // Parsing comes first, so a malformed string returns before any download starts.
            url = new URL(svgaUrl);
        } catch (MalformedURLException e) {
            return;
        }
        // Decoding runs asynchronously with a new parser per call; when requests overlap,
        // whichever finishes last sets the view's item. onError leaves the view showing what it
        // had.
        new SVGAParser(getContext()).decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                view.setVideoItem(videoItem);
                view.setLoops(loops);
                view.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }
}
