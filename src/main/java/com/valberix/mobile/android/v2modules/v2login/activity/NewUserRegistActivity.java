/*
 * Registration screen with a custom header and a main registration fragment. initData reads two
 * extras: a fromLogin flag that is normalised and stored, and an optional third-party login result
 * passed as a serializable "data" extra. The fields of that result are shown in a toast rather
 * than stored.
 */
package com.valberix.mobile.android.v2modules.v2login.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.v2modules.v2login.bean.platform.PlatUserInfo;
import com.valberix.mobile.android.v2modules.v2login.fragment.NewUserRegistHeaderFragment;
import com.valberix.mobile.android.v2modules.v2login.fragment.NewUserRegistMainFragment;

import java.io.Serializable;

/**
 * 新的注册页面
 *
 */
public class NewUserRegistActivity extends BaseFrameActivity{
    @Override
    protected void initData(Intent savedInstanceState) {
        if(savedInstanceState!=null){
            String fromLogin = savedInstanceState.getStringExtra("fromLogin");
            // Any casing of "true" is stored as the lowercase literal "true". A missing or
            // different value stores nothing, so readers see either "true" or no param.
            if ("true".equalsIgnoreCase(fromLogin)) {
                storeParam("fromLogin","true");
            }

            //get serializable,第三方登录回传数据
            Serializable serializable = savedInstanceState.getSerializableExtra("data");
            // instanceof is false for null, so a missing data extra, or one of another type, is
            // skipped without a cast.
            if(serializable instanceof PlatUserInfo){
                PlatUserInfo platUserInfo = (PlatUserInfo)serializable;
                String platName = platUserInfo.getPlatName();
                String platUserId = platUserInfo.getOpenId();
                String platUserName = platUserInfo.getPlatName();
                String platUserIcon = platUserInfo.getHeadPic();
                String platUserGender = platUserInfo.getUserSex();
                // Each null field is replaced with an empty string before concatenation, so the
                // toast never shows the text "null". For example, a null head picture gives
                // ",platUserIcon=," in the message.
                ToastUtils.show(this,
                        "platName="+(platName!=null?platName:"")
                        +",platUserId="+(platUserId!=null?platUserId:"")
                        +",platUserName="+(platUserName!=null?platUserName:"")
                        +",platUserIcon="+(platUserIcon!=null?platUserIcon:"")
                        +",platUserGender="+(platUserGender!=null?platUserGender:""),1);
            }
        }
    }

    @Override
    protected void initHeadWidget() {
    }

    /**
     * Supplies the registration header in place of the common head.
     */
    @Override
    protected CommonHeadFragment getCommonHead() {
        return new NewUserRegistHeaderFragment();
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(),new NewUserRegistMainFragment());
    }

    @Override
    protected void initBottomWidget() {
    }
}
