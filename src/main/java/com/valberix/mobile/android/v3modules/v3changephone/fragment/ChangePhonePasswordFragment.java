/*
 * Verifies the account password before the phone number can be changed. Tapping the confirm text
 * first checks the network; then getPassword sends the typed password through ChangePhoneBusiness
 * inside an AsyncLoadTask. A failed check shows the server's message, and a passed check opens
 * ChangePhoneNumberActivity.
 */
package com.valberix.mobile.android.v3modules.v3changephone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.NetworkUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v3modules.v3changephone.business.bpo.ChangePhoneBusiness;
import com.valberix.mobile.android.v3modules.v3changephone.activity.ChangePhoneNumberActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号输入密码
 */
public class ChangePhonePasswordFragment extends BaseFrameFragment {
    private EditText id_password;
    private TextView id_confirm_pass;

    private ChangePhoneBusiness cpBPO;
    private Map<String, Object> map;
    private String password;

    @Override
    protected int getLayout() {
        return R.layout.talent_update_pass;
    }

    @Override
    protected void initWidget(View view) {
        id_password = (EditText) view.findViewById(R.id.id_password);
        id_confirm_pass = (TextView) view.findViewById(R.id.id_confirm_pass);
        // The listener is attached once here, after the views are found, because cfSkip uses
        // id_confirm_pass.
        cfSkip();
    }

    private void cfSkip() {
        id_confirm_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkConnected(mFrameActivity)) {
                    ToastUtils.show(mFrameActivity, "网络连接不可用", Toast.LENGTH_SHORT);
                } else {
                    getPassword();
                }

            }
        });


    }

    public void getPassword() {
        // A new business object and an empty map are created on every tap.
        cpBPO = new ChangePhoneBusiness(mFrameActivity);
        map = new HashMap<String, Object>();
        password = id_password.getText().toString();
        // An empty password gets a toast and no request.
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show(mFrameActivity, "请输入密码", Toast.LENGTH_SHORT);
        } else {
            new AsyncLoadTask() {
                @Override
                protected void onPostExecute() {
                    // A null reply does nothing.
                    if (map != null) {
                        boolean success = DataUtils.toBooleanSafe(map.get("success"));
                        String msg = DataUtils.toStringSafe(map.get("msg"));
                        // Success opens the next step with no message; the reply text is shown
                        // only on failure.
                        if (!success) {
                            ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                        } else {
                            Intent intent = new Intent(mFrameActivity, ChangePhoneNumberActivity.class);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                protected void doInBackground() {
                    map = cpBPO.verifyPassword(password);
                }
            }.start();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        mFrameActivity.finish();
    }
}
