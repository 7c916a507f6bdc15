/*
 * Runs a phone-number registration screen with three text fields and two buttons: one asks the
 * server for a verification code and the other submits the registration. Text watchers enable the
 * register button once fields are filled in. They enable the send-code button only for an
 * 11-character number while no countdown is running. Clicks launch SendCodeTask or RegisterTask,
 * which call LoginBpo off the UI thread. Their onPostExecute updates the buttons, starts a
 * 60-second countdown, or stores the new user and opens a follow-up screen chosen by userType. The
 * agreement link opens a protocol screen, and onActivityResult either re-enables the link or
 * closes the host activity.
 */
package com.valberix.mobile.android.modules.login.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.CountDownButtonTimer;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.util.PhoneUtil;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;
import com.valberix.mobile.android.modules.login.data.bpo.LoginBpo;
import com.valberix.mobile.android.modules.login.activity.UserProtocalActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.HrApplyForCertificationFirActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.TalentCompleteInfoActivity;
import com.valberix.mobile.android.v2modules.v2login.fragment.holder.UserTypeHolder;

import java.util.Map;

/**
 * The views, holder, timer and user type below are shared by the watchers, the click handler and
 * both tasks; they are assigned in initWidget, so every listener depends on that having run first.
 */
public class UserRegistFragment extends BaseFrameFragment {
    /**
     * Created when a registration is submitted and dismissed in RegisterTask.onPostExecute; it
     * stays null if nothing was submitted.
     */
    private Dialog dialog;
	/**
	 * Refreshed from et_cellphone at the start of every click, so both click branches use the
	 * number as it stood at tap time.
	 */
	private String phoneNum = "";
	EditText et_cellphone;
	EditText et_input_key;
	EditText et_password;
	Button btn_send_key;
	Button btn_go_regist;
	private TextView tv_yizi_agreement;
    private UserTypeHolder holder;
    /**
     * Stays null until the first successful code send; after that, its isFinished() decides
     * whether the phone watcher may re-enable btn_send_key.
     */
    CountDownButtonTimer start;

	
	@Override
    protected int getLayout() {
	    return R.layout.user_register_layout_2;
    }
    /**
     * Holds the trimmed phone text from the phone watcher's last non-empty change; it is used only
     * for the 11-character check.
     */
    String newPhoneNum = "";

    @Override
	protected void initWidget(View view) {
		et_cellphone  =(EditText) view.findViewById( R.id.et_cellphone );
		et_input_key = (EditText) view.findViewById( R.id.et_input_key);
		et_password = (EditText) view.findViewById( R.id.et_password );
		btn_send_key = (Button) view.findViewById(R.id.btn_send_key);
		btn_go_regist = (Button) view.findViewById(R.id.btn_go_regist);
		tv_yizi_agreement = (TextView) view.findViewById(R.id.tv_yizi_agreement);
		//默认为人才
        holder = new UserTypeHolder(mFrameActivity);
        holder.bindView(view);
        holder.setActionCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object args) {
                // userType changes only when the callback passes non-null args; it is stored as a
                // string so RegisterTask can compare it with "0".
                if(args!=null){
                    userType = holder.getUserType()+"";
                }
            }
        });
		tv_yizi_agreement.setClickable(true);
		btn_go_regist.setOnClickListener(this);
		btn_send_key.setOnClickListener(this);
		tv_yizi_agreement.setOnClickListener(this);
		// Both buttons start disabled, and only the watchers in initBtnRegister enable them, so an
		// untouched form cannot be submitted.
		btn_send_key.setEnabled(false);
		btn_go_regist.setEnabled(false);
		initBtnRegister();
	}

	/**
	 * Each watcher disables the register button when its own field becomes empty; otherwise it
	 * enables the button only if two trimmed fields are both non-empty.
	 */
	private void initBtnRegister() {
		if (et_cellphone != null) {
			et_cellphone.addTextChangedListener(new NoOpTextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// An empty phone field disables only the register button and leaves the
					// send-code button in its previous state.
					if (StringUtils.isEmpty(s)) {
						btn_go_regist.setEnabled(false);
					} else {
						String passWd = et_password.getText().toString()
								.trim();
						String et_key = et_input_key.getText().toString()
								.trim();
						if (StringUtils.isEmpty(passWd)
								|| StringUtils.isEmpty(et_key)) {
							btn_go_regist.setEnabled(false);
						} else {
							btn_go_regist.setEnabled(true);
						}

						newPhoneNum = et_cellphone.getText().toString().trim();
						// For example, typing the 11th digit before any code was sent enables
						// sending. After a send, the button comes back only once the countdown has
						// finished and the text is still 11 characters; a 10-character number
						// disables it. Only the length is checked here; onClick validates the
						// format.
						if (newPhoneNum.length() == 11 && UserRegistFragment.this.start == null) {
							btn_send_key.setEnabled(true);
						} else {
							boolean finish =false;
							if(UserRegistFragment.this.start!=null){
								finish=UserRegistFragment.this.start.isFinished();
							}
							if(finish && newPhoneNum.length() == 11){
								btn_send_key.setEnabled(true);
							}else{
								btn_send_key.setEnabled(false);
							}
						}
					}
				}
			});
		}

		if (et_password != null) {
			et_password.addTextChangedListener(new NoOpTextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (StringUtils.isEmpty(s)) {
						btn_go_regist.setEnabled(false);
					} else {
						String cellphone = et_cellphone.getText().toString()
								.trim();
						String et_key = et_input_key.getText().toString()
								.trim();
						if (StringUtils.isEmpty(cellphone)
								|| StringUtils.isEmpty(et_key)) {
							btn_go_regist.setEnabled(false);
						} else {
							btn_go_regist.setEnabled(true);
						}

					}
				}

			});
		}

		if (et_input_key != null) {
			et_input_key.addTextChangedListener(new NoOpTextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

					// This watcher checks the password and the code field itself, not the phone
					// field.
					if (StringUtils.isEmpty(s)) {
						btn_go_regist.setEnabled(false);
					} else {
						String pwd = et_password.getText().toString().trim();
						String et_key = et_input_key.getText().toString()
								.trim();
						if (StringUtils.isEmpty(pwd)
								|| StringUtils.isEmpty(et_key)) {
							btn_go_regist.setEnabled(false);
						} else {
							btn_go_regist.setEnabled(true);
						}
					}
				}
			});
		}
	}
	
	/**
	 * An empty TextWatcher, so the anonymous watchers above need to override only onTextChanged.
	 */
	private class NoOpTextWatcher implements TextWatcher	{

		@Override
		public void afterTextChanged(Editable s) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		
	}
	
	
    @Override
    public void onClick(View v) {
		phoneNum = et_cellphone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.btn_send_key:
			// An empty number or one that fails PhoneUtil.isMobileNumber shows a toast and sends
			// nothing.
			if (!TextUtils.isEmpty(phoneNum)) {
				boolean mobileNO = PhoneUtil.isMobileNumber(phoneNum);
				if (mobileNO) {
					sendVerificationCode(phoneNum);
				} else {
                    ToastUtils.show(BaseApplication.getInstance(), "请输入有效的手机号码", Toast.LENGTH_SHORT);
                }
			} else {
                ToastUtils.show(BaseApplication.getInstance(), "请输入您的手机号码", Toast.LENGTH_SHORT);
            }
			break;
		case R.id.btn_go_regist:
			// Disabled before validation; RegisterTask.onPostExecute turns it back on when the
			// request returns.
			btn_go_regist.setEnabled(false);
			// Clears the cached user fields on BaseApplication before a new account is registered.
			BaseApplication.cachedUserName = null;
			BaseApplication.cachedUserId = null;
			BaseApplication.cachedUserPhone = null;
			String passWd = et_password.getText().toString().trim();
			String confirmCode = et_input_key.getText().toString().trim();

			// isDataFitable shows its own toast when it fails. The length test then accepts 6 to
			// 16 characters inclusive: 6 and 16 pass, while 5 or 17 show the password toast and
			// start no task.
			if (isDataFitable((phoneNum), (passWd), confirmCode)) {
                dialog = LoadingDialog.createLoadingDialog(mFrameActivity, "注册中...");
				if (passWd.length() >= 6 && passWd.length() <= 16){
					new RegisterTask(phoneNum, passWd, confirmCode).execute();
                    // The recorder path preferences are reset to empty strings only when a
                    // registration task is actually launched.
                    PreferenceUtils.put(mFrameActivity,"Recorder_VideoPath","");
                    PreferenceUtils.put(mFrameActivity,"Recorder_imagePath","");
				} else {
					ToastUtils.show(mFrameActivity, "请输入有效的密码(6-16位字母和数字)", Toast.LENGTH_SHORT);
				}
			}
			break;
		case R.id.tv_yizi_agreement:
			// The link stays unclickable while the protocol screen is open; request code 100 lets
			// onActivityResult re-enable it.
			tv_yizi_agreement.setClickable(false);
			startActivityForResult(new Intent(mFrameActivity,
					UserProtocalActivity.class), 100);
			break;
		default:
			break;
		}
    }

	/**
	 * The button is disabled before the task starts. SendCodeTask re-enables it on failure, and on
	 * success the countdown timer takes over the button.
	 */
	private void sendVerificationCode(String phone) {
		btn_send_key.setEnabled(false);
		new SendCodeTask(phone).execute();
	}

	/**
	 * doInBackground stores the server reply in response, and onPostExecute reads it on the main
	 * thread. The map is read for a Boolean "success", a String "msg" and a UserInfo "user"; a
	 * non-null map is assumed to hold "success".
	 */
	private class RegisterTask extends AsyncTask<Void, Void, Void> {

		private Map<String, Object> response;
		private String phone;
		private String password;
		private String code;

		public RegisterTask(String phoneNum, String passWd, String confirmCode) {
			this.phone = phoneNum;
			this.password = passWd;
			this.code = confirmCode;
		}

		@Override
		protected Void doInBackground(Void... params) {
			LoginBpo userRegistBpo = new LoginBpo(
					mFrameActivity);
			response = userRegistBpo.register(phone, password, code,userType);
			// Only a successful reply saves the phone and password to preferences, under the login
			// keys.
			if (response != null && (Boolean) response.get("success")) {
				PreferenceUtils.put(mFrameActivity, "login_username", phone);
				PreferenceUtils.put(mFrameActivity, "login_password",
						password);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Re-enabled whatever the outcome, so a failed attempt can be retried.
			btn_go_regist.setEnabled(true);
			if(dialog!=null){
				dialog.dismiss();
			}
			if (response != null) {
				boolean success = (Boolean) response.get("success");
				if (success) {
					ToastUtils.show(mFrameActivity, "注册成功", Toast.LENGTH_SHORT);
					UserInfo user = (UserInfo)response.get("user");
					BaseApplication.setUser(user);
					Intent intent;
					//0表示人才，其他表示HR
					if("0".equals(userType)){
						intent = new Intent(mFrameActivity,
								TalentCompleteInfoActivity.class);
					}else{
						intent = new Intent(mFrameActivity,
								HrApplyForCertificationFirActivity.class);
					}
					// The user may have left the screen while the request ran.
					if (isAdded()) {
						// onActivityResult does not test request code 200; a returned result code
						// of 100 still finishes the host activity.
						startActivityForResult(intent,200);
					}
				} else {
					String msg = (String) response.get("msg");
					ToastUtils.show(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
				}
			} else {
                ToastUtils.show(BaseApplication.getInstance(), "连接失败，请检查你的网络设置!", Toast.LENGTH_SHORT);
			}

		}
	}

	/**
	 * Requests a verification code for one number. A reply with success true starts the countdown;
	 * a reply with success false, or a null reply, gives the button back.
	 */
	private class SendCodeTask extends AsyncTask<Void, Void, Void> {
		private Map<String, Object> response;
		private String phone;

		public SendCodeTask(String phoneNum) {
			this.phone = phoneNum;
		}

		@Override
		protected Void doInBackground(Void... params) {
			LoginBpo userRegistBpo = new LoginBpo(
					mFrameActivity);
			response = userRegistBpo.sendCode(phone);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (response != null) {
				boolean success = (Boolean) response.get("success");
				if (success) {
					// 60000 ms with 1000 ms ticks gives a 60-second countdown on btn_send_key.
					// Assigning start also makes the phone watcher consult isFinished from now on.
					start = new CountDownButtonTimer(60000L, 1000L,
							btn_send_key);
					start.start();
					ToastUtils.show(mFrameActivity, "发送成功", Toast.LENGTH_SHORT);
				} else {
					btn_send_key.setEnabled(true);
					String msg = (String) response.get("msg");
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				}
			} else {
				// A null reply is treated as a connection failure.
				btn_send_key.setEnabled(true);
                ToastUtils.show(BaseApplication.getInstance(), "连接失败，请检查你的网络设置!", Toast.LENGTH_SHORT);
			}

		}
	}

	/**
	 * Returns true only when all three values are non-empty and the phone passes
	 * PhoneUtil.isMobileNumber. If any value is empty, it shows a toast for the first missing one,
	 * in the order phone, password, code. Password length is checked by the caller.
	 */
	private boolean isDataFitable(String phone, String password, String code) {
		boolean isDataFitable = false;
		
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)
				|| TextUtils.isEmpty(code)) {
           
            if (TextUtils.isEmpty(phone)){
                ToastUtils.show(BaseApplication.getInstance(), "请输入有效的手机号码", Toast.LENGTH_SHORT);
            }else if(!TextUtils.isEmpty(phone)&&TextUtils.isEmpty(password)){
                ToastUtils.show(BaseApplication.getInstance(), "请输入密码", Toast.LENGTH_SHORT);
            }else if(TextUtils.isEmpty(code)){
                ToastUtils.show(BaseApplication.getInstance(), "请输入验证码", Toast.LENGTH_SHORT);
            }else if(password.matches("^[0-9a-zA-Z]{6,16}") || password.length()<=6 || password.length()>=16){
                ToastUtils.show(BaseApplication.getInstance(), "请输入6-16位的字母或数字", Toast.LENGTH_SHORT);
            }
		} else {
			boolean mobileNO = PhoneUtil.isMobileNumber(phone);
			if (mobileNO) {
				isDataFitable = true;
			} else {
                ToastUtils.show(BaseApplication.getInstance(), "请输入有效的手机号码", Toast.LENGTH_SHORT);
			}
		}
		return isDataFitable;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100 comes from the agreement screen. Result code 100 from any started
		// activity closes the host, whatever the request code.
		if (requestCode == 100)
			tv_yizi_agreement.setClickable(true);
		if(resultCode==100){
			mFrameActivity.finish();
		}
	};



    /**
     * Holds the holder's type as a string, defaulting to "0"; it is sent with the register request
     * and picks the screen opened afterwards.
     */
    private String userType="0";
	
}
