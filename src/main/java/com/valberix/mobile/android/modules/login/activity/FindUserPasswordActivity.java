/*
 * Lets the user recover a password in two steps: request an SMS code for a phone number, then
 * submit that number with the code and, if the server accepts it, open
 * FindUpdateUserPasswordActivity. Every tap on the back, send-code or verify control goes to
 * onClick, which branches on the view id. Each request is an asynchronous GET whose callback
 * parses a JSON body, reads the boolean "success" and, when it is false, shows the server's "msg".
 * The phoneNumber field is written by both button branches, and the verify callback reads it when
 * the response arrives.
 */
package com.valberix.mobile.android.modules.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.aframe.util.CountDownButtonTimer;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.util.PhoneUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FindUserPasswordActivity extends BaseActivity {

	@ViewInject(R.id.rl_back)
	private RelativeLayout backLayout;
	@ViewInject(R.id.et_cellphone)
	private TextView phoneInput;
	@ViewInject(R.id.et_input_verificationcode)
	private TextView codeInput;
	@ViewInject(R.id.btn_sendcode)
	private Button sendCodeButton;
	@ViewInject(R.id.btn_find_password)
	private Button findPasswordButton;

	/**
	 * Trimmed phone text from the latest send-code or verify click, which the verify callback
	 * later passes on.
	 */
	private String phoneNumber;
	private String authCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_user_password);
		// Fills the @ViewInject fields from the layout just set, so it must follow setContentView
		// and come before the listener calls below, which would otherwise hit null fields.
		ViewUtils.inject(this);

		// The activity itself is the listener, so every tap on these three views reaches onClick.
		backLayout.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		findPasswordButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.btn_sendcode:
			phoneNumber = phoneInput.getText().toString().trim();
			// Empty input is rejected first, then PhoneUtil checks the format, and each case gets
			// its own toast; only a number that passes both is sent.
			if (!TextUtils.isEmpty(phoneNumber)) {
				if (PhoneUtil.isMobileNumber(phoneNumber)) {
					HttpUtils httpSendCode = new HttpUtils();
					String requestUrl = "http://app.jobsite.example/mobile/mod105/user/sendAuthCode.do?mobilePhone="
							+ phoneNumber;
					httpSendCode.send(HttpRequest.HttpMethod.GET, requestUrl,
							new RequestCallBack<String>() {

								@Override
								public void onLoading(long total, long current,
										boolean isUploading) {
								}

								@Override
								public void onSuccess(
										ResponseInfo<String> responseInfo) {
									System.out.println(responseInfo.result);
									try {
										JSONObject requestResult = new JSONObject(
												responseInfo.result);
										// getBoolean throws JSONException if "success" is absent
										// or not boolean; the catch below only prints it, so the
										// user sees nothing.
										if (requestResult.getBoolean("success")) {
											// 60 * 1000 ms total with 1 * 1000 ms ticks gives a
											// 60-second countdown of 60 ticks, bound to the send
											// button, and it starts only after the server reports
											// success.
											new CountDownButtonTimer(60 * 1000,
													1 * 1000, sendCodeButton)
													.start();
										} else {
											// optString yields an empty string when "msg" is
											// missing, so the toast may be blank rather than
											// failing.
											ToastUtils.show(
													BaseApplication
															.getInstance(),
													requestResult.optString("msg"),
													Toast.LENGTH_SHORT);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onStart() {

								}

								@Override
								public void onFailure(HttpException error,
										String msg) {
									// Reached when the request itself fails, not when the server
									// answers with success false.
									ToastUtils.show(BaseApplication.getInstance(),
											"请检查网络", Toast.LENGTH_SHORT);
								}
							});
				} else {
					ToastUtils.show(BaseApplication.getInstance(), "请输入有效的手机号码",
							Toast.LENGTH_SHORT);
				}
			} else {
				ToastUtils.show(BaseApplication.getInstance(), "请输入您的手机号码",
						Toast.LENGTH_SHORT);
			}
			break;
		case R.id.btn_find_password:
			phoneNumber = phoneInput.getText().toString().trim();
			authCode = codeInput.getText().toString().trim();
			// Both fields only need to be non-empty here, with no phone format check like the one
			// in the send-code branch.
			if (!TextUtils.isEmpty(phoneNumber)
					&& !TextUtils.isEmpty(authCode)) {
				System.out.println("?mobilePhone=" + phoneNumber + "&authCode=***");
				HttpUtils httpFindPassword = new HttpUtils();
				// Both values are URI-encoded, so "+86 138" is sent as "%2B86%20138".
				String requestUrl = "http://app.jobsite.example/mobile/mod104/user/verifyAuthCode.do?mobilePhone="
						+ Uri.encode(phoneNumber) + "&authCode=" + Uri.encode(authCode);

				httpFindPassword.send(HttpRequest.HttpMethod.GET, requestUrl,
						new RequestCallBack<String>() {

							@Override
							public void onLoading(long total, long current,
									boolean isUploading) {

							}

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								try {
									JSONObject requestResult = new JSONObject(
											responseInfo.result);
									if (requestResult.getBoolean("success")) {
										Intent intent = new Intent(
												FindUserPasswordActivity.this,
												FindUpdateUserPasswordActivity.class);
										// The phone number travels to the next screen as the
										// "userPhone" extra.
										intent.putExtra("userPhone", phoneNumber);
										startActivity(intent);
									} else {
										// Unlike the send-code branch, getString throws when "msg"
										// is missing, and the catch then drops the error without a
										// toast.
										ToastUtils.show(
												BaseApplication.getInstance(),
												requestResult.getString("msg"),
												Toast.LENGTH_SHORT);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onStart() {

							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								ToastUtils.show(BaseApplication.getInstance(),
										"请先检查您的网络", Toast.LENGTH_SHORT);
							}
						});
			} else {
				ToastUtils.show(BaseApplication.getInstance(), "请先输入您的手机号码和收到的验证码",
						Toast.LENGTH_SHORT);
			}
			break;
		}
	}

}
