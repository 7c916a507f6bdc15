/*
 * Login screen built from a custom header fragment and a main login fragment, with no bottom
 * content. It only remembers whether it was opened from registration.
 */
package com.valberix.mobile.android.v2modules.v2login.activity;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.v2modules.v2login.fragment.NewUserLoginHeaderFragment;
import com.valberix.mobile.android.v2modules.v2login.fragment.NewUserLoginMainFragment;

/**
 * 登录页面
 */
public class NewUserLoginActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent savedInstanceState) {
        Intent intent = savedInstanceState;
        if(intent!=null){
            String fromRegist = intent.getStringExtra("fromRegist");
            // The extra is stored only for a case-insensitive "true", and its original casing is
            // kept, so "TRUE" is stored as "TRUE". Any other value, or a missing extra, stores
            // nothing.
            if("true".equalsIgnoreCase(fromRegist)){
                storeParam("fromRegist",fromRegist);
            }
        }
    }

    @Override
    protected void initHeadWidget() {

    }

    /**
     * Supplies the login header in place of the common head; initHeadWidget does no further head
     * setup.
     */
    @Override
    protected CommonHeadFragment getCommonHead() {
        return new NewUserLoginHeaderFragment();
    }

    @Override
    protected void initMainWidget() {
        // Uses the layout id common_main_contianer directly rather than
        // MainContainerIds.mainContainerId, which the other screens use.
        replaceFragment(R.id.common_main_contianer,new NewUserLoginMainFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
