/*
 * Change-password form: tapping the update button disables it, checks the three fields into a
 * ParamMap, and, if they pass, runs PasswordService.updatePassword on an AsyncLoadTask.
 * onPostExecute shows the returned "msg"; when "success" is true it clears the saved password and
 * the user and goes to TalentNoLoginHomeActivity, closing the other activities. The button's
 * clickable state is what prevents a second request, and it is restored on the invalid-form path
 * and after every result.
 */
package com.valberix.mobile.android.v2modules.v2common.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.ActivityStack;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2common.service.PasswordService;
import com.valberix.mobile.android.v2modules.v2common.config.SpKeys;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentNoLoginHomeActivity;

import java.util.Map;

/**
 * 修改用户密码
 *
 */
public class AlterPasswordFragment extends BaseFrameFragment {
    /**
     * Set in initWidget; getSerializableMapData still checks each one for null before reading it.
     */
    private EditText et_normal_password, et_new_password, et_repeat_new_password;
    private View btn_update;

    @Override
    protected int getLayout() {
        return R.layout.v2_alter_user_password;
    }

    @Override
    protected void initWidget(View root) {
        et_normal_password = (EditText) root.findViewById(R.id.et_normal_password);
        et_new_password = (EditText) root.findViewById(R.id.et_new_password);
        et_repeat_new_password = (EditText) root.findViewById(R.id.et_repeat_new_password);
        btn_update = root.findViewById(R.id.btn_update);
        btn_update.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:   //  更新数据
                // Disabled before validation so repeated taps cannot start a second request; both
                // branches of updatePassword make it clickable again.
                btn_update.setClickable(false);
                updatePassword();
                break;
            default:
                break;
        }
        // The base class's onClick runs for every click, including the update button, after the
        // local handling.
        super.onClick(v);
    }

    /**
     * 更新密码
     */
    private void updatePassword() {
        final ParamMap mapData = getSerializableMapData();
        if (mapData != null) {
            // result is filled by doInBackground and read by onPostExecute; a null result means
            // the service returned nothing and gives the generic failure toast.
            new AsyncLoadTask() {
                Map<String, Object> result;

                @Override
                protected void onPostExecute() {
                    btn_update.setClickable(true);
                    if (result != null) {
                        // The result must hold a Boolean under "success"; a missing key would
                        // throw when it is unboxed.
                        boolean success = (Boolean) result.get("success");
                        String msg = (String) result.get("msg");
                        // The service's message is shown whether or not the change succeeded.
                        ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                        if (success) {
                            goToLogin(mFrameActivity);
                        }
                    } else {
                        ToastUtils.show(mFrameActivity, "密码修改失败!", Toast.LENGTH_SHORT);
                    }
                }

                private void goToLogin(BaseFrameActivity mFrameActivity) {
                    // The parameter shadows the fragment's field, so the field is named through
                    // AlterPasswordFragment.this; both hold the same activity here, and the saved
                    // password is emptied before the null check.
                    PreferenceUtils.put(AlterPasswordFragment.this.mFrameActivity, SpKeys.Login.PASSWORD, "");

                    if (mFrameActivity != null) {
                        BaseApplication.clearUser();
                        Intent intent = new Intent(mFrameActivity, TalentNoLoginHomeActivity.class);
                        intent.putExtra("focusIndex", 0);
                        mFrameActivity.startActivity(intent);
                        // Every activity other than those named TalentNoLoginHomeActivity is
                        // finished, so back does not return to the form after the password change.
                        ActivityStack.finishOthersExceptName(TalentNoLoginHomeActivity.class.getName());
                    }
                }

                @Override
                protected void doInBackground() {
                    // A new service is built for each request and bound to the hosting activity.
                    PasswordService updateService = new PasswordService(mFrameActivity);
                    result = updateService.updatePassword(mapData);
                }
            }.start();

        } else {
            // 表单校验未通过时恢复按钮，便于用户修改后重新提交
            btn_update.setClickable(true);
        }
    }

    /**
     * 获取表单数据
     *
     * @return 表单数据，校验未通过时为 null
     */
    private ParamMap getSerializableMapData() {
        // Checks run in a fixed order and stop at the first failure with a toast and null:
        // current, new, confirm, then equality. Example: current "abc", new "x1", confirm "x2"
        // passes the first three and fails on "两次输入的密码不一致".
        ParamMap map = new ParamMap();

        // A null field skips its check and its key, so if every field were null this would return
        // an empty, non-null map that is still sent.
        if (et_normal_password != null) {
            String curPwd = et_normal_password.getText().toString();
            if (StringUtils.isEmpty(curPwd)) {
                ToastUtils.show(mFrameActivity, "请输入原密码", Toast.LENGTH_SHORT);
                return null;
            }
            map.put("curPwd", curPwd);
        }

        if (et_new_password != null && et_repeat_new_password != null) {
            String newPwd = et_new_password.getText().toString();
            String confirmPwd = et_repeat_new_password.getText().toString();


            if (StringUtils.isEmpty(newPwd)) {
                ToastUtils.show(mFrameActivity, "请输入新密码", Toast.LENGTH_SHORT);
                return null;
            }

            if (StringUtils.isEmpty(confirmPwd)) {
                ToastUtils.show(mFrameActivity, "请输入确认新密码", Toast.LENGTH_SHORT);
                return null;
            }

            // Exact comparison with no trimming, so "a1 " and "a1" do not match.
            if (!newPwd.equals(confirmPwd)) {
                ToastUtils.show(mFrameActivity, "两次输入的密码不一致", Toast.LENGTH_SHORT);
                return null;
            }

            map.put("newPwd", newPwd);
            map.put("confirmPwd", confirmPwd);
        }
        return map;
    }
}
