/*
 * Keeps one shared MediaPlayer in a static field. cease stops and releases it, then nulls the
 * field, so calls after the first do nothing.
 */
package com.dalrevex.app.utils;

import android.media.MediaPlayer;

/**
 * The task reminder sound.
 */
public class PlayerUtils {
    private static MediaPlayer player;

    /**
     * Stops the reminder sound if one plays.
     */
    public static void cease() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
