package com.valberix.mobile.android.v3modules.v3common.commonview.share;

import android.app.Activity;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * The share sheet of ShareSDK: what is shared (address, title, text, picture) is set, then the
 * sheet opens at the bottom of the screen.
 */
public class SharePanel {

	private final Activity activity;
	/**
	 * There is one share object per panel, and the content set on it stays for each opening.
	 */
	private final OnekeyShare share = new OnekeyShare();
	private boolean showCancel;

	public SharePanel(Activity activity) {
		this.activity = activity;
	}

	public void setShowCancel(boolean showCancel) {
		this.showCancel = showCancel;
	}

	/** Prepares the sheet: no sign-in through the platforms' own apps. */
	public void show() {
		// Call this before showAt, so the sheet opens with it applied.
		share.disableSSOWhenAuthorize();
	}

	public void setShareContent(String url, String title, String description, String imageUrl) {
		share.setTitle(title);
		// The same address is the title's link, the shared link and the site link.
		share.setTitleUrl(url);
		share.setText(description);
		share.setImageUrl(imageUrl);
		share.setUrl(url);
		share.setSiteUrl(url);
	}

	public void showAt(int gravity, int x, int y) {
		share.show(activity);
	}
}
