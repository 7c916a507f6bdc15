/*
 * Shows the campus double-select activity list: a header fragment plus an
 * HrCampusDoubleSelectFragment in the main container. The base activity gets the header through
 * getCommonHead and the list through initMainWidget. The header's right text button appears only
 * for logged-in users and opens MyHrJoinActivityActivity. The data, head and bottom hooks are
 * empty. Apart from the title text and the fragment it hosts, this screen follows the same pattern
 * as CampusRecruitmentActivity.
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
import com.valberix.mobile.android.v3modules.v3hrcampusrecruitment.fragment.HrCampusDoubleSelectFragment;
import com.valberix.mobile.android.v3modules.v3hrmyactivity.activity.MyHrJoinActivityActivity;

public class HrCampusDoubleSelectActivity extends BaseFrameActivity {
    /**
     * Holds the single header instance that getCommonHead builds once and then returns on every
     * later call.
     */
    private CommonPageHeaderFragment mhead;

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
    }

    /**
     * Builds the header on the first call only, but sets the right-button callback again on every
     * call, so the returned header always carries this activity's listener.
     */
    @Override
    protected CommonHeadFragment getCommonHead() {
        if (mhead == null) {

            mhead = new Head();
        }
        mhead.setRightClickCallback(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The target activity gets a plain Intent with no extras.
                Intent intent = new Intent(HrCampusDoubleSelectActivity.this, MyHrJoinActivityActivity.class);
                startActivity(intent);

            }
        });
        return mhead;
    }

    /**
     * A new HrCampusDoubleSelectFragment is created and swapped into the main container each time
     * this hook runs.
     */
    @Override
    protected void initMainWidget() {
        // Uses the integer value of MainContainerIds.mainContainerId for the main container.
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(),new HrCampusDoubleSelectFragment());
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
                    setTitle("校招活动");
                    // Which buttons show depends on the login state at the moment the header's
                    // activity is created. When logged out, the right text button is set to GONE,
                    // so it takes up no space.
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
