/*
 * Plays one stream URL in a TextureView under a cover photo and lets the user drag the view
 * sideways. The MediaPlayer only starts once both a URL and a Surface exist, so startPlayer runs
 * from play or from onSurfaceTextureAvailable, whichever comes last. The prepared callback hides
 * the cover; errors, completion, surface loss and detaching release the player.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tg.base.view.PhotoView;

/**
 * The small preview of the room's public anchor: the anchor's stream plays over its photo. The
 * preview can be dragged sideways; dragged past a screen edge it counts as out of screen, hides
 * and tells the OnOutScreenListener, until resetLocation puts it back.
 */
public class AnchorView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public interface OnOutScreenListener {
        void onOutScreen();
    }

    private final TextureView textureView;
    private final PhotoView coverView;
    /**
     * Non-null only between startPlayer and stopPlayer; play uses it to tell whether the current
     * URL is already playing.
     */
    private MediaPlayer player;
    private Surface surface;
    private String url;
    private boolean outScreen;
    private OnOutScreenListener outScreenListener;
    /**
     * Finger position and translation at ACTION_DOWN; moves, snap-backs and the tap test are all
     * measured from them.
     */
    private float downRawX;
    private float downTranslationX;

    public AnchorView(Context context) {
        this(context, null);
    }

    public AnchorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new PhotoView(context);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnOutScreenListener(OnOutScreenListener listener) {
        this.outScreenListener = listener;
    }

    public boolean isOutScreen() {
        return outScreen;
    }

    /** Plays url, with photo shown until the first frame; the same url keeps playing. */
    public void play(String url, String photo) {
        coverView.setImage(photo);
        if (url != null && url.equals(this.url) && player != null) {
            return;
        }
        // The photo covers the texture again until the new stream's first frame is ready.
        coverView.setVisibility(View.VISIBLE);
        stopPlayer();
        this.url = url;
        startPlayer();
    }

    public void stop() {
        stopPlayer();
        // Clearing url keeps a later onSurfaceTextureAvailable from restarting the stream.
        url = null;
        coverView.setVisibility(View.VISIBLE);
    }

    /** Puts a dragged-away preview back in its place. */
    public void resetLocation() {
        setTranslationX(0);
        outScreen = false;
    }

    private void startPlayer() {
        if (url == null || url.isEmpty() || surface == null) {
            // Starts in onSurfaceTextureAvailable once there is a surface.
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setSurface(surface);
            player.setDataSource(url);
            player.setOnPreparedListener(this::onPrepared);
            // Any error releases the player; returning true marks it handled, so MediaPlayer does
            // not also call the completion listener.
            player.setOnErrorListener((mp, what, extra) -> {
                stopPlayer();
                return true;
            });
            player.setOnCompletionListener(mp -> stopPlayer());
            player.prepareAsync();
        } catch (Exception e) {
            stopPlayer();
        }
    }

    private void onPrepared(MediaPlayer mp) {
        mp.start();
        coverView.setVisibility(View.GONE);
    }

    private void stopPlayer() {
        if (player != null) {
            // Listeners are dropped before release so none of them calls back into this view after
            // the player is gone.
            player.setOnPreparedListener(null);
            player.setOnErrorListener(null);
            player.setOnCompletionListener(null);
            player.release();
            player = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downTranslationX = getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(downTranslationX + event.getRawX() - downRawX);
                return true;
            case MotionEvent.ACTION_UP:
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                float left = getX();
                // Past either edge by half its width, the preview is put away.
                if (left + getWidth() / 2f < 0 || left + getWidth() / 2f > screenWidth) {
                    // getX includes the translation. For a 200px view on a 1080px screen, left
                    // -120 puts its centre at -20 and it goes away; left 900 puts it at 1000 and
                    // it stays.
                    outScreen = true;
                    stop();
                    setVisibility(View.GONE);
                    if (outScreenListener != null) {
                        outScreenListener.onOutScreen();
                    }
                } else if (Math.abs(event.getRawX() - downRawX) < getWidth() / 10f) {
                    // A finger that moved less than a tenth of the width (20px for a 200px view)
                    // counts as a tap: the view returns and clicks. A longer drag that stays on
                    // screen leaves the view where it was dropped.
                    setTranslationX(downTranslationX);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setTranslationX(downTranslationX);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        // The player only starts here if none is running, as when play came before the surface
        // existed.
        surface = new Surface(texture);
        if (player == null) {
            startPlayer();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        // The player lets go of the surface before it is released; url is kept, so a new surface
        // restarts the same stream.
        stopPlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlayer();
    }
}
