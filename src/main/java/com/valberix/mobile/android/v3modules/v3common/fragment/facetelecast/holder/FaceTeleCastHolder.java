package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.holder;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.player.NEVideoView;

import java.util.Map;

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
		// The room id is set first, so stopCast can leave the chat even if nothing else loads.
		setRoomId(roomId);
		// Until roomDetail answers, the anchor has the IM account from the opening screen and no
		// user id.
		castInfo.setAnchor(null, fragment.getParamStringActivity("nimAccid"));
		videoView = (NEVideoView) view.findViewById(R.id.video_view);
		videoView.setVideoPath(fragment.getParamStringActivity("rtmpPullUrl"));
		// The stream starts at once. Any player error comes later, through the error listener.
		videoView.start();
	}

	/** Joins the room's chat and loads the room: its anchor and audience. */
	public void enterChatRoom(String roomId) {
		initChatRoom(null, roomId);
		// The id is read on the main thread, before the background task starts.
		final String webcastId = fragment.getParamStringActivity("webcastId");
		new AsyncLoadTask() {
			private Map<String, Object> room;

			@Override
			protected void doInBackground() {
				room = ModuleData.record(ModuleData.post("/mobile/mod200/webcast/roomDetail.do", ModuleData.params().add("webcastId", webcastId)));
			}

			@Override
			protected void onPostExecute() {
				// On a failed load, the anchor from initPlayerView and the watch count of "0" stay
				// as they were.
				if (room != null) {
					castInfo.setAnchor(DataUtils.getString(room, "userId"), DataUtils.getString(room, "nimAccid"));
					castInfo.setPert(DataUtils.getString(room, "pert"));
				}
			}
		}.start();
	}

	/** The anchor watching his own cast closes it. */
	public void closeOwnCast() {
		// The closed status is posted before the chat is left. Both steps run even if the post
		// fails.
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
		// The viewer leaves the chat and then calls the exit callback. The close callback of the
		// base is never called here.
		stopCast();
		if (onExitCallback != null) {
			onExitCallback.actCallback(true, null);
		}
	}

	@Override
	public void onBackPressed() {
		// Back always leaves, whether or not the cast is marked as closing.
		onCloseClick();
	}

	public void destroyPlayer() {
		if (videoView != null) {
			// After release the view has no stream path.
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
