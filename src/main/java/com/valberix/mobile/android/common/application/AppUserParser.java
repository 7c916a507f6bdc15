package com.valberix.mobile.android.common.application;

import com.valberix.mobile.android.modules.user.model.entity.UserInfo;

import org.json.JSONObject;

/**
 * 解析登录/注册返回的 content：tokenKey=authToken 作为之后请求的凭证，resultObj 为用户
 */
public class AppUserParser {

	private static final AppUserParser instance = new AppUserParser();

	public static AppUserParser getInstance() {
		return instance;
	}

	public UserInfo parse(JSONObject content) {
		if (content == null) {
			return null;
		}
		JSONObject obj = content.optJSONObject("resultObj");
		if (obj == null) {
			return null;
		}
		BaseApplication.cachedUserId = content.optString("tokenKey");
		BaseApplication.cachedUserName = content.optString("authToken");
		BaseApplication.cachedUserPhone = "?" + BaseApplication.cachedUserId + "=" + BaseApplication.cachedUserName;
		UserInfo user = new UserInfo();
		user.setId(obj.optString("id"));
		user.setUserName(obj.optString("userName"));
		user.setMobile(obj.optString("mobilePhone"));
		user.setToken(BaseApplication.cachedUserName);
		user.setType(obj.optInt("userType"));
		user.setHeadPic(obj.optString("headPic"));
		user.setStatus(obj.optInt("userStatus"));
		user.setCircleStatus(obj.optInt("circleStatus"));
		user.setProfileState(obj.optInt("profileState"));
		return user;
	}
}
