package com.valberix.mobile.android.modules.login.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.common.application.AppUserParser;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录：账号(passport)、密码(pwd)、用户类型(usetType)
 */
public class UserLoginBpo extends BaseBpo {

	public UserLoginBpo(Context context) {
		super(context);
	}

	/**
	 * 登录成功时保存用户，返回 success、user、resumeState；失败时返回 success、msg
	 */
	public Map<String, Object> login(ParamMap param) {
		String url = "http://app.recruit.example/mobile/mod105/user/login.do";
		String params = UrlParamsBuilder.create().add("passport", param.get("passport"))
				.add("pwd", param.get("pwd")).add("userType", param.get("usetType")).toString();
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
			if (success) {
				JSONObject content = jobj.getJSONObject("content");
				UserInfo user = AppUserParser.getInstance().parse(content);
				BaseApplication.setUser(user);
				map.put("user", user);
				map.put("resumeState", content.optInt("resumeState", 0));
			} else {
				map.put("msg", jobj.optString("msg", "登录失败,请检查网络!"));
			}
		} catch (JSONException e) {
			map = null;
			e.printStackTrace();
		}
		return map;
	}
}
