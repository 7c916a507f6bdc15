/*
 * Drives a registration screen where the user enters a phone number, asks for an SMS code, then
 * submits phone, password and code. Clicks on every bound view go through onClick: the send-code
 * branch checks the phone and calls sendRegCode, while the register branch checks the password
 * pattern, then validateInput, then posts to the server. On a successful reply the returned tokens
 * and a UserInfo built from the response go into BaseApplication's static fields, and the home
 * screen replaces this one. Failures only show toasts.
 */
package com.valberix.mobile.android.modules.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.aframe.util.CountDownButtonTimer;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.util.PhoneUtil;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;
import com.valberix.mobile.android.modules.start.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册界面
 * 
 */
public class CopyOfUserRegistActivity extends BaseActivity {

	@ViewInject(R.id.et_cellphone)
	private EditText phoneEdit;
	@ViewInject(R.id.et_input_key)
	private EditText inputKeyEdit;
	@ViewInject(R.id.et_password)
	private EditText passwordEdit;
	@ViewInject(R.id.rl_back)
	private RelativeLayout backLayout;
	@ViewInject(R.id.btn_send_key)
	private Button sendKeyButton;
	@ViewInject(R.id.btn_regist)
	private Button registButton;
	@ViewInject(R.id.btn_go_login)
	private Button goLoginButton;
	@ViewInject(R.id.tv_yizi_agreement)
	private TextView agreementText;

	/**
	 * Last phone value read from the input; both the send-code and register branches overwrite it
	 * before use.
	 */
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无Title
		setContentView(R.layout.user_regist_layout);

		initViews();
	}

	private void initViews() {
		// Injection must run after setContentView so the annotated fields resolve to views in this
		// layout; the listener calls below would otherwise hit null fields.
		ViewUtils.inject(this); // 绑定注解
		backLayout.setOnClickListener(this);
		registButton.setOnClickListener(this);
		goLoginButton.setOnClickListener(this);
		sendKeyButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:// 返回登录界面
			// Back and go-login both open the login screen and finish this one, so the
			// registration screen is not left on the back stack.
			startActivity(new Intent(BaseApplication.getInstance(), UserLoginActivity.class));
			finish();
			break;
		case R.id.btn_send_key:// 发送手机验证码

			phone = phoneEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(phone)) {
				// 验证手机号的有效性
				boolean bool = PhoneUtil.isMobileNumber(phone);
				// Only a number accepted by PhoneUtil triggers a request; the register path
				// applies its own pattern later in validateInput.
				if (bool == true) {
					sendRegCode(phone);
				} else {
					ToastUtils.show(BaseApplication.getInstance(), "请输入有效的手机号码", Toast.LENGTH_SHORT);
				}
			} else {
				ToastUtils.show(BaseApplication.getInstance(), "请输入您的手机号", Toast.LENGTH_SHORT);
			}

			break;
		case R.id.btn_regist:// 点击注册按钮

			// 注册前清空全局变量
			BaseApplication.cachedUserName = null;
			// Clearing happens before any validation, so even a rejected attempt leaves the cached
			// identity empty.
			BaseApplication.cachedUserId = null;
			BaseApplication.cachedUserPhone = null;

			phone = phoneEdit.getText().toString().trim();
			String passWd = passwordEdit.getText().toString().trim();
			// String.matches must match the whole string, so this accepts 6 to 16 ASCII letters or
			// digits: "abc123" passes, while "abc12" and "abc_123" fail. An empty password fails
			// here, before validateInput sees it.
			boolean matches = passWd.matches("^[0-9a-zA-Z]{6,16}");
			if (!matches) {
				ToastUtils.show(this, "密码错误,请输入6-16位的字母和数字", Toast.LENGTH_SHORT);
				return;
			}
			String confirmCode = inputKeyEdit.getText().toString().trim();
			System.out.println("?mobilePhone=" + phone + "&pwd=******" + "&userType=" + BaseApplication.initFlag + "&authCode=" + confirmCode);
			// When validateInput returns false it has already shown its own toast.
			if (validateInput(phone, passWd, confirmCode)) {
				// 调用注册接口，提交数据到后台
				HttpUtils httpUtil = new HttpUtils();
				RequestParams params = new RequestParams();
				// The password travels in the POST body; phone, userType, authCode and channel go
				// in the query string, and only the auth code is URI-encoded.
				params.addBodyParameter("pwd", passWd);
				httpUtil.send(HttpRequest.HttpMethod.POST, "http://app.recruit.example/mobile/mod106/user/register.do?mobilePhone=" + phone + "&userType=" + BaseApplication.initFlag
						+ "&authCode=" + Uri.encode(confirmCode) + "&userChannel=4", params, new RequestCallBack<String>() {

					@Override
					public void onLoading(long total, long current, boolean isUploading) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						System.out.println("responseInfo.result&&&&" + responseInfo.result);
						try {
							JSONObject result = new JSONObject(responseInfo.result);
							boolean success = (Boolean) result.get("success");
							if (success) {
								ToastUtils.show(CopyOfUserRegistActivity.this, "注册成功", Toast.LENGTH_SHORT);
								JSONObject jsonObject = result.getJSONObject("content");
								String userId = (String) jsonObject.get("tokenKey");
								String authToken = (String) jsonObject.get("authToken");

								BaseApplication.cachedUserId = userId;
								BaseApplication.cachedUserName = authToken;
								// The cached phone field is built as a query fragment from the two
								// tokens, e.g. tokenKey "k" and authToken "t" give "?k=t".
								BaseApplication.cachedUserPhone = "?" + userId + "=" + authToken;

								// A missing resultObj, or a missing id, userRegType or userStatus,
								// throws JSONException, which is caught below: the token fields
								// above stay set, but no user is saved and the screen does not
								// change.
								JSONObject userJson = jsonObject.getJSONObject("resultObj");
								UserInfo newUser = new UserInfo();
								newUser.setId(userJson.getString("id"));
								// Mobile prefers userMobile, falls back to mobilePhone, and ends
								// up empty when neither holds a value.
								String mobile = userJson.optString("userMobile", "");
								if (StringUtils.isEmpty(mobile))
									mobile = userJson.optString("mobilePhone", "");
								newUser.setMobile(mobile);
								newUser.setRegType(userJson.getInt("userRegType"));
								newUser.setStatus(userJson.getInt("userStatus"));
								BaseApplication.setUser(newUser);

								Intent intent = new Intent(CopyOfUserRegistActivity.this, HomeActivity.class);
								startActivity(intent);
								finish();
							} else {
								// When success is false, the server's msg text is shown as is.
								ToastUtils.show(BaseApplication.getInstance(), result.getString("msg"), Toast.LENGTH_SHORT);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Transport failures show a generic busy message here, while sendRegCode
						// shows a network prompt instead.
						ToastUtils.show(BaseApplication.getInstance(), "系统忙,请稍候...", Toast.LENGTH_SHORT);
					}
				});
			} else {
				return;
			}
			break;
		case R.id.tv_yizi_agreement: // 用户协议
			startActivity(new Intent(this, UserProtocalActivity.class));
			break;
		case R.id.btn_go_login:// 转到登录界面
			startActivity(new Intent(BaseApplication.getInstance(), UserLoginActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 发送手机验证码
	 * 
	 * @param phone 手机号
	 */
	private void sendRegCode(final String phone) {
		HttpUtils httpUtil = new HttpUtils();
		// The request runs asynchronously, so onClick returns before the reply arrives and all
		// handling happens in the callback.
		httpUtil.send(HttpRequest.HttpMethod.GET, "http://app.recruit.example/mobile/mod105/user/sendRegCode.do?mobilePhone=" + phone, new RequestCallBack<String>() {

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println(responseInfo.result);
				try {
					// JSON格式数据
					JSONObject object = new JSONObject(responseInfo.result);
					boolean success = (Boolean) object.get("success");
					if (success) {
						// The countdown bound to the send button starts only when the server
						// confirms success; a rejected reply leaves the button untouched, so the
						// user can retry at once.
						new CountDownButtonTimer(60000, 1000, sendKeyButton).start();
					} else {
						ToastUtils.show(BaseApplication.getInstance(), object.getString("msg"), Toast.LENGTH_SHORT);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtils.show(BaseApplication.getInstance(), "请检查您的网络", Toast.LENGTH_SHORT);
			}
		});
	}

	/**
	 * 验证注册输入
	 * 
	 * @return 输入是否有效
	 */
	private boolean validateInput(String phone, String password, String confirmCode) {
		// Returns true only when all three inputs are non-empty and the phone is 11 characters
		// starting with 1 and ending in nine digits, e.g. "13812345678". Each failure shows one
		// toast for the first problem found, checked in the order phone, password, code.
		boolean fitable = false;
		if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmCode)) {
			if (phone.matches("^[1][3,4,5,8][0-9]{9}$")) {
				fitable = true;
			} else {
				ToastUtils.show(BaseApplication.getInstance(), "请输入有效的手机号码", Toast.LENGTH_SHORT);
			}
		} else {
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.show(BaseApplication.getInstance(), "请输入您的手机号码", Toast.LENGTH_SHORT);
			} else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(password)) {
				ToastUtils.show(BaseApplication.getInstance(), "请输入密码", Toast.LENGTH_SHORT);
			} else {
				ToastUtils.show(BaseApplication.getInstance(), "请输入验证码", Toast.LENGTH_SHORT);
			}
		}
		return fitable;
	}

}
