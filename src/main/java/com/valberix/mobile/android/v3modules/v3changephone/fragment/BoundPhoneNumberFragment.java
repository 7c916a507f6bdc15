/*
 * Binds a phone number to the account with two ChangePhoneBusiness calls. The send-code button
 * requests a code for the typed number and starts a countdown on that button. The confirm button
 * rereads the number, password and code and submits them together. Each request runs in an
 * AsyncLoadTask whose doInBackground stores the reply map in a field, and onPostExecute then reads
 * "success" and "msg" from it. onClick checks the network before dispatching by view id.
 */
package com.valberix.mobile.android.v3modules.v3changephone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.utils.AuthCodeCountDownTimer;
import com.valberix.mobile.android.utils.NetworkUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2common.activity.AcountManagerActivity;
import com.valberix.mobile.android.v3modules.v3changephone.business.bpo.ChangePhoneBusiness;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class BoundPhoneNumberFragment extends BaseFrameFragment {
    private EditText id_bound_phone; //绑定手机号
    private EditText id_bound_auth_code;//验证码
    private EditText id_bound_pass;//密码

    private Button bound_send_auth_code;//获取验证码
    private Button bound_config_id;//确定

    private String phone;
    /**
     * Holds the reply to the send-code request. It is reset before each request and read in
     * onPostExecute, so a null reply skips all result handling.
     */
    private Map<String, Object> map;
    private Timer timer;
    int recLen = 60;
    /**
     * Holds the reply to the bind request and is filled by doInBackground. Unlike map, it is not
     * reset before a new request.
     */
    private Map<String, Object> Amap;
    private String authCode;
    private String password;
    private ChangePhoneBusiness cpBPO;
    private AuthCodeCountDownTimer start;

    @Override
    protected int getLayout() {
        return R.layout.talent_bound_phone;
    }

    @Override
    protected void initWidget(View view) {
        id_bound_phone = (EditText) view.findViewById(R.id.id_bound_phone);
        id_bound_pass = (EditText) view.findViewById(R.id.id_bound_pass);
        id_bound_auth_code = (EditText) view.findViewById(R.id.id_bound_auth_code);
        bound_send_auth_code = (Button) view.findViewById(R.id.bound_send_auth_code);
        bound_config_id = (Button) view.findViewById(R.id.bound_config_id);
        bound_send_auth_code.setOnClickListener(this);
        bound_config_id.setOnClickListener(this);
        cpBPO = new ChangePhoneBusiness(mFrameActivity);

    }

    /*绑定手机业务并且发起验证码*/
    private void boundPhone() {
        phone = id_bound_phone.getText().toString();
        map = new HashMap<String, Object>();
        // An empty number stops here with a toast and no request, but the map reset above still
        // happens.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(mFrameActivity, "请输入手机号", Toast.LENGTH_SHORT);
        } else {
            new AsyncLoadTask() {
                @Override
                protected void onPostExecute() {
                    if (map != null) {
                        boolean success = DataUtils.toBooleanSafe(map.get("success"));
                        String msg = DataUtils.toStringSafe(map.get("msg"));
                        //发送验证码倒计时
                        bound_send_auth_code.setEnabled(false);
                        // The countdown runs 60 * 1000 = 60,000 ms in total with a 1,000 ms
                        // interval, which is sixty one-second ticks.
                        start = new AuthCodeCountDownTimer(1000 * 60, 1000, bound_send_auth_code);
                        start.start();
                        if (success) {
                            ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                        } else {
                            ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                        }
                    }
                }

                @Override
                protected void doInBackground() {
                    map = cpBPO.sendBoundPhoneCode(phone);
                }
            }.start();
        }
    }

    /*绑定手机确定信息*/
    private void updatePhoneA() {
        authCode = id_bound_auth_code.getText().toString();
        password = id_bound_pass.getText().toString();
        // The number is read again here, so the number submitted is whatever the field holds now,
        // not the one the code was sent to.
        phone = id_bound_phone.getText().toString();
        // Checks run in the order phone, password, code, and only the first empty field is
        // reported. For example, a blank number and a blank code give just the number prompt.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(mFrameActivity, "请输入手机号", Toast.LENGTH_SHORT);
        } else if (StringUtils.isEmpty(password)) {
            ToastUtils.show(mFrameActivity, "请输入密码", Toast.LENGTH_SHORT);
        } else if (StringUtils.isEmpty(authCode)) {
            ToastUtils.show(mFrameActivity, "请输入验证码", Toast.LENGTH_SHORT);
        } else {
            new AsyncLoadTask() {
                @Override
                protected void onPostExecute() {
                    if (Amap != null) {
                        boolean success = DataUtils.toBooleanSafe(Amap.get("success"));
                        String msg = DataUtils.toStringSafe(Amap.get("msg"));
                        if (success) {
                            ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                            // On success the account manager screen opens with a "requestCode"
                            // extra of the string "1", and the current activity is finished before
                            // that start call.
                            Intent intent = new Intent(mFrameActivity, AcountManagerActivity.class);
                            intent.putExtra("requestCode", "1");
                            mFrameActivity.finish();
                            startActivity(intent);
                        } else {
                            ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                        }
                    }
                }

                @Override
                protected void doInBackground() {
                    Amap = cpBPO.boundPhone(phone, authCode, password);
                }
            }.start();
        }
    }

    @Override
    public void onClick(View v) {
        // With no connection, neither request is made and only a toast is shown.
        if (!NetworkUtils.isNetworkConnected(mFrameActivity)) {
            ToastUtils.show(mFrameActivity, "网络连接不可用", Toast.LENGTH_SHORT);
        } else {
            // Only the two button ids set in initWidget are handled; any other id falls through
            // silently.
            switch (v.getId()) {
                case R.id.bound_send_auth_code:
                    boundPhone();
                    break;
                case R.id.bound_config_id:
                    updatePhoneA();
                    break;
            }
        }
    }
}
