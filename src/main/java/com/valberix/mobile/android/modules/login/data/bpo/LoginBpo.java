package com.valberix.mobile.android.modules.login.data.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.common.application.AppUserParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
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
		String url = "http://app.recruit.example/mobile/mod106/user/register.do";
		String params = UrlParamsBuilder.create().add("mobilePhone", phone).add("pwd", pwd)
				.add("userType", userType).add("authCode", code).add("userChannel", "4").toString();
		String json = HttpHelper.post(url, params);
		return StringUtils.isEmpty(json) ? null : wrap(json, true);
	}

	/**
	 * 发送注册验证码
	 */
	public Map<String, Object> sendCode(String phone) {
		String url = "http://app.recruit.example/mobile/mod105/user/sendRegCode.do";
		String params = UrlParamsBuilder.create().add("mobilePhone", phone).toString();
		String json = HttpHelper.post(url, params);
		return StringUtils.isEmpty(json) ? null : wrap(json, false);
	}

	// 数据返回包装
	private Map<String, Object> wrap(String json, boolean withUser) {
		Map<String, Object> map = null;
		try {
			map = new HashMap<String, Object>();
			JSONObject jobj = new JSONObject(json);
			boolean success = jobj.optBoolean("success");
			map.put("success", success);
			if (success) {
				if (withUser) {
					map.put("user", AppUserParser.getInstance().parse(jobj.getJSONObject("content")));
				}
			} else {
				map.put("msg", jobj.optString("msg", "操作失败,请检查网络!"));
			}
		} catch (JSONException e) {
			map = null;
			e.printStackTrace();
		}
		return map;
	}
}
