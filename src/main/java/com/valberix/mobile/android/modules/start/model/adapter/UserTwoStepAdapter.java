/*
 * Loads the study video through TalentUserTwoStepBpo and puts it into the fragment's player. The
 * video path and cover image are set first, and then showPlayer is called.
 */
package com.valberix.mobile.android.modules.start.model.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.BitmapHelper;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.aframe.widget.video.StudyVideoDto;
import com.valberix.mobile.android.modules.start.model.bpo.TalentUserTwoStepBpo;

import java.util.Map;

/**
 * 人才第二步：示例视频，放进播放器
 */
public class UserTwoStepAdapter extends PlaneDataAdapter {

	public UserTwoStepAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		return new TalentUserTwoStepBpo(context).loadStudyVideo();
	}

	@Override
	protected void bindView(Object item) {
		Object dto = ((Map<?, ?>) item).get("studyvideo");
		View view = fragment.getView();
		// The instanceof check also rejects null, so when no video is present the player is left
		// untouched.
		if (view != null && dto instanceof StudyVideoDto) {
			MyVideoPlayer player = (MyVideoPlayer) view.findViewById(R.id.ply_talent_video);
			player.setVideoPath(((StudyVideoDto) dto).getVideoUrl());
			BitmapHelper.displayImage(context, ((StudyVideoDto) dto).getCoverUrl(), player.getVideoCover(), R.drawable.stub);
			// The player is shown only after its path and cover have been set.
			player.showPlayer();
		}
	}
}
