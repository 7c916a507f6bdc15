/*
 * Binds a live-cast overlay view to a chat room, to button callbacks and to server state updates.
 * initWidget must run first: it finds the title, count and message views, connects the chat list
 * to the shared messages list, and registers this object as the click listener of four buttons;
 * setters called before it skip the views. initChatRoom and sendMessage go through the IM chat
 * room service and report each outcome by adding a line to messages, which addMessage pushes to
 * the list. State changes go to the server through postState on a background task, and stopCast
 * leaves the chat room on destroy or when notifyCastState is asked to leave.
 */
package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.holder;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.commonview.share.SharePanel;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.model.CastInfo;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/**
 * What shows over a live cast: its title and audience, its IM chat room (messages, sending), the
 * close, share and switch-camera buttons, and the cast's state, which is told to the server
 * (1: on air, 4: paused, 5: shared, 6: ended; the status 2: closed).
 */
public abstract class FaceTeleCastHolder2 implements View.OnClickListener {

	protected final BaseFrameFragment fragment;
	/**
	 * Shared record of the cast's room id, cast id and title; the room id gates sending and
	 * leaving, the share callback receives the whole record and the close callback receives its
	 * close data.
	 */
	protected final CastInfo castInfo = new CastInfo();
	/**
	 * Backing list of the chat ListView; the adapter reads this list itself, so every change has
	 * to be followed by notifyDataSetChanged, as addMessage and releaseCache do.
	 */
	private final ArrayList<String> messages = new ArrayList<String>();
	private ArrayAdapter<String> messageAdapter;
	private TextView roomName;
	private TextView watchCount;
	private EditText messageText;
	protected View root;
	private ActionCallback onCloseCallback;
	private ActionCallback onShareCallback;
	private View.OnClickListener onSwitchCameraListener;
	private String webcastId;
	private String praiseSum = "0";
	private String castState = "1";
	/**
	 * Set only through setClosing; while true, onBackPressed does not ask for a close.
	 */
	private boolean closing;

	public FaceTeleCastHolder2(BaseFrameFragment fragment) {
		this.fragment = fragment;
	}

	public void initWidget(View view) {
		root = view;
		roomName = (TextView) view.findViewById(R.id.tv_room_name);
		watchCount = (TextView) view.findViewById(R.id.tv_watch_count);
		messageText = (EditText) view.findViewById(R.id.et_message);
		messageAdapter = new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_list_item_1, messages);
		((ListView) view.findViewById(R.id.lv_chat_messages)).setAdapter(messageAdapter);
		// A button missing from the layout is skipped, so a layout may leave out any of the four.
		for (int id : new int[] {R.id.btn_close_cast, R.id.iv_send_message, R.id.switchBtn, R.id.iv_share}) {
			View button = view.findViewById(id);
			if (button != null) {
				button.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_close_cast) {
			onCloseClick();
		} else if (v.getId() == R.id.iv_send_message) {
			// The text is read before the field is cleared, and sendMessage keeps its own copy for
			// the callback lines.
			sendMessage(messageText.getText().toString());
			messageText.setText("");
		} else if (v.getId() == R.id.switchBtn && onSwitchCameraListener != null) {
			onSwitchCameraListener.onClick(v);
		} else if (v.getId() == R.id.iv_share && onShareCallback != null) {
			onShareCallback.actCallback(true, castInfo);
		}
	}

	/** The close button: the cast is to be closed. */
	protected void onCloseClick() {
		if (onCloseCallback != null) {
			// The close callback receives the room id, which is what getCloseData returns.
			onCloseCallback.actCallback(true, castInfo.getCloseData());
		}
	}

	public void setOnCloseCallback(ActionCallback onCloseCallback) {
		this.onCloseCallback = onCloseCallback;
	}

	public void setOnShareCallback(ActionCallback onShareCallback) {
		this.onShareCallback = onShareCallback;
	}

	public void setOnSwitchCameraListener(View.OnClickListener onSwitchCameraListener) {
		this.onSwitchCameraListener = onSwitchCameraListener;
	}

	public void share(Platform platform, String link, String title, String cover) {
		SharePanel panel = new SharePanel(fragment.getActivity());
		// The title is passed twice, once as the title and once as the text of the share.
		panel.setShareContent(link, title, title, cover);
		panel.showAt(0, 0, 0);
	}

	/** Joins the cast's IM chat room; what goes wrong shows in the messages. */
	public void initChatRoom(View view, String roomId) {
		// The room id is stored before entering, so sendMessage and stopCast can use it even
		// before the enter call succeeds.
		castInfo.setRoomId(roomId);
		NIMClient.getService(ChatRoomService.class).enterChatRoomEx(new EnterChatRoomData(roomId), 1)
				.setCallback(new RequestCallback<EnterChatRoomResultData>() {
					@Override
					public void onSuccess(EnterChatRoomResultData result) {
						addMessage("已进入聊天室");
					}

					@Override
					public void onFailed(int code) {
						addMessage("聊天室连接失败(" + code + ")");
					}

					@Override
					public void onException(Throwable exception) {
						addMessage("聊天室连接失败");
					}
				});
	}

	private void sendMessage(final String text) {
		// Blank input sends nothing, e.g. "  " trims to length 0, and nothing is sent while no
		// room id is known.
		if (text.trim().length() == 0 || castInfo.getRoomId() == null) {
			return;
		}
		NIMClient.getService(ChatRoomService.class)
				.sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(castInfo.getRoomId(), text), false)
				.setCallback(new RequestCallback<Void>() {
					@Override
					public void onSuccess(Void result) {
						// The sent line appears locally only after the service confirms it; a
						// failure adds a line that still carries the text.
						addMessage("我: " + text);
					}

					@Override
					public void onFailed(int code) {
						addMessage("发送失败: " + text);
					}

					@Override
					public void onException(Throwable exception) {
						addMessage("发送失败: " + text);
					}
				});
	}

	private void addMessage(String message) {
		messages.add(message);
		// Before initWidget there is no adapter yet, so the line is only stored and shows once the
		// list is bound.
		if (messageAdapter != null) {
			messageAdapter.notifyDataSetChanged();
		}
	}

	/** Sets the cast's state, tells the server when post is set, and leaves the chat room when leave is set. */
	public void notifyCastState(boolean post, final String state, boolean leave) {
		// The state is recorded even when it is not posted.
		castState = state;
		// Without a cast id nothing is posted.
		if (post && webcastId != null) {
			postState("castState", state);
		}
		if (leave) {
			stopCast();
		}
	}

	/** Tells the server the cast's status (2: closed). */
	public void updateCastStatus(String status) {
		postState("castStatus", status);
	}

	private void postState(final String key, final String value) {
		// The id is read at call time, so a later setWebcastId does not change a request that is
		// already queued.
		final String id = webcastId;
		new AsyncLoadTask() {
			@Override
			protected void doInBackground() {
				// Runs off the UI thread; the response is discarded and onPostExecute does
				// nothing.
				ModuleData.flat(ModuleData.post("/mobile/mod200/webcast/updateState.do", ModuleData.params().add("webcastId", id).add(key, value)));
			}

			@Override
			protected void onPostExecute() {
			}
		}.start();
	}

	public void setRoomId(String roomId) {
		castInfo.setRoomId(roomId);
	}

	public void setWebcastId(String webcastId) {
		// Kept both here, for the state posts, and in castInfo, where it builds the share link.
		this.webcastId = webcastId;
		castInfo.setWebcastId(webcastId);
	}

	public void setPraiseSum(String praiseSum) {
		this.praiseSum = praiseSum;
		if (watchCount != null) {
			// Shows the count behind a fixed label, e.g. "赞 12".
			watchCount.setText("赞 " + praiseSum);
		}
	}

	public void setWebcastTitle(String title) {
		castInfo.setTitle(title);
		if (roomName != null) {
			roomName.setText(title);
		}
	}

	public String getCastState() {
		return castState;
	}

	public void setCastState(String castState) {
		this.castState = castState;
	}

	public CastInfo getCastInfo() {
		return castInfo;
	}

	public void setClosing(boolean closing) {
		this.closing = closing;
	}

	/** Leaves the chat room. */
	public void stopCast() {
		// Leaving is skipped when no room id was ever set.
		if (castInfo.getRoomId() != null) {
			NIMClient.getService(ChatRoomService.class).exitChatRoom(castInfo.getRoomId());
		}
	}

	/** Forgets the chat messages. */
	public void releaseCache() {
		messages.clear();
		if (messageAdapter != null) {
			messageAdapter.notifyDataSetChanged();
		}
	}

	/** Back asks to close the cast, unless it is closing already. */
	public void onBackPressed() {
		if (!closing) {
			onCloseClick();
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		stopCast();
	}
}
