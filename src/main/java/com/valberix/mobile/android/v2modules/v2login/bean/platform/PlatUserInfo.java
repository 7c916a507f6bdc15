/*
 * Carries a third-party platform's user profile as plain String fields with getters and setters,
 * and is Serializable so it can be put into an Intent or Bundle between screens.
 */
package com.valberix.mobile.android.v2modules.v2login.bean.platform;

import java.io.Serializable;

/**
 * The profile a third-party platform (WeChat, QQ) hands over at login.
 */
public class PlatUserInfo implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String platName;
	/**
	 * unionId and openId are separate fields; nothing here ties them together or requires either
	 * to be set.
	 */
	private String unionId;
	private String userName;
	private String headPic;
	private String userSex;
	private String openId;

	public String getPlatName() {
		return platName;
	}

	public void setPlatName(String platName) {
		this.platName = platName;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
}
