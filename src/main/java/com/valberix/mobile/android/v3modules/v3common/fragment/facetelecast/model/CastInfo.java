package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.model;

import com.valberix.mobile.android.aframe.util.HttpHelper;

/**
 * A live cast room: its chat room, cast id and title, how many watch it (pert), the anchor (user
 * id and IM account), and what is shared of it (link, cover).
 */
public class CastInfo {

	private String roomId;
	private String webcastId;
	private String title;
	/**
	 * The count is "0" until the room detail sets it.
	 */
	private String pert = "0";
	private String anchorId = "";
	private String nimAccid = "";
	private String coverUrl;

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setWebcastId(String webcastId) {
		this.webcastId = webcastId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPert() {
		return pert;
	}

	public void setPert(String pert) {
		this.pert = pert;
	}

	public String getAnchorId() {
		return anchorId;
	}

	public String getNimAccid() {
		return nimAccid;
	}

	public void setAnchor(String anchorId, String nimAccid) {
		// Null becomes "", so the anchor getters never return null.
		this.anchorId = anchorId == null ? "" : anchorId;
		this.nimAccid = nimAccid == null ? "" : nimAccid;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	/** The page of the cast that is shared. */
	public String getShareLink() {
		// Example: webcastId 42 gives share.do?webcastId=42, made absolute by HttpHelper.
		return HttpHelper.resolve("/mobile/mod200/webcast/share.do?webcastId=" + webcastId);
	}

	/** What the close window of the cast needs: its chat room. */
	public Object getCloseData() {
		// Only the chat room id is passed to whoever handles the close.
		return roomId;
	}
}
