/*
 * Builds its single item from the hosting activity's params videoPath and coverPath, then binds
 * both paths to the MyVideoPlayer in the fragment's view. bindView receives the map that loadItem
 * returned.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.model.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * The recorded answer to preview (params videoPath and coverPath), put into the player.
 */
public class TalentAnswerAdapter extends PlaneDataAdapter {

	public TalentAnswerAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		// Assumes the adapter belongs to a BaseFrameFragment; any other fragment throws
		// ClassCastException here.
		BaseFrameFragment f = (BaseFrameFragment) fragment;
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("videoPath", f.getParamStringActivity("videoPath"));
		item.put("coverPath", f.getParamStringActivity("coverPath"));
		return item;
	}

	@Override
	protected void bindView(Object item) {
		View view = fragment.getView();
		// When the fragment has no view yet, nothing is bound and the paths are not applied.
		if (view != null) {
			MyVideoPlayer player = (MyVideoPlayer) view.findViewById(R.id.mvp);
			// The values are cast to String; a missing param arrives here as null.
			player.setVideoPath((String) ((Map<?, ?>) item).get("videoPath"));
			player.setCoverPath((String) ((Map<?, ?>) item).get("coverPath"));
		}
	}
}
