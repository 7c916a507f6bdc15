/*
 * Wraps two server calls used at sign-up: sending a registration code, and registering. register
 * returns the server's response map. When that map yields a record, register also adds the parsed
 * user under the key user. Unlike login, this class does not store the user in BaseApplication.
 */
package com.valberix.mobile.android.modules.login.data.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.common.application.AppUserParser;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

import org.json.JSONObject;

/**
 * 用户注册与注册验证码
 */
public class LoginBpo extends BaseBpo {

	public LoginBpo(Context context) {
		super(context);
	}

	/**
	 * 注册，成功时返回新用户 user
	 */
	public Map<String, Object> register(String phone, String pwd, String code, String userType) {
		Map<String, Object> result = ModuleData.post("/mobile/mod106/user/register.do", UrlParamsBuilder.create()
				.add("mobilePhone", phone).add("pwd", pwd).add("userType", userType).add("authCode", code)
				.add("userChannel", "4"));
		Map<String, Object> content = ModuleData.record(result);
		if (content != null) {
			// The response map itself is changed and returned, so the caller gets the server's own
			// fields plus user.
			result.put("user", AppUserParser.getInstance().parse(new JSONObject(content)));
		}
		return result;
	}

	/**
	 * 发送注册验证码
	 */
	public Map<String, Object> sendCode(String phone) {
		return ModuleData.post("/mobile/mod105/user/sendRegCode.do", UrlParamsBuilder.create().add("mobilePhone", phone));
	}
}
