package com.valberix.mobile.android.common.application;

import com.valberix.mobile.android.modules.user.model.entity.UserInfo;

import org.json.JSONObject;

/**
 * Reads the content of a login or registration answer: the pair tokenKey=authToken that later requests carry,
 * and the user (resultObj), whose token is his phone (as the screens read BaseApplication.getUserToken).
 */
public class AppUserParser {

	private static final AppUserParser instance = new AppUserParser();

	public static AppUserParser getInstance() {
		return instance;
	}

	public UserInfo parse(JSONObject content) {
		// A null content, or one without a resultObj object, returns null and leaves the cached
		// values as they were.
		JSONObject obj = content == null ? null : content.optJSONObject("resultObj");
		if (obj == null) {
			return null;
		}
		// The cached fields are reused: cachedUserId holds tokenKey and cachedUserName holds
		// authToken.
		BaseApplication.cachedUserId = content.optString("tokenKey");
		BaseApplication.cachedUserName = content.optString("authToken");
		// For example, tokenKey "k" and authToken "t" give "?k=t".
		BaseApplication.cachedUserPhone = "?" + BaseApplication.cachedUserId + "=" + BaseApplication.cachedUserName;
		UserInfo user = new UserInfo();
		// optString gives "" and optInt gives 0 for a missing field, never null.
		user.setId(obj.optString("id"));
		user.setUserName(obj.optString("userName"));
		user.setMobile(obj.optString("userMobile"));
		// The token copies the mobile number, so it must come after setMobile.
		user.setToken(user.getMobile());
		user.setTokenKey(BaseApplication.cachedUserId);
		user.setAuthToken(BaseApplication.cachedUserName);
		user.setAuthProcessStatus(obj.optInt("authProcessStatus"));
		user.setType(obj.optInt("userType"));
		user.setHeadPic(obj.optString("userHeadPic"));
		user.setStatus(obj.optInt("userStatus"));
		user.setCircleStatus(obj.optInt("circleStatus"));
		user.setProfileState(obj.optInt("profileState"));
		user.setRegType(obj.optInt("userRegType"));
		return user;
	}
}
