/*
 * Reuses the add-post screen for editing by swapping in an edit detail adapter. It fills in the
 * post id and the video id whenever the parent has none. The post id comes from the activity's
 * postId parameter, and the video id comes from the videoId field of the first adapter item.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.hpost.model.adapter.HrEditPostDetailAdapter;

import java.util.Map;

/**
 * 此类描述的是:编辑职位
 */
public class HrEditPostFragment extends HrPostAddFragment {

    private HrEditPostDetailAdapter hrEditPostDetailAdapter;
    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        if(hrEditPostDetailAdapter ==null){
            hrEditPostDetailAdapter = new HrEditPostDetailAdapter(this);
        }
        return hrEditPostDetailAdapter;
    }

    @Override
    public String getPostId() {
        String postId = super.getPostId();
        if(StringUtils.isEmpty(postId)){
            postId = mFrameActivity.getParamString("postId");
        }
        return postId;
    }

    @Override
    public String getVideoId() {
        String videoId = super.getVideoId();
        if(StringUtils.isEmpty(videoId)){
            // Reads the field directly, so getPlaneDataAdapter must have run first. The id it
            // finds is stored in the parent, so later calls return it without reading the adapter
            // again.
            Object item = hrEditPostDetailAdapter.getItem(0);
            if(item instanceof Map){
                videoId = (String) ((Map) item).get("videoId");
                super.setVideoId(videoId);
            }
        }
        return videoId;
    }
}
