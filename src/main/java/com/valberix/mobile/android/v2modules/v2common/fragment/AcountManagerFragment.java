/*
 * Account management content: it inflates v2_me_account_manager, fills two SelectItemText rows
 * with values read from BaseApplication, and makes the change-password row open
 * AlterPasswordActivity. Everything is set up once in initWidget from the inflated root.
 */
package com.valberix.mobile.android.v2modules.v2common.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.v2modules.v2common.activity.AlterPasswordActivity;

/**
 * 账户管理界面
 */
public class AcountManagerFragment extends BaseFrameFragment {

    @Override
    protected int getLayout() {
        return R.layout.v2_me_account_manager;
    }

    @Override
    protected void initWidget(View root) {
        // Each SelectItemData gets the same BaseApplication value for both of its arguments.
        SelectItemText st_phone_number = (SelectItemText) root.findViewById(R.id.st_phone_number);
        st_phone_number.setSelItem(new SelectItemText.SelectItemData(BaseApplication.getUserToken(), BaseApplication.getUserToken()));
        SelectItemText st_email = (SelectItemText) root.findViewById(R.id.st_email);
        st_email.setSelItem(new SelectItemText.SelectItemData(BaseApplication.getUserPhone(), BaseApplication.getUserPhone()));

        // Runs after the two value rows are filled and looks up its row in the same root.
        initAlterPassword(root);
    }

    /**
     * 初始化修改用户密码相关
     */
    private void initAlterPassword(View root) {
        SelectItemText st_qlter_password = (SelectItemText) root.findViewById(R.id.st_qlter_password);
        // Only onRootClick is overridden, so only a click on the row itself starts the
        // change-password screen.
        st_qlter_password.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener()  {
            @Override
            public void onRootClick(View view) {
                startActivity(AlterPasswordActivity.class);
            }
        });
    }
}
