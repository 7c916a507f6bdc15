/*
 * First step of the two-step company certification flow: initData switches the app to the HR role
 * and keeps the "from" extra, and the head shows "1/2" with its own back handler. The main and
 * bottom areas are filled with fragments, and the bottom "下一步" button is wired straight to the
 * main fragment as its click listener, so the main fragment handles this step's submit. What back
 * does depends on the "from" value kept in initData.
 */
package com.valberix.mobile.android.v2modules.v2login.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.application.UserRoleHolder;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v2modules.v2login.fragment.HrApplyForCertificationBottomFirFragment;
import com.valberix.mobile.android.v2modules.v2login.fragment.HrApplyForCertificationFirFragment;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentNoLoginHomeActivity;

/**
 * 申请企业认证，第一步
 */
public class HrApplyForCertificationFirActivity extends BaseFrameActivity{

    /**
     * Created once in initMainWidget and reused afterwards, including as the bottom button's click
     * listener, so it must be a View.OnClickListener.
     */
    private HrApplyForCertificationFirFragment mHrApplyForCertificationFragment;
    //判断是否为第一次登陆   from = switch表示切换
    private String from;
    /**
     * The Intent parameter is the launching intent, not saved state. The "from" extra may be
     * absent, which leaves the field null, and the back handler treats that as a first login.
     */
    @Override
    protected void initData(Intent savedInstanceState) {
        UserRoleHolder.initHrRole();
        from = savedInstanceState.getStringExtra("from");
        storeParam("from", from);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.right_text_btn,View.VISIBLE);
        setRightText("1/2");
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("申请企业认证");
        getHeadFragment().setOnActHeadOperateListener(new FirHeadBackListener());
    }

    private class FirHeadBackListener extends HeadOperateListener2{
        @Override
        public void actBack(BaseFrameActivity mFrameActivity, View v) {
            // A null or empty from opens the not-logged-in talent home before closing, "switch"
            // only closes, and any other value leaves the screen open.
            if (StringUtils.isEmpty(from)){
                Intent intent = new Intent(HrApplyForCertificationFirActivity.this, TalentNoLoginHomeActivity.class);
                startActivity(intent);
                mFrameActivity.finish();
            }else {
                if(from.equals("switch")){
                    mFrameActivity.finish();

                }

            }

        }
    }
    @Override
    protected void initMainWidget() {
        if(mHrApplyForCertificationFragment==null)
        mHrApplyForCertificationFragment = new HrApplyForCertificationFirFragment();
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), mHrApplyForCertificationFragment);
    }

    @Override
    protected void initBottomWidget() {
        HrApplyForCertificationBottomFirFragment mBottomFragment = new HrApplyForCertificationBottomFirFragment();
        // This relies on initMainWidget having run first. If the field is still null here, the
        // bottom fragment skips setting a click listener and the next button does nothing.
        mBottomFragment.setListener(mHrApplyForCertificationFragment);
        replaceFragment(BaseFrameActivity.BottomContainerIds.bottomContainerId.intValue(), mBottomFragment);
    }

}
