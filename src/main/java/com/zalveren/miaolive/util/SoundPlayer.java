/*
 * Plays one raw sound resource at a time through a single static MediaPlayer, guarded by the class
 * lock that play, stop and the completion listener share. play always stops the previous sound
 * first, and a finished or stopped player is released and the field cleared.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 播放一段音效（raw 资源），同一时间只播一段
 */
public class SoundPlayer {

    private static MediaPlayer player;

    /**
     * Stops any sound still playing, then plays rawRes. onComplete runs when a sound that does not
     * loop ends, and also when the sound cannot be played, so the caller's effect still ends.
     */
    public static synchronized void play(Context context, boolean loop, int rawRes, Runnable onComplete) {
        // This happens before the context check, so play(null, ...) still stops the current sound.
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
        player = mediaPlayer;
        mediaPlayer.setLooping(loop);
        // With looping on, MediaPlayer reports no completion, so a looping sound plays until
        // stop() or the next play.
        mediaPlayer.setOnCompletionListener(mp -> {
            synchronized (SoundPlayer.class) {
                // A newer play may already have replaced the field, so it is cleared only when it
                // still holds this player.
                if (player == mp) {
                    player = null;
                }
            }
            mp.release();
            if (onComplete != null) {
                onComplete.run();
            }
        });
        mediaPlayer.start();
    }

    /**
     * Releases the player without running any onComplete.
     */
    public static synchronized void stop() {
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (IllegalStateException e) {
            // already stopped
        }
        player.release();
        player = null;
    }
}
