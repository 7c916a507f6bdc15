/*
 * Completes a phone-number change in two steps through ChangePhoneBusiness. The send-code button
 * takes the new number, requests a code and starts a countdown on that button. The confirm button
 * submits the code together with the saved number. Each request runs in an AsyncLoadTask whose
 * doInBackground stores the reply map in a field that onPostExecute reads. On success,
 * LoginHelper.onAccountChanged is called with the host activity.
 */
package com.valberix.mobile.android.v3modules.v3changephone.fragment;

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
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v3modules.v3changephone.business.bpo.ChangePhoneBusiness;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 新手机号输入界面，完成修改手机号
 */
public class ChangePhoneNumberFragment extends BaseFrameFragment {
    private EditText id_phone; //手机号
    private EditText id_auth_code;//验证码

    private Button send_auth_code;//获取验证码
    private Button config_id;//确定

    /**
     * Set only by the send-code step and reused by the confirm step. It stays null until a code
     * has been requested.
     */
    private String phone;
    private Map<String, Object> map;
    private Timer timer;
    int recLen = 60;
    private Map<String, Object> Amap;
    private String authCode;
    private AuthCodeCountDownTimer start;
    private ChangePhoneBusiness cpBPO;


    @Override
    protected int getLayout() {
        return R.layout.talent_update_phone;
    }

    @Override
    protected void initWidget(View view) {
        id_phone = (EditText) view.findViewById(R.id.id_phone);
        id_auth_code = (EditText) view.findViewById(R.id.id_auth_code);
        send_auth_code = (Button) view.findViewById(R.id.send_auth_code);
        config_id = (Button) view.findViewById(R.id.config_id);
        send_auth_code.setOnClickListener(this);
        config_id.setOnClickListener(this);
        cpBPO = new ChangePhoneBusiness(mFrameActivity);


    }

    /*修改手机业务并且发起验证码*/
    private void updatePhone() {
        phone = id_phone.getText().toString();
        map = new HashMap<String, Object>();
        // An empty number gets a toast and no request.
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
                        send_auth_code.setEnabled(false);
                        // 60,000 ms in total with 1,000 ms ticks, the same as on the binding
                        // screen.
                        start = new AuthCodeCountDownTimer(1000 * 60, 1000, send_auth_code);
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
                    map = cpBPO.sendChangePhoneCode(phone);
                }
            }.start();
        }
    }

    /*修改手机确定信息*/
    private void updatePhoneA() {
        // Only the code is checked here. The number is not reread from its field, so editing it
        // after sending the code changes nothing at this step.
        authCode = id_auth_code.getText().toString();
        if (StringUtils.isEmpty(authCode)) {
            ToastUtils.show(mFrameActivity, "请输入验证码", Toast.LENGTH_SHORT);
        } else {
            new AsyncLoadTask() {
                @Override
                protected void onPostExecute() {
                    // A null reply leaves the form as it is, with no message.
                    if (Amap != null) {
                        boolean success = DataUtils.toBooleanSafe(Amap.get("success"));
                        // A plain cast, unlike the DataUtils.asString used elsewhere, so a
                        // non-String "msg" throws ClassCastException.
                        String msg = (String) Amap.get("msg");
                        if (success) {
                            ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                            // Called only on success, after the toast.
                            LoginHelper.onAccountChanged(mFrameActivity);
                        } else {
                            ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                        }
                    }
                }

                @Override
                protected void doInBackground() {
                    Amap = cpBPO.changePhone(phone, authCode);
                }
            }.start();
        }
    }

    @Override
    public void onClick(View v) {
        // A tap while offline only shows a toast, and neither request is sent.
        if (!NetworkUtils.isNetworkConnected(mFrameActivity)) {
            ToastUtils.show(mFrameActivity, "网络连接不可用", Toast.LENGTH_SHORT);
        } else {
            switch (v.getId()) {
                case R.id.send_auth_code:
                    updatePhone();
                    break;
                case R.id.config_id:
                    updatePhoneA();
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mFrameActivity.finish();
    }

    /**
     * Shows a toast when the device is offline and does nothing otherwise; it returns no result.
     */
    public void pdNetWork() {
        if (!NetworkUtils.isNetworkConnected(mFrameActivity)) {
            ToastUtils.show(mFrameActivity, "网络连接失败", Toast.LENGTH_SHORT);
        }
    }
}
