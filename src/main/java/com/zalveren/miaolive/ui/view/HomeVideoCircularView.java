/*
 * Stacks a TextureView under a cover image and clips both to an oval. play stores the url and
 * starts a muted MediaPlayer as soon as a surface exists, either at once or in
 * onSurfaceTextureAvailable. The cover hides only once the player is prepared, and stop releases
 * the player and shows the cover again. The url survives a lost surface, so playback resumes when
 * a new one arrives.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tg.base.view.PhotoView;

/**
 * Circular live preview of a recommended anchor: the cover picture shows until the stream is
 * ready, then the muted stream plays in the circle. stop() ends it and brings the cover back.
 */
public class HomeVideoCircularView extends FrameLayout implements TextureView.SurfaceTextureListener {

    private final TextureView textureView;
    private final PhotoView coverView;
    /**
     * Non-null from startPlayer until stop; at most one exists, since play always stops first.
     */
    private MediaPlayer player;
    private Surface surface;
    /**
     * The stream to start once a surface is ready; null after stop.
     */
    private String pendingUrl;
    /**
     * True only between the player's prepared callback and the next stop.
     */
    private boolean playVideo;

    public HomeVideoCircularView(Context context) {
        this(context, null);
    }

    public HomeVideoCircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new PhotoView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The oval follows the view's current size, and clipToOutline cuts both video and cover to
        // it, which gives the circle.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    /**
     * Shows the cover and starts the stream at url; a new call replaces the running stream.
     */
    public void play(String url, String coverUrl) {
        stop();
        coverView.setImage(coverUrl);
        pendingUrl = url;
        // Without a surface the url only waits; onSurfaceTextureAvailable starts it.
        if (surface != null) {
            startPlayer();
        }
    }

    public boolean isPlayVideo() {
        return playVideo;
    }

    public void stop() {
        pendingUrl = null;
        playVideo = false;
        coverView.setVisibility(VISIBLE);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void startPlayer() {
        // A null or empty url starts nothing and leaves the cover shown.
        if (pendingUrl == null || pendingUrl.isEmpty()) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Both channels at 0, so the preview is silent.
            player.setVolume(0f, 0f);
            player.setSurface(surface);
            player.setDataSource(pendingUrl);
            player.setOnPreparedListener(mp -> {
                mp.start();
                playVideo = true;
                coverView.setVisibility(GONE);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                // Returning true marks the error as handled, so the player does not go on to its
                // completion callback.
                stop();
                return true;
            });
            // prepareAsync returns at once; the cover stays until the prepared callback runs.
            player.prepareAsync();
        } catch (Exception e) {
            // Any failure during setup, such as an unusable url, releases the half-made player and
            // keeps the cover.
            stop();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        // The player == null check keeps a second surface callback from starting a duplicate
        // player.
        if (pendingUrl != null && player == null) {
            startPlayer();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        String url = pendingUrl;
        stop();
        // Kept, so the stream starts again when the view comes back.
        pendingUrl = url;
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the texture itself, since nothing draws to
        // it after this.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
