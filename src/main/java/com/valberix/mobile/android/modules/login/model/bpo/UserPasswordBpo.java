/*
 * Two independent requests for password recovery: one sends an auth code to a phone number, and
 * the other resets the password with that code.
 */
package com.valberix.mobile.android.modules.login.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * 找回密码：短信验证码与重置密码
 */
public class UserPasswordBpo extends BaseBpo {

	public UserPasswordBpo(Context context) {
		super(context);
	}

	public Map<String, Object> sendVerificationCode(String phone) {
		return ModuleData.post("/mobile/mod105/user/sendAuthCode.do", UrlParamsBuilder.create().add("mobilePhone", phone));
	}

	public Map<String, Object> updatePassword(String phone, String pwd, String code) {
		// The same pwd value fills both newPwd and confirmPwd. Any check that the two entries
		// match must therefore happen before this call.
		return ModuleData.post("/mobile/mod105/user/resetPwd.do", UrlParamsBuilder.create().add("mobilePhone", phone)
				.add("authCode", code).add("newPwd", pwd).add("confirmPwd", pwd));
	}
}
