/*
 * Calls the server's third-party-login endpoints from AsyncTasks, which run the request in the
 * background and deliver the result on the main thread. checkBind reports whether a WeChat id is
 * bound, and bindAccount logs in with the union id. registerAndLogin registers from the profile,
 * then logs in with the same union id. A successful login stores the user in BaseApplication and
 * opens the home screen.
 */
package com.valberix.mobile.android.v2modules.v2login.fragment.holder;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.common.application.AppUserParser;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;
import com.valberix.mobile.android.v2modules.v2login.fragment.task.AutoLoginTask;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Login with a WeChat account: whether it is bound to an account of ours, logging in with the bound
 * account, or registering one from the WeChat profile and logging in.
 */
public class WeixinHolder {
	/**
	 * Must be an Activity, because a successful login casts it to open the home screen.
	 */
	private final Context context;

	public WeixinHolder(Context context) {
		this.context = context;
	}

	/** Hands the callback {success: the server answered, msg, content: whether openId is bound to an account}. */
	public void checkBind(final String openId, final ActionCallback callback) {
		new AsyncTask<Void, Void, Map<String, Object>>() {
			@Override
			protected Map<String, Object> doInBackground(Void... params) {
				return RemoteRecordAdapter.post("/mobile/mod105/user/third/checkBind.do", param("openid", openId));
			}

			@Override
			protected void onPostExecute(Map<String, Object> answer) {
				Map<String, Object> data = new HashMap<String, Object>();
				// success tells only that an answer came back. content tells whether the server
				// marked the answer successful, that is, whether the id is bound.
				data.put("success", answer != null);
				data.put("msg", answer != null ? answer.get("msg") : null);
				data.put("content", RemoteRecordAdapter.isSuccess(answer));
				callback.actCallback(answer != null, data);
			}
		}.execute();
	}

	public void bindAccount(String unionId, int userType) {
		Map<String, Object> params = param("unionid", unionId);
		params.put("userType", String.valueOf(userType));
		login(null, params, userType);
	}

	public void registerAndLogin(String openId, String name, String headPic, String sex, String unionId, int userType) {
		Map<String, Object> account = param("openid", openId);
		account.put("unionid", unionId);
		account.put("wxName", name);
		account.put("headPic", headPic);
		account.put("userSex", sex);
		account.put("userType", String.valueOf(userType));
		Map<String, Object> params = param("unionid", unionId);
		params.put("userType", String.valueOf(userType));
		login(account, params, userType);
	}

	/** Registers account first when given, then logs in with params and opens the user's home. */
	private void login(final Map<String, Object> account, final Map<String, Object> params, final int userType) {
		new AsyncTask<Void, Void, Map<String, Object>>() {
			@Override
			protected Map<String, Object> doInBackground(Void... unused) {
				// A failed registration skips the login and yields null, which onPostExecute
				// reports as a failed login.
				if (account != null && !RemoteRecordAdapter.isSuccess(RemoteRecordAdapter.post("/mobile/mod105/user/third/register.do", account))) {
					return null;
				}
				return RemoteRecordAdapter.post("/mobile/mod105/user/third/login.do", params);
			}

			@Override
			protected void onPostExecute(Map<String, Object> answer) {
				// content must be a map for the user to be parsed. Any other answer, or a failed
				// parse, ends in the failure toast.
				Object content = RemoteRecordAdapter.isSuccess(answer) ? answer.get("content") : null;
				UserInfo user = content instanceof Map ? AppUserParser.getInstance().parse(new JSONObject((Map<?, ?>) content)) : null;
				if (user == null) {
					ToastUtils.show(context, "微信登录失败!", Toast.LENGTH_SHORT);
					return;
				}
				BaseApplication.setUser(user);
				// resumeState from the same answer is converted to an int and passed on together
				// with userType.
				AutoLoginTask.openHome((Activity) context, user, DataUtils.toInt(((Map<?, ?>) content).get("resumeState")), userType);
			}
		}.execute();
	}

	/**
	 * Returns a mutable map so callers can add more parameters.
	 */
	private static Map<String, Object> param(String key, Object value) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(key, value);
		return params;
	}
}
