package com.valberix.mobile.android.common.video.adapter;

import androidx.fragment.app.Fragment;

import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.widget.video.StudyVideoDto;
import com.valberix.mobile.android.aframe.widget.video.VideoAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * Asks the backend for an uploaded video (a résumé or post video) by its id: its address and
 * cover once it is converted.
 */
public class VideoPlayerAdapter implements VideoAdapter {

    private final Fragment fragment;

    public VideoPlayerAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public StudyVideoDto queryVideo(String videoId) {
        // A null record gives a null result to the caller.
        Map<String, Object> video = ModuleData.record(ModuleData.post("/mobile/mod104/video/queryVideo.do",
                ModuleData.params().add("videoId", videoId)));
        if (video == null) {
            return null;
        }
        // StudyVideoDto gets the cover address first, then the video address; both go through
        // toStringSafe.
        return new StudyVideoDto(DataUtils.toStringSafe(video.get("coverUrl")), DataUtils.toStringSafe(video.get("videoUrl")));
    }
}
