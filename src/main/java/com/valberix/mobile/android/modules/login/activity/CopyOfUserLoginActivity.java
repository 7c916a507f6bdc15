/*
 * Presents a login screen with username and password fields, clear icons, a login button, a
 * forgotten-password link and a register button, all routed through the single onClick handler. On
 * creation, initViews binds the views, fills in credentials kept in preferences and attaches
 * watchers that show each clear icon only while its field has text. Login posts the trimmed
 * credentials asynchronously. The callback disables the button while the request runs and stores
 * the credentials under login_username and login_password. When the body reports success, it
 * parses the content into a UserInfo that is handed to HomeActivity.
 */
package com.valberix.mobile.android.modules.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.application.AppUserParser;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;
import com.valberix.mobile.android.modules.start.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CopyOfUserLoginActivity extends BaseActivity {

	private ImageView clearUsernameIcon;

	private ImageView clearPasswordIcon;

	private EditText usernameInput;

	private EditText passwordInput;

	private Button loginButton;

	private TextView forgetPasswordView;

	private Button registButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login_layout);

		initViews();
	}

	private void initViews() {

		usernameInput = (EditText) findViewById(R.id.et_input_username);
		passwordInput = (EditText) findViewById(R.id.et_password);
		loginButton = (Button) findViewById(R.id.btn_login);
		forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
		clearUsernameIcon = (ImageView) findViewById(R.id.iv_image_cancel_account);
		clearPasswordIcon = (ImageView) findViewById(R.id.iv_image_cancel_password);
		registButton = (Button) findViewById(R.id.btn_go_regist);

		clearPasswordIcon.setOnClickListener(this);
		clearUsernameIcon.setOnClickListener(this);

		// restoreSavedLogin runs before the text watchers are attached, so its setText calls do
		// not fire them; that is why it sets both icons visible itself.
		restoreSavedLogin();

		usernameInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (StringUtils.isEmpty(s)) {
					clearUsernameIcon.setVisibility(View.GONE);
				} else {
					clearUsernameIcon.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		passwordInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (StringUtils.isEmpty(s)) {
					clearPasswordIcon.setVisibility(View.GONE);
				} else {
					clearPasswordIcon.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		loginButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		registButton.setOnClickListener(this);

	}

	/**
	 * The fields are filled only when the saved username is non-empty. The cursor is moved to the
	 * end of the username so typing appends to it. Both clear icons are shown even if the saved
	 * password is empty.
	 */
	private void restoreSavedLogin() {
		String login_username = (String) PreferenceUtils.get(this, "login_username", "");
		String login_password = (String) PreferenceUtils.get(this, "login_password", "");

		if (!TextUtils.isEmpty(login_username)) {
			usernameInput.setText(login_username);
			Editable text = usernameInput.getText();
			Selection.setSelection(text, text.length());
			passwordInput.setText(login_password);

			clearUsernameIcon.setVisibility(View.VISIBLE);
			clearPasswordIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Every click first stores 0 under position, whichever view was pressed, and then dispatches
	 * on the view id.
	 */
	@Override
	public void onClick(View v) {

		// 全局设置定位
		PreferenceUtils.put(this, "position", 0);

		switch (v.getId()) {
		case R.id.btn_login:
			doLogin();
			break;
		case R.id.iv_image_cancel_account:
			// Clearing the username also forgets the saved password, so the next launch restores
			// neither field.
			usernameInput.setText("");
			PreferenceUtils.put(this, "login_username", "");
			PreferenceUtils.put(this, "login_password", "");
			break;
		case R.id.iv_image_cancel_password:
			passwordInput.setText("");
			PreferenceUtils.put(this, "login_password", "");
			break;
		case R.id.tv_forget_password:
			// This screen stays open, so back returns to it; the register button instead finishes
			// this screen after starting registration.
			startActivity(new Intent(this, FindUserPasswordActivity.class));
			break;
		case R.id.btn_go_regist:
			startActivity(new Intent(this, UserRegistActivity.class));
			this.finish();
			break;
		default:
			new RuntimeException("");
			break;
		}
	}

	// 登录请求
	private void doLogin() {
		// Both values are trimmed, so a field holding only spaces counts as empty and gets the
		// toast at the end.
		final String loginCount = usernameInput.getText().toString().trim();
		final String passWd = passwordInput.getText().toString().trim();

		if (!TextUtils.isEmpty(loginCount) && !TextUtils.isEmpty(passWd)) {
			String encodedCount;
			try {
				// The encoded username is used only in the printed log line; the request body
				// receives the raw value.
				encodedCount = URLEncoder.encode(loginCount, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}

			// the password is left out of the log
			System.out.println("http://app.jobportal.example/mobile/mod105/user/login.do?email=" + encodedCount);

			HttpUtils http = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("email", loginCount);
			params.addBodyParameter("pwd", passWd);
			// The call returns at once. The callbacks below run later, with onStart before the
			// request and onSuccess or onFailure after it.
			http.send(HttpRequest.HttpMethod.POST, "http://app.jobportal.example/mobile/mod105/user/login.do", params,
					new RequestCallBack<String>() {

				@Override
				public void onLoading(long total, long current, boolean isUploading) {
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					System.out.println("1====" + responseInfo.result);

					// Credentials are stored on any HTTP success, before the success flag in the
					// body is read, so restoreSavedLogin offers them next time even if the server
					// rejected them.
					PreferenceUtils.put(CopyOfUserLoginActivity.this, "login_username", loginCount);
					PreferenceUtils.put(CopyOfUserLoginActivity.this, "login_password", passWd);

					JSONObject requestResult;
					try {
						requestResult = new JSONObject(responseInfo.result);
						// The success field must hold a JSON boolean for this cast. Its value
						// chooses between parsing the user and showing the server's msg text.
						if ((Boolean) requestResult.get("success")) {
							JSONObject content = requestResult.optJSONObject("content");
							// 写入登录信息
							UserInfo user = AppUserParser.getInstance().parse(content);
							if (user != null) {
								System.out.println("3====" + user.toString());
								Intent intent = new Intent(CopyOfUserLoginActivity.this, HomeActivity.class);
								intent.putExtra("user", user);
								startActivity(intent);
								
								// Finishing removes the login screen, so back from HomeActivity
								// does not return here.
								CopyOfUserLoginActivity.this.finish();
							} else {
								ToastUtils.show(BaseApplication.getContext(), "无效的用户信息，请更换用户进行登录！", Toast.LENGTH_SHORT);
							}
						} else {
							ToastUtils.show(BaseApplication.getContext(), requestResult.getString("msg"),
									Toast.LENGTH_SHORT);
							// Re-enables the button that onStart disabled, so the user can correct
							// the input and retry.
							loginButton.setClickable(true);
						}
					} catch (JSONException e) {
						// A body that is not valid JSON only prints the stack trace; no toast is
						// shown.
						e.printStackTrace();
					}
				}

				@Override
				public void onStart() {
					// Blocks repeated taps while the request is in flight; onFailure and a
					// rejected login turn it back on.
					loginButton.setClickable(false);
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					loginButton.setClickable(true);
					ToastUtils.show(BaseApplication.getContext(), "请先检查网络", Toast.LENGTH_SHORT);
				}
			});

		} else {
			ToastUtils.show(BaseApplication.getContext(), "登录帐号和密码都不能为空", Toast.LENGTH_SHORT);
		}
	}
}
