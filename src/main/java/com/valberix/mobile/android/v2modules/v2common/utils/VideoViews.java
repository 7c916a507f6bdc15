package com.valberix.mobile.android.v2modules.v2common.utils;

import android.view.View;

import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;

/** The v2 screens' stored videos (a resume's, a company's, a post's) in their players. */
public final class VideoViews {

	/**
	 * Static helpers only; never instantiated.
	 */
	private VideoViews() {
	}

	/** Points the player root shows under id at a stored video (played when tapped) with its cover. */
	public static void showVideo(View root, int id, String videoUrl, String coverUrl) {
		View view = root.findViewById(id);
		// Nothing changes when the view is missing or not a player, or when the url is null or
		// empty.
		if (view instanceof MyVideoPlayer && videoUrl != null && videoUrl.length() > 0) {
			MyVideoPlayer player = (MyVideoPlayer) view;
			player.setVideoPath(videoUrl);
			player.setCoverPath(coverUrl);
			player.showPlayer();
		}
	}
}
