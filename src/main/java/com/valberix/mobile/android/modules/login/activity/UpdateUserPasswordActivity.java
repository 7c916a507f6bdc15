/*
 * Lets a logged-in user change their password and reports the outcome with toasts. onCreate
 * inflates the layout, injects the annotated views and wires both clickable views to onClick. The
 * update button reads and trims the three inputs, then updatePassword checks them in turn: all
 * present, new password 6–16 letters or digits, confirmation matches. If all pass, it POSTs them
 * asynchronously with xUtils HttpUtils. The callback parses the JSON reply, and on success sets
 * result code 300 and closes the screen.
 */
package com.valberix.mobile.android.modules.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.application.BaseApplication;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserPasswordActivity extends BaseActivity {

	/**
	 * These view fields stay null until ViewUtils.inject runs in onCreate, so onClick depends on
	 * onCreate having completed.
	 */
	@ViewInject(R.id.old_password)
	private EditText oldPasswordInput;
	@ViewInject(R.id.input_new_password)
	private EditText newPasswordInput;
	@ViewInject(R.id.reinput_new_password_hint)
	private EditText confirmPasswordInput;
	@ViewInject(R.id.rl_back)
	private RelativeLayout backLayout;
	@ViewInject(R.id.btn_update)
	private Button updateButton;

	private boolean busy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_user_password);
		// Injection must follow setContentView so the annotated ids resolve in the inflated
		// layout; otherwise the listener calls below would hit null fields.
		ViewUtils.inject(this);

		// Both views send clicks to onClick, which dispatches on the view id.
		backLayout.setOnClickListener(this);
		updateButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.btn_update:
			// Trimming drops surrounding spaces, so input made only of spaces becomes empty and
			// fails the empty check.
			String oldPassWd = oldPasswordInput.getText().toString().trim();
			String newPassWd = newPasswordInput.getText().toString().trim();
			String confirmPassWd = confirmPasswordInput.getText().toString()
					.trim();
			System.out.println("***" + "====" + "***" + "====" + "***");
			updatePassword(oldPassWd, newPassWd, confirmPassWd);
			break;
		default:
			break;
		}
	}

	/**
	 * 完成修改
	 */
	private void updatePassword(String oldPass, String newPass,
			String confirmPass) {
		System.out.println("?" + BaseApplication.cachedUserId + "&"
				+ BaseApplication.cachedUserName + "&curPwd=***"
				+ "&newPwd=***" + "&confirmPwd=***");
		if (TextUtils.isEmpty(oldPass) || TextUtils.isEmpty(newPass)
				|| TextUtils.isEmpty(confirmPass)) {
			ToastUtils.show(BaseApplication.getInstance(), "初始密码或新密码为空",
					Toast.LENGTH_SHORT);
		} else {
			// The length check runs first. For example, "abc12" (5 characters) stops here, while
			// "abc-1234" passes this check but fails the pattern below because of '-'.
			if (newPass.length() < 6 || newPass.length() > 16) {
				// 密码位数不正确
				ToastUtils.show(UpdateUserPasswordActivity.this,
						"请输入长度为6-16位的字母或数字", Toast.LENGTH_SHORT);
			} else {
				// 验证密码
				Pattern pattern = Pattern.compile("[0-9a-zA-Z]{6,16}");
				boolean accord = pattern.matcher(newPass).matches();
				if (!accord) {
					ToastUtils.show(UpdateUserPasswordActivity.this,
							"请输入长度为6-16位的字母或数字", Toast.LENGTH_SHORT);
				} else {
					// The confirmation is compared only after the new password has passed both
					// format checks, and the comparison is case-sensitive.
					if (!newPass.equals(confirmPass)) {
						ToastUtils.show(UpdateUserPasswordActivity.this,
								"两次输入新密码不一致", Toast.LENGTH_SHORT);
					} else {
						// The query string is the cached user id and user name joined by "=".
						String url = "http://app.jobsite.example/mobile/mod104/user/updatePwd.do?"
								+ BaseApplication.cachedUserId
								+ "="
								+ BaseApplication.cachedUserName;
						// All three passwords go in the POST body, including the confirmation.
						RequestParams params = new RequestParams();
						params.addBodyParameter("curPwd", oldPass);
						params.addBodyParameter("newPwd", newPass);
						params.addBodyParameter("confirmPwd", confirmPass);
						HttpUtils httpUpdatePassword = new HttpUtils();

						httpUpdatePassword.send(HttpRequest.HttpMethod.POST, url, params,
								new RequestCallBack<String>() {

									@Override
									public void onLoading(long total,
											long current, boolean isUploading) {

									}

									@Override
									public void onSuccess(
											ResponseInfo<String> responseInfo) {
										System.out.println("1===="
												+ responseInfo.result);
										String result = responseInfo.result;
										try {
											// If "success" or "msg" is missing or has the wrong
											// type, a JSONException is thrown and only printed, so
											// the user sees no toast.
											JSONObject requestResult = new JSONObject(
													responseInfo.result);
											if (requestResult
													.getBoolean("success")) {
												System.out.println("开始跳转到登录界面");
												ToastUtils.show(
														UpdateUserPasswordActivity.this,
														"修改成功", Toast.LENGTH_SHORT);
												// Result code 300 lets the activity that started
												// this one for a result tell that the password
												// changed.
												setResult(300);
												finish();
											} else {
												ToastUtils.show(
														BaseApplication
																.getInstance(),
														requestResult
																.getString("msg"),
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
										// Any transport-level failure shows the same network-check
										// message, whatever the cause.
										ToastUtils.show(BaseApplication
												.getInstance(), "请您先检查网络",
												Toast.LENGTH_SHORT);
									}
								});
					}
				}
			}
		}
	}
}
