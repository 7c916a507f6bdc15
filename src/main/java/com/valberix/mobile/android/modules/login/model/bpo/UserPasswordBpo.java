package com.valberix.mobile.android.modules.login.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码：短信验证码与重置密码
 */
public class UserPasswordBpo extends BaseBpo {

	public UserPasswordBpo(Context context) {
		super(context);
	}

	public Map<String, Object> sendVerificationCode(String phone) {
		String url = "http://app.recruit.example/mobile/mod105/user/sendAuthCode.do";
		String params = UrlParamsBuilder.create().add("mobilePhone", phone).toString();
		String json = HttpHelper.post(url, params);
		return StringUtils.isEmpty(json) ? null : wrap(json);
	}

	public Map<String, Object> updatePassword(String phone, String pwd, String code) {
		String url = "http://app.recruit.example/mobile/mod105/user/resetPwd.do";
		String params = UrlParamsBuilder.create().add("mobilePhone", phone).add("authCode", code)
				.add("newPwd", pwd).add("confirmPwd", pwd).toString();
		String json = HttpHelper.post(url, params);
		return StringUtils.isEmpty(json) ? null : wrap(json);
	}

	// 数据返回包装
	private Map<String, Object> wrap(String json) {
		Map<String, Object> map = null;
		try {
			map = new HashMap<String, Object>();
			JSONObject jobj = new JSONObject(json);
			boolean success = jobj.optBoolean("success");
			map.put("success", success);
			if (!success) {
				map.put("msg", jobj.optString("msg", "操作失败,请检查网络!"));
			}
		} catch (JSONException e) {
			map = null;
			e.printStackTrace();
		}
		return map;
	}
}
