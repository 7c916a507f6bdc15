/*
 * Runs the login screen. The username and password are refilled from preferences, and the login
 * button is enabled only while both fields are non-empty. A login click shows a blocking loading
 * dialog, saves the credentials and an auto-login flag, and calls `UserLoginBpo.login` in
 * `LoginTask`. The result map is passed to `onLoginSuccess` or `onLoginFail`; success leads either
 * to `HomeActivity` or to a one-step activity started for request 200, and that activity can
 * finish this one by returning result code 100. The routing methods and `getUsetType` are
 * protected, so subclasses can change them.
 */
package com.valberix.mobile.android.modules.login.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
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

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.toast.HintToast;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;
import com.valberix.mobile.android.modules.login.model.bpo.UserLoginBpo;
import com.valberix.mobile.android.modules.login.activity.FoundBackPasswordActivity;
import com.valberix.mobile.android.modules.start.activity.HRUserOneStepActivity;
import com.valberix.mobile.android.modules.start.activity.HomeActivity;
import com.valberix.mobile.android.modules.start.activity.TalentUserOneStepActivity;
import com.valberix.mobile.android.v2modules.v2common.config.SpKeys;

import java.util.Map;

public class UserLoginFragment extends BaseFrameFragment {

	private EditText et_input_username,et_password;
	private Button btn_login;
	private TextView tv_forget_password;
	private ImageView iv_image_cancel_account, iv_image_cancel_password;
	/**
	 * Shown on a login click and dismissed in `LoginTask.onPostExecute`.
	 */
	private Dialog createLoadingDialog;

	@Override
	protected int getLayout() {
		return R.layout.user_login_layout_2;
	}

	@Override
	protected void initWidget(View view) {
		et_input_username = (EditText) view.findViewById(R.id.et_input_username);
		et_password = (EditText) view.findViewById(R.id.et_password);
		btn_login = (Button) view.findViewById(R.id.btn_login);
		tv_forget_password = (TextView) view.findViewById(R.id.tv_forget_password);
		iv_image_cancel_account = (ImageView) view.findViewById(R.id.iv_image_cancel_account);
		iv_image_cancel_password = (ImageView) view.findViewById(R.id.iv_image_cancel_password);
		iv_image_cancel_password.setOnClickListener(this);
		iv_image_cancel_account.setOnClickListener(this);
		// Refills the fields before the watchers are added. The login button's first state is
		// therefore computed by hand just below.
		initLastLoginInfo();
		String loginCount = et_input_username.getText().toString().trim();
		String passWd = et_password.getText().toString().trim();

		if (StringUtils.isEmpty(passWd) || StringUtils.isEmpty(loginCount)) {
			btn_login.setEnabled(false);
		} else {
			btn_login.setEnabled(true);
		}
		tv_forget_password.setClickable(true);

		et_input_username.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
				// An empty username hides its clear icon and disables login. Non-empty text
				// enables login only if the password is also non-empty, and it never disables the
				// button in that case.
				if (StringUtils.isEmpty(str)) {
					iv_image_cancel_account.setVisibility(View.GONE);
					btn_login.setEnabled(false);
				} else {
					iv_image_cancel_account.setVisibility(View.VISIBLE);
					String passWd = et_password.getText().toString().trim();
					if (!StringUtils.isEmpty(passWd)) {
						btn_login.setEnabled(true);
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		et_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
				// Mirrors the username watcher for the password field, its clear icon and the
				// login button.
				if (StringUtils.isEmpty(str)) {
					iv_image_cancel_password.setVisibility(View.GONE);
					btn_login.setEnabled(false);
				} else {
					iv_image_cancel_password.setVisibility(View.VISIBLE);
					String loginCount = et_input_username.getText().toString().trim();
					if (!StringUtils.isEmpty(loginCount)) {
						btn_login.setEnabled(true);
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		btn_login.setOnClickListener(this);
		tv_forget_password.setOnClickListener(this);
		// Blanks the two recorder path preferences every time the widgets are initialized.
		initSPData();
	}

	/**
	 * 将存储在sharedPreferences 上的录制的视频和图片 path 置为空  "".
	 */
	private void initSPData(){
		PreferenceUtils.put(mFrameActivity, "Recorder_VideoPath", "");
		PreferenceUtils.put(mFrameActivity, "Recorder_imagePath", "");
	}

	/**
	 * Restores both fields only when a saved username exists. It puts the cursor at the end of the
	 * username and shows both clear icons, even when the saved password is empty.
	 */
	private void initLastLoginInfo() {
		String login_username = (String) PreferenceUtils.get(mFrameActivity,
				SpKeys.Login.USER_NAME, "");
		String login_password = (String) PreferenceUtils.get(mFrameActivity,
				SpKeys.Login.PASSWORD, "");

		if (!TextUtils.isEmpty(login_username)) {
			et_input_username.setText(login_username);
			Editable etext = et_input_username.getText();
			Selection.setSelection(etext, etext.length());

			et_password.setText(login_password);
			iv_image_cancel_account.setVisibility(View.VISIBLE);
			iv_image_cancel_password.setVisibility(View.VISIBLE);
		}
	}

	private boolean click = false;

	@Override
	public void onClick(View v) {
		// Every click, of any view, stores 0 under "position" before it is dispatched.
		PreferenceUtils.put(mFrameActivity, "position", 0);
		switch (v.getId()) {
		case R.id.btn_login:
			this.click = true;
			// The dialog cannot be cancelled and the button stops taking clicks, so only
			// `LoginTask.onPostExecute` ends the wait.
			createLoadingDialog = LoadingDialog.createLoadingDialog(mFrameActivity, "登录中...");
			createLoadingDialog.setCanceledOnTouchOutside(false);
			createLoadingDialog.setCancelable(false);
			createLoadingDialog.show();
			btn_login.setClickable(false);
			startLogin();
			break;
		// 点击叉叉 取消
		case R.id.iv_image_cancel_account:
			et_input_username.setText("");
			// Clearing the username also clears both saved credential preferences; clearing the
			// password clears only the password.
			PreferenceUtils.put(mFrameActivity, "login_username", "");
			PreferenceUtils.put(mFrameActivity, "login_password", "");
			break;
		// 点击叉叉 取消
		case R.id.iv_image_cancel_password:
			et_password.setText("");
			PreferenceUtils.put(mFrameActivity, "login_password", "");
			break;
		case R.id.tv_forget_password:
			// Stays unclickable until `onActivityResult` sees request 100, so repeated taps do not
			// open several recovery screens.
			tv_forget_password.setClickable(false);
			Intent intent = new Intent(mFrameActivity, FoundBackPasswordActivity.class);
			startActivityForResult(intent, 100);
			break;
		default:
			new RuntimeException("");
			break;
		}

	}

	private void startLogin() {
        // Builds the request parameters "passport", "pwd" and "usetType". It saves the username,
        // password, user type and an auto-login flag before the request, so these are stored
        // whether or not login succeeds.
        String loginCount = et_input_username.getText().toString().trim();
        String passWd = et_password.getText().toString().trim();
        String usetType = getUsetType();

        // Assigned before the task starts, so the null check in `doInBackground` passes.
        userLoginBpo = new UserLoginBpo(mFrameActivity);
        ParamMap map = new ParamMap();
        map.put("passport", loginCount);
        map.put("pwd", passWd);
        map.put("usetType", usetType);

        PreferenceUtils.put(mFrameActivity, "login_username", loginCount);
        PreferenceUtils.put(mFrameActivity, "login_password", passWd);
        PreferenceUtils.put(mFrameActivity,
                "login_usetType", usetType);
        PreferenceUtils.put(mFrameActivity, "login_autoLogin", true);

        new LoginTask(map).execute();
    }

    /**
     * Sent as "usetType" and also saved to preferences; subclasses can override it to send another
     * value.
     */
    protected String getUsetType() {
        return "0";
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 is the forgot-password screen; returning from it in any way restores the
		// link.
		if (requestCode == 100) {
			tv_forget_password.setClickable(true);
		}

		// Request 200 is a one-step activity. If it returns result code 100, this activity
		// finishes as well.
		if (requestCode == 200
				&& resultCode == 100) {
			this.mFrameActivity.finish();
		}

	}

	/**
	 * Passes the `UserInfo` as the "user" extra and starts it for request 200, which
	 * `onActivityResult` checks.
	 */
	protected void goOneStepActivity(UserInfo user, Class cls) {
		Intent one = new Intent(mFrameActivity, cls);
		one.putExtra("user", user);
		startActivityForResult(one, 200);
	}

	protected void goHomoActivity() {
		Intent mainIntent = new Intent(mFrameActivity, HomeActivity.class);
		mFrameActivity.startActivity(mainIntent);
		mFrameActivity.finish();
	}

	private UserLoginBpo userLoginBpo;

	/**
	 * Routes on `BaseApplication.isAuthenticated()`. When it is true, a profile state above 0 goes
	 * home and 0 or less opens `HRUserOneStepActivity`. Otherwise the map's `Integer`
	 * "resumeState" is used, so a value of 0 opens `TalentUserOneStepActivity`. A null user only
	 * shows a toast.
	 */
	protected void onLoginSuccess(Map<String, Object> mapLogin) {
		UserInfo user = (UserInfo) mapLogin.get("user");

		if (user != null) {
			boolean isHr = BaseApplication.isAuthenticated();
			if (isHr) {
				if (user.getProfileState()>0) {
					goHomoActivity();
				} else {
					goOneStepActivity(user, HRUserOneStepActivity.class);
				}
			} else {
				// This branch needs "resumeState" present as an `Integer`; a missing value would
				// throw when unboxed.
				int resumeState = (Integer) mapLogin.get("resumeState");
				if (resumeState > 0) {
					goHomoActivity();
				} else {
					goOneStepActivity(user, TalentUserOneStepActivity.class);
				}
			}
		} else {
			ToastUtils.show(BaseApplication.getInstance(), "无效的用户信息，请更换用户进行登录!", Toast.LENGTH_SHORT);

		}
	}

	/**
	 * Shows the server's "msg" in a `HintToast` with a clear icon.
	 */
	protected void onLoginFail(Map<String, Object> mapLogin) {
		String msg = (String) mapLogin.get("msg");
		new HintToast(mFrameActivity, msg, R.drawable.x_clear).show();
	}

	private class LoginTask extends AsyncTask<Void, Void, Void> {

		private ParamMap params;

		public LoginTask(ParamMap params) {
			this.params = params;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// `userLoginBpo` is set by `startLogin` just before this task runs; if it were null,
			// the result stays null and is reported as a connection failure.
			if (UserLoginFragment.this.userLoginBpo != null) {
				result = UserLoginFragment.this.userLoginBpo.login(this.params);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The button and dialog are restored before routing, so every outcome releases the
			// blocked screen.
			btn_login.setClickable(true);
			if (UserLoginFragment.this.createLoadingDialog != null) {
				UserLoginFragment.this.createLoadingDialog.dismiss();
			}
			if (this.result != null) {
				// The map must hold a `Boolean` under "success", because it is unboxed directly.
				boolean success = (Boolean) this.result.get("success");
				if (success) {
					onLoginSuccess(this.result);
				} else {
					onLoginFail(this.result);
				}
			} else {
				ToastUtils.show(BaseApplication.getInstance(), "连接失败，请检查你的网络设置!", Toast.LENGTH_SHORT);

			}
		}

		private Map<String, Object> result;

	}
}
