package com.valberix.mobile.android.bean.uploadDown;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * Holds a video upload result: cover URL, résumé id, video id and video URL. All are independent
 * Strings with plain accessors.
 */
public class UploadVideoBean extends Basebean {
    /**
     * coverUrl and videoUrl are stored separately, and neither is derived from the other.
     */
    private String coverUrl;
    private String resumeId;
    private String videoId;
    private String videoUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getResumeId() {
        return resumeId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

}
