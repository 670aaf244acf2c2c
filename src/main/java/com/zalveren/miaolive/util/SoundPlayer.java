package com.zalveren.miaolive.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one sound effect at a time from the app's raw resources; onComplete runs when it ends.
 */
public final class SoundPlayer {

    private static MediaPlayer player;

    private SoundPlayer() {
    }

    public static synchronized void play(Context context, boolean loop, int rawRes, Runnable onComplete) {
        stop();
        if (context == null) {
            return;
        }
        MediaPlayer mediaPlayer = MediaPlayer.create(context, rawRes);
        if (mediaPlayer == null) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        mediaPlayer.setLooping(loop);
        mediaPlayer.setOnCompletionListener(mp -> {
            synchronized (SoundPlayer.class) {
                if (player == mp) {
                    player = null;
                }
            }
            mp.release();
            if (onComplete != null) {
                onComplete.run();
            }
        });
        player = mediaPlayer;
        mediaPlayer.start();
    }

    public static synchronized void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started
            }
            player.release();
            player = null;
        }
    }
}
