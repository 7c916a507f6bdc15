package com.valberix.mobile.android.aframe.widget.video;

import java.io.Serializable;

/**
 * A video a MyVideoPlayer shows: its cover picture and its address.
 */
public class StudyVideoDto implements Serializable {

    /**
     * Serializable, so it can be put in Intent or Bundle extras. videoUrl is null while the server
     * still converts the video.
     */
    private final String coverUrl;
    private final String videoUrl;

    public StudyVideoDto(String coverUrl, String videoUrl) {
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
