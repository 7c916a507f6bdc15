package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.holder;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.player.NEVideoView;

/**
 * What a viewer of a live cast sees: the stream of the room ("rtmpPullUrl"), its chat room, and
 * the buttons to leave or to start a cast of his own.
 */
public class FaceTeleCastHolder extends FaceTeleCastHolder2 {

	private NEVideoView videoView;
	private ActionCallback onExitCallback;

	public FaceTeleCastHolder(BaseFrameFragment fragment) {
		super(fragment);
	}

	/** Plays the room's stream; the anchor is the one of the cast opened. */
	public void initPlayerView(View view, String roomId) {
		setRoomId(roomId);
		castInfo.setAnchor(fragment.getParamStringActivity("userId"), fragment.getParamStringActivity("nimAccid"));
		videoView = (NEVideoView) view.findViewById(R.id.video_view);
		videoView.setVideoPath(fragment.getParamStringActivity("rtmpPullUrl"));
		videoView.start();
	}

	public void enterChatRoom(String roomId) {
		initChatRoom(null, roomId);
	}

	/** The anchor watching his own cast closes it. */
	public void closeOwnCast() {
		updateCastStatus("2");
		stopCast();
	}

	public void setOnExitCallback(ActionCallback onExitCallback) {
		this.onExitCallback = onExitCallback;
	}

	public void setOnStartCastClickListener(View.OnClickListener listener) {
		root.findViewById(R.id.tv_start_cast).setOnClickListener(listener);
	}

	/** The viewer's close button leaves the room. */
	@Override
	protected void onCloseClick() {
		stopCast();
		if (onExitCallback != null) {
			onExitCallback.actCallback(true, null);
		}
	}

	@Override
	public void onBackPressed() {
		onCloseClick();
	}

	public void destroyPlayer() {
		if (videoView != null) {
			videoView.release();
		}
	}

	@Override
	public void onResume() {
		if (videoView != null) {
			videoView.start();
		}
	}

	@Override
	public void onPause() {
		if (videoView != null) {
			videoView.pause();
		}
	}
}
