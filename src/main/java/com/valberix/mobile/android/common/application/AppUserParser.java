package com.valberix.mobile.android.common.application;

import com.talnodor.martian.utils.DataUtils;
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
		Map<String, Object> obj = DataUtils.getMap(content, "resultObj");
		if (obj == null) {
			return null;
		}
		BaseApplication.cachedUserId = DataUtils.toStringSafe(content.get("tokenKey"));
		BaseApplication.cachedUserName = DataUtils.toStringSafe(content.get("authToken"));
		BaseApplication.cachedUserPhone = "?" + BaseApplication.cachedUserId + "=" + BaseApplication.cachedUserName;
		UserInfo user = new UserInfo();
		user.setId(DataUtils.toStringSafe(obj.get("id")));
		user.setUserName(DataUtils.toStringSafe(obj.get("userName")));
		user.setMobile(DataUtils.toStringSafe(obj.get("userMobile")));
		user.setToken(BaseApplication.cachedUserName);
		user.setType(DataUtils.toInt(obj.get("userType")));
		user.setHeadPic(DataUtils.toStringSafe(obj.get("userHeadPic")));
		user.setStatus(DataUtils.toInt(obj.get("userStatus")));
		user.setCircleStatus(DataUtils.toInt(obj.get("circleStatus")));
		user.setProfileState(DataUtils.toInt(obj.get("profileState")));
		user.setRegType(DataUtils.toInt(obj.get("userRegType")));
		return user;
	}
}
