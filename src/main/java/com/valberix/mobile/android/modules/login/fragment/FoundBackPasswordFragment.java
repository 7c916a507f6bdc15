/*
 * Runs the password-recovery screen. The user types a phone number, requests a verification code,
 * then submits the code with a new password. Text watchers enable or disable the two buttons as
 * the fields change. Sending a code starts a 60-second timer held in `start`, and `start` also
 * decides when the send button may be enabled again. The send path runs `SendCodeTask` and the
 * update path runs `UpdatePasswordTask`; both share one `UserPasswordBpo` field, and a successful
 * update finishes the host activity.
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
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.CountDownButtonTimer;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.util.PhoneUtil;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.modules.login.model.bpo.UserPasswordBpo;
import com.valberix.mobile.android.modules.login.activity.UserProtocalActivity;

import java.util.Map;

public class FoundBackPasswordFragment extends BaseFrameFragment {
    /**
     * input user phone
     */
    EditText et_cellphone;

    /**
     * get authentication code
     */
    private EditText et_input_key;

    /**
     * input new password
     */
    private EditText et_input_new_password;

    Button btn_send_key;
    Button btn_update;

    /**
     * Shared by both tasks and written on their background threads. `SendCodeTask` always replaces
     * it, while `UpdatePasswordTask` creates one only when it is still null.
     */
    private UserPasswordBpo mUpdataUSerPasswordBpo;
    /**
     * Reassigned from the trimmed phone field on every click, before the click is dispatched.
     */
    private String phoneNum;
    /**
     * Loading dialog created on an update click and dismissed in
     * `UpdatePasswordTask.onPostExecute`.
     */
    private Dialog dialog;

    /**
     * Last trimmed phone text seen by the phone watcher.
     */
    String newPhoneNum;

    /**
     * Null until the first code request. After that, its `isFinished()` decides whether the phone
     * watcher may enable the send button.
     */
    CountDownButtonTimer start;

    @Override
    protected int getLayout() {
        return R.layout.found_back_user_password;
    }

    @Override
    protected void initWidget(View view) {
        et_cellphone = (EditText) view.findViewById(R.id.et_cellphone);
        et_input_key = (EditText) view.findViewById(R.id.et_input_key);
        et_input_new_password = (EditText) view.findViewById(R.id.et_input_new_password);
        btn_send_key = (Button) view.findViewById(R.id.btn_send_key);
        btn_update = (Button) view.findViewById(R.id.btn_update);
        btn_update.setOnClickListener(this);
        btn_send_key.setOnClickListener(this);
        // Both buttons start disabled; only the text watchers below enable them.
        btn_update.setEnabled(false);
        btn_send_key.setEnabled(false);
        initButton();
    }

    private void initButton() {
        et_cellphone.addTextChangedListener(new NoOpTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty phone field disables both buttons, even when the code and password
                // fields are filled.
                if (StringUtils.isEmpty(s)) {
                    btn_send_key.setEnabled(false);
                    btn_update.setEnabled(false);
                } else {
                    newPhoneNum = et_cellphone.getText().toString().trim();
                    // With no timer yet, exactly 11 trimmed characters enable sending. For
                    // example, typing the 11th digit before any request enables the button, and a
                    // 12th digit falls to the branch below, which disables it.
                    if (newPhoneNum.length() == 11 && FoundBackPasswordFragment.this.start == null) {
                        btn_send_key.setEnabled(true);
                    }else{
                        // Once a timer exists, sending is enabled only if it reports finished and
                        // the number is still 11 characters long. Editing the number during the
                        // countdown therefore keeps the button disabled.
                        boolean flag = false;
                        if(FoundBackPasswordFragment.this.start!=null){
                            flag = FoundBackPasswordFragment.this.start.isFinished();
                        }
                        //手机号为11位且倒计时已结束
                        if(flag && newPhoneNum.length()==11){
                            btn_send_key.setEnabled(true);
                        }else{
                            btn_send_key.setEnabled(false);
                        }
                    }
                }
            }
        });
        et_input_key.addTextChangedListener(new NoOpTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(s)) {
                    btn_update.setEnabled(false);
                } else {
                    // Re-reads all three fields, because this watcher only knows its own text.
                    judgeButton();
                }
            }
        });

        et_input_new_password.addTextChangedListener(new NoOpTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(s)) {
                    btn_update.setEnabled(false);
                } else {
                    judgeButton();
                }
            }
        });
    }

    /**
     * 判断update按钮是否可用
     */
    final void judgeButton() {
        String userPhone = et_cellphone.getText().toString().trim();
        String userKey = et_input_key.getText().toString().trim();
        String userNewPassword = et_input_new_password.getText().toString().trim();

        if (StringUtils.isEmpty(userPhone) || StringUtils.isEmpty(userKey) || StringUtils.isEmpty(userNewPassword)) {
            btn_update.setEnabled(false);
        } else {
            btn_update.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Read for every click, so the send and update branches both use the current field value.
        phoneNum = et_cellphone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_send_key:
                // Only a non-empty number that passes `PhoneUtil.isMobileNumber` starts the timer
                // and the request; anything else shows a toast and does not start the timer.
                if (!TextUtils.isEmpty(phoneNum)) {
                    if (PhoneUtil.isMobileNumber(phoneNum)) {
                        sendVerificationCode(phoneNum);
                    } else {
                        ToastUtils.show(BaseApplication.getInstance(), "请输入有效的手机号码", Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtils.show(BaseApplication.getInstance(), "请输入您的手机号", Toast.LENGTH_SHORT);

                }
                break;
            case R.id.btn_update:

                // Blocks repeated taps while a request may be running. Each branch below that
                // sends nothing restores clickability itself; the task restores it after a
                // request.
                btn_update.setClickable(false);
                // The cached user name, id and phone on `BaseApplication` are cleared before
                // validation, so they are cleared even when validation then fails.
                BaseApplication.cachedUserName = null;
                BaseApplication.cachedUserId = null;
                BaseApplication.cachedUserPhone = null;
                String passWd = et_input_new_password.getText().toString().trim();
                passWd.matches("^[0-9a-zA-Z]{6,16}");
                String confirmCode = et_input_key.getText().toString().trim();
                // `isDataFitable` shows its own toast when it rejects the input.
                if (isDataFitable(phoneNum, passWd, confirmCode)) {
                    // Stored in the field so `UpdatePasswordTask.onPostExecute` can dismiss it.
                    dialog = LoadingDialog.createLoadingDialog(mFrameActivity, "修改密码中...");
                    // The length limits are inclusive. A 6- or 16-character password is sent,
                    // while a 5-character one shows the toast and makes the button clickable
                    // again.
                    if (passWd.length() >= 6 && passWd.length() <= 16) {

                        //根据得到的信息，发送更改密码请求
                        new UpdatePasswordTask(phoneNum, passWd, confirmCode).execute();
                    } else {
                        ToastUtils.show(mFrameActivity, "请输入有效的密码(6-16位字母或数字)", Toast.LENGTH_SHORT);
                        btn_update.setClickable(true);
                    }

                } else {
                    btn_update.setClickable(true);
                }
                break;
            case R.id.tv_yizi_agreement: {
                startActivity(new Intent(mFrameActivity, UserProtocalActivity.class));
                break;
            }
            default:
                break;
        }
    }


    /**
     * 发送验证码倒计时开始
     */
    private void sendVerificationCode(String phoneNum) {
        //开始执行倒计时
        start = new CountDownButtonTimer(60 * 1000, 1000, btn_send_key);
        start.start();
        btn_send_key.setEnabled(false);
        new SendCodeTask(phoneNum).execute();
    }

    /**
     * 判断填写资料的合法性
     */
    private boolean isDataFitable(String phoneNum, String password, String code) {
        boolean isDataFitable = false;
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
            //手机号码为空，Toast提示
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtils.show(BaseApplication.getInstance(), "请输入您的手机号码", Toast.LENGTH_SHORT);
                //手机号码不为空，密码为空，Toast提示
            } else if (!TextUtils.isEmpty(phoneNum) && TextUtils.isEmpty(password)) {
                ToastUtils.show(BaseApplication.getInstance(), "请输入新密码", Toast.LENGTH_SHORT);
                //手机号码不为空，验证码为空，Toast提示
            } else {
                ToastUtils.show(BaseApplication.getInstance(), "请输入验证码", Toast.LENGTH_SHORT);
            }
        } else {
            //判断电话号码是否正确，不正确Toast提示
            boolean mobileNO = PhoneUtil.isMobileNumber(phoneNum);
            if (mobileNO) {
                isDataFitable = true;
            } else {
                ToastUtils.show(BaseApplication.getInstance(), "请输入有效的手机号码", Toast.LENGTH_SHORT);
            }
        }
        return isDataFitable;
    }

    /**
     * 发送验证码到后台获取返回信息的线程
     */
    private class SendCodeTask extends AsyncTask<Void, Void, Void> {
        private String phone;

        public SendCodeTask(String phoneNum) {
            phone = phoneNum;

        }

        /**
         * 根据用户的手机号调用接口bpo发送验证码
         */
        @Override
        protected Void doInBackground(Void... params) {
            // Creates a fresh bpo on every send and overwrites the shared field, which a later
            // update task then reuses.
            mUpdataUSerPasswordBpo = new UserPasswordBpo(mFrameActivity);
            result = mUpdataUSerPasswordBpo.sendVerificationCode(phone);
            return null;
        }

        /**
         * 根据获取的result 判断是否发送验证码成功
         * 成功则提示用户，失败则说明原因。
         */
        @Override
        protected void onPostExecute(Void result) {
            // A null map is reported as a connection failure. Otherwise the map must hold a
            // `Boolean` under "success"; it is unboxed directly, so a missing value would throw.
            if (this.result != null) {
                boolean success = (Boolean) this.result.get("success");
                if (success) {
                    ToastUtils.show(mFrameActivity, "发送成功", Toast.LENGTH_SHORT);
                } else {
                    // On failure, the server's "msg" text is shown as the toast.
                    String msg = (String) this.result.get("msg");
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                }
            } else {
                ToastUtils.show(BaseApplication.getInstance(), "连接失败，请检查你的网络设置!", Toast.LENGTH_SHORT);
            }
        }

        private Map<String, Object> result;
    }

    /**
     * 发送用户填写信息线程
     */
    private class UpdatePasswordTask extends AsyncTask<Void, Void, Void> {

        private String phone;
        private String password;
        private String code;

        public UpdatePasswordTask(String phoneNum, String newPassWd, String confirmCode) {
            this.phone = phoneNum;
            this.password = newPassWd;
            this.code = confirmCode;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reuses the bpo from an earlier code request when one exists.
            if (mUpdataUSerPasswordBpo == null) {
                mUpdataUSerPasswordBpo = new UserPasswordBpo(FoundBackPasswordFragment.this.mFrameActivity);
            }
            result = mUpdataUSerPasswordBpo.updatePassword(phone, password, code);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            //请求结束后恢复按钮可点击
            btn_update.setClickable(true);
            if (dialog != null) {
                dialog.dismiss();
            }
            if (this.result != null) {
                //返回回来的数据result不为空
                boolean success = (Boolean) this.result.get("success");
                if (success) {
                    //修改成功Toast,并关闭该Activity
                    ToastUtils.show(mFrameActivity, "修改成功", Toast.LENGTH_SHORT);
                    // Finishing the host activity closes the recovery screen after a successful
                    // change.
                    mFrameActivity.finish();

                } else {
                    //修改失败，提示
                    String msg = (String) this.result.get("msg");
                    ToastUtils.show(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);

                }
            } else {
                ToastUtils.show(BaseApplication.getInstance(), "连接失败，请检查你的网络设置!", Toast.LENGTH_SHORT);
            }
        }

        private Map<String, Object> result;
    }

    /**
     * Empty `TextWatcher` methods, so each watcher above overrides only `onTextChanged`.
     */
    class NoOpTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
