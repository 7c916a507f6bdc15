/*
 * Lets a user set a new password for the phone number that the previous screen passes in the
 * "userPhone" extra. onCreate binds the views and reads that number; onClick either closes the
 * screen or validates the two password fields and posts them to the reset endpoint. A successful
 * reply opens the login screen and finishes this one. A rejected reply shows the server's message,
 * and a transport failure shows a network prompt.
 */
package com.valberix.mobile.android.modules.login.activity;

import android.content.Intent;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改/重置密码界面
 * 
 */
public class FindUpdateUserPasswordActivity extends BaseActivity {

	@ViewInject(R.id.rl_back)
	private RelativeLayout backLayout;
	@ViewInject(R.id.new_passwd)
	private EditText newPasswordEdit;
	@ViewInject(R.id.confirm_password)
	private EditText confirmPasswordEdit;
	@ViewInject(R.id.btn_confirm)
	private Button confirmButton;

	/**
	 * Read once in onCreate and reused for every reset request made from this screen.
	 */
	private String userPhone; // 从上个界面传过来的用户手机号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_update_user_password);
		// Injection after setContentView binds the annotated fields, and the listener calls below
		// depend on it.
		ViewUtils.inject(this);

		userPhone = getIntent().getStringExtra("userPhone");
		backLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	
		System.out.println("用户电话号码：："  + userPhone);
	}

	@Override
	public void onClick(View v) {
		System.out.println(v.getId());
		switch (v.getId()) {
		case R.id.rl_back:// 返回上个界面
			finish();
			break;
		case R.id.btn_confirm:// 点击重置密码
			String newPassword = newPasswordEdit.getText().toString().trim();
			String confirmPassword = confirmPasswordEdit.getText().toString().trim();
			System.out.println("手机号" + userPhone);
			// Checks run in order: both fields non-empty, then the new password's trimmed length
			// between 6 and 16, then exact, case-sensitive equality. For example, "abcdef" and
			// "abcdeF" pass the first two checks and fail the third. Because equality comes last,
			// the length check on the new password also covers the confirm field.
			if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword)) {
				// Only length is checked here, so any characters are allowed, unlike the
				// letters-and-digits pattern used at registration.
				if (newPassword.length() >= 6 && newPassword.length() <= 16) {
					if (newPassword.equals(confirmPassword)) {
						// 发送重置密码的请求
						HttpUtils httpUtils = new HttpUtils();
						RequestParams params = new RequestParams();
						// Both password values go in the POST body, while the phone number goes in
						// the query string.
						params.addBodyParameter("newPwd", newPassword);
						params.addBodyParameter("confirmPwd", confirmPassword);
						httpUtils.send(HttpRequest.HttpMethod.POST, "http://app.recruit.example/mobile/mod105/user/resetPwd.do?mobilePhone=" + userPhone, params, new RequestCallBack<String>() {

							@Override
							public void onLoading(long total, long current, boolean isUploading) {

							}

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								System.out.println("重置密码结果：" + responseInfo.result);
								try {
									JSONObject jsonObject = new JSONObject(responseInfo.result);
									// A missing success or msg key throws JSONException, which is
									// only printed, so the user sees no message.
									boolean success = jsonObject.getBoolean("success");
									if (success) {
										ToastUtils.show(BaseApplication.getInstance(), "密码重置成功", Toast.LENGTH_SHORT);
										// After a reset, the login screen opens and this one
										// finishes, so Back does not return to the reset form.
										Intent intent = new Intent(FindUpdateUserPasswordActivity.this, UserLoginActivity.class);
										startActivity(intent);
										finish();
									} else {
										ToastUtils.show(BaseApplication.getInstance(), jsonObject.getString("msg"), Toast.LENGTH_SHORT);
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
					} else {
						// 两次输入的密码不一致的情况
						ToastUtils.show(BaseApplication.getInstance(), "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT);
					}
				} else {
					ToastUtils.show(BaseApplication.getInstance(), "请输入6-16位新密码，字母区分大小写", Toast.LENGTH_SHORT);
				}
			} else {
				ToastUtils.show(BaseApplication.getInstance(), "新密码和确认密码都不能为空", Toast.LENGTH_SHORT);
			}
			break;
		default:
			break;
		}
	}

}
