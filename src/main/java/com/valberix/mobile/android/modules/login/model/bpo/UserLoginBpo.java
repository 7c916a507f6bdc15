/*
 * Sends a login request. When the response yields a record, the record is parsed into a UserInfo,
 * given its resume state, stored through BaseApplication.setUser, and added to the returned map.
 * The two-argument login wraps its arguments in a ParamMap and delegates, so both entry points
 * share one path.
 */
package com.valberix.mobile.android.modules.login.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.common.application.AppUserParser;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * 用户登录：账号(passport)、密码(pwd)、用户类型(usetType)
 */
public class UserLoginBpo extends BaseBpo {

	public UserLoginBpo(Context context) {
		super(context);
	}

	/**
	 * 用账号与密码登录，用户类型不变
	 */
	public Map<String, Object> login(String passport, String pwd) {
		ParamMap param = new ParamMap();
		param.put("passport", passport);
		param.put("pwd", pwd);
		// This map holds no usetType entry, so the request's userType comes from whatever ParamMap
		// returns for a missing key.
		return login(param);
	}

	/**
	 * 登录成功时保存用户，返回 success、user、resumeState；失败时返回 success、msg
	 */
	public Map<String, Object> login(ParamMap param) {
		Map<String, Object> result = ModuleData.post("/mobile/mod105/user/login.do", UrlParamsBuilder.create()
				.add("passport", param.get("passport")).add("pwd", param.get("pwd")).add("userType", param.get("usetType")));
		Map<String, Object> content = ModuleData.record(result);
		if (content != null) {
			UserInfo user = AppUserParser.getInstance().parse(new JSONObject(content));
			if (user != null) {
				// resumeState is converted with DataUtils.toInt and copied onto the user only when
				// parsing produced a user.
				user.setResumeState(DataUtils.toInt(content.get("resumeState")));
			}
			// This runs even when parsing returned null; in that case the stored user becomes
			// null.
			BaseApplication.setUser(user);
			result.put("user", user);
			// resumeState is also put into the result on its own, so callers can read it even when
			// user is null.
			result.put("resumeState", DataUtils.toInt(content.get("resumeState")));
		}
		return result;
	}
}
