/*
 * Shows a campus recruitment page: a header fragment on top and a CampusRecruitmentwidget in the
 * main container. The base activity gets the header through getCommonHead and fills the main area
 * through initMainWidget. The header's right text button is shown only when the user is logged in,
 * and tapping it opens MyHrJoinActivityActivity. The data, head and bottom hooks do nothing here.
 */
package com.valberix.mobile.android.v3modules.v3hrcampusrecruitment.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;
import com.valberix.mobile.android.v3modules.v3hrcampusrecruitment.fragment.CampusRecruitmentwidget;
import com.valberix.mobile.android.v3modules.v3hrmyactivity.activity.MyHrJoinActivityActivity;

/**
 * 精英集训营
 */
public class CampusRecruitmentActivity extends BaseFrameActivity {


    /**
     * Cached header, so every call to getCommonHead hands back the same fragment instance instead
     * of building a new one.
     */
    private CommonPageHeaderFragment mhead;

    @Override
    protected void initData(Intent intent) {
    }

    /**
     * 初始化头部
     */
    @Override
    protected CommonHeadFragment getCommonHead() {
        // The header is created lazily on the first call and reused after that.
        if (mhead == null) {
            mhead = new Head();
        }
        // The click callback is set on every call, not only when the header is first built, so a
        // reused header also gets a fresh listener.
        mhead.setRightClickCallback(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                Intent intent=new Intent(CampusRecruitmentActivity.this, MyHrJoinActivityActivity.class);
                startActivity(intent);

            }
        });
        return mhead;
    }
    @Override
    protected void initHeadWidget() {
    }


    @Override
    protected void initMainWidget() {
        // Each call puts a new CampusRecruitmentwidget into the main container, replacing whatever
        // was there.
        replaceFragment(MainContainerIds.mainContainerId, new CampusRecruitmentwidget());
    }

    @Override
    protected void initBottomWidget() {
    }

    /** The head of this screen (a named class: a fragment must be one to be recreated). */
    public static class Head extends CommonPageHeaderFragment {
                @Override
                protected void initHeaderOnActivityCreated() {
                    setRightIconVisibility(View.VISIBLE);

                    setVisibility(R.id.tv_common_title, View.VISIBLE);
                    setVisibility(R.id.icon_back, View.VISIBLE);
                    setTitle("精英集训营");
                    // Login state is read only here, when the header's activity is created. If the
                    // user is logged out, the right text button is removed from layout with GONE
                    // rather than just hidden.
                    if(LoginHelper.isLogin()){
                        setVisibility(R.id.right_text_btn, View.VISIBLE);
                        setRightText("我的活动");
                        setTextViewSize(R.id.right_text_btn,12.0f);
                    }else{
                        setVisibility(R.id.right_text_btn, View.GONE);
                    }
                }
    }
}
