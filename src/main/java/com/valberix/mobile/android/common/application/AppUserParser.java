package com.valberix.mobile.android.common.application;

import com.valberix.mobile.android.aframe.util.ValueUtils;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;

import java.util.Map;

/**
 * Reads the content of a login or registration answer: the pair tokenKey=authToken that later requests carry,
 * and the user (resultObj).
 */
public class AppUserParser {

	private static final AppUserParser instance = new AppUserParser();

	public static AppUserParser getInstance() {
		return instance;
	}

	public UserInfo parse(Map<String, Object> content) {
		Map<String, Object> obj = ValueUtils.asMap(content.get("resultObj"));
		if (obj == null) {
			return null;
		}
		BaseApplication.cachedUserId = ValueUtils.asString(content.get("tokenKey"));
		BaseApplication.cachedUserName = ValueUtils.asString(content.get("authToken"));
		BaseApplication.cachedUserPhone = "?" + BaseApplication.cachedUserId + "=" + BaseApplication.cachedUserName;
		UserInfo user = new UserInfo();
		user.setId(ValueUtils.asString(obj.get("id")));
		user.setUserName(ValueUtils.asString(obj.get("userName")));
		user.setMobile(ValueUtils.asString(obj.get("userMobile")));
		user.setToken(BaseApplication.cachedUserName);
		user.setType(ValueUtils.toInt(obj.get("userType")));
		user.setHeadPic(ValueUtils.asString(obj.get("userHeadPic")));
		user.setStatus(ValueUtils.toInt(obj.get("userStatus")));
		user.setCircleStatus(ValueUtils.toInt(obj.get("circleStatus")));
		user.setProfileState(ValueUtils.toInt(obj.get("profileState")));
		user.setRegType(ValueUtils.toInt(obj.get("userRegType")));
		return user;
	}
}
