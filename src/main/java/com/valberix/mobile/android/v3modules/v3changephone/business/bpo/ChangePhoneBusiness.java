/*
 * Wraps the account's phone requests in five blocking calls. Each posts its parameters and returns
 * the reply flattened by ModuleData.flat. The two send-code methods take only the phone, and
 * changePhone and boundPhone send that phone again together with the received code as authCode.
 */
package com.valberix.mobile.android.v3modules.v3changephone.business.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * The account's phone number: checking the password before a change, SMS codes, changing the
 * number and binding one to an account that has none. Each answers {success, msg}.
 */
public class ChangePhoneBusiness extends BaseBpo {

	public ChangePhoneBusiness(Context context) {
		super(context);
	}

	public Map<String, Object> verifyPassword(String password) {
		// The one password is sent under both curPwd and pwd.
		return ModuleData.flat(ModuleData.post("/mobile/mod104/user/verifyPwd.do",
				ModuleData.params().add("curPwd", password).add("pwd", password)));
	}

	public Map<String, Object> sendChangePhoneCode(String phone) {
		return ModuleData.flat(ModuleData.post("/mobile/mod104/user/sendChangeMobileCode.do", ModuleData.params().add("mobilePhone", phone)));
	}

	public Map<String, Object> changePhone(String phone, String authCode) {
		return ModuleData.flat(ModuleData.post("/mobile/mod104/user/changeMobile.do",
				ModuleData.params().add("mobilePhone", phone).add("authCode", authCode)));
	}

	public Map<String, Object> sendBoundPhoneCode(String phone) {
		return ModuleData.flat(ModuleData.post("/mobile/mod104/user/sendBindMobileCode.do", ModuleData.params().add("mobilePhone", phone)));
	}

	public Map<String, Object> boundPhone(String phone, String authCode, String password) {
		// Unlike changePhone, binding also sends the password as pwd along with the phone and
		// code.
		return ModuleData.flat(ModuleData.post("/mobile/mod104/user/bindMobile.do",
				ModuleData.params().add("mobilePhone", phone).add("authCode", authCode).add("pwd", password)));
	}
}
