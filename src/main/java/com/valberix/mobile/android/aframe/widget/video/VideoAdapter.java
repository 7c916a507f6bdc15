package com.valberix.mobile.android.aframe.widget.video;

/**
 * Where a MyVideoPlayer asks for a video by id (while the server still converts an upload, it
 * answers null or a video without an address, and the player asks again).
 */
public interface VideoAdapter {
    /** Runs off the UI thread. */
    StudyVideoDto queryVideo(String videoId);
}
