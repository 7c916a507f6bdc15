package com.valberix.mobile.android.aframe.util;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The one player of a video that a screen readies ahead of showing it (the study video of the user guide).
 */
public class VideoPlayerUtil {

    private static MediaPlayer player;

    /** Loads url (resolved against the server setting) into the player, off the UI thread; false when it can't. */
    public static synchronized boolean prepare(String url) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(HttpHelper.resolve(url));
            player.prepare();
            return true;
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            player.release();
            player = null;
            return false;
        }
    }

    /** Frees the player prepare left, if any, once the screen that readied it is gone. */
    public static synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
