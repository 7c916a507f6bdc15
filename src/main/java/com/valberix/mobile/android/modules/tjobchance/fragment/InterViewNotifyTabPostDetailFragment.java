/*
 * Post detail page for the interview-notice tab, reusing CommonPostDetailFragment. It supplies an
 * InterViewNotifyPostDetailAdapter created once, its own layout and an empty bottom setup. Its
 * head is reset to show the back icon and a title taken from the activity's "postName" param.
 */
package com.valberix.mobile.android.modules.tjobchance.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.modules.hr.model.adapter.PostDetailDataAdapter;
import com.valberix.mobile.android.modules.hr.fragment.CommonPostDetailFragment;
import com.valberix.mobile.android.modules.tjobchance.model.adapter.InterViewNotifyPostDetailAdapter;

/**
 *   面试通知tab 岗位详情页面
 */
public class InterViewNotifyTabPostDetailFragment extends CommonPostDetailFragment {

    @Override
    protected PostDetailDataAdapter getPostDetailDataAdapter() {
        // Created on first request and reused; the field is declared at the end of the class.
        if(mInterViewNotifyTabPostDetailAdapter == null){
            mInterViewNotifyTabPostDetailAdapter = new InterViewNotifyPostDetailAdapter(this);
        }
        return mInterViewNotifyTabPostDetailAdapter;
    }

    @Override
    protected int getLayout() {
        return R.layout.talent_tab_interview_notify_post_detail_layout;
    }

    @Override
    protected void initBottom() {

    }

    @Override
    protected void initHead() {
        // The head is reset first, and only the back icon and title are made visible after it.
        mFrameActivity.getHeadFragment().resetVisibility();
        mFrameActivity.getHeadFragment().setVisibility(R.id.icon_back, View.VISIBLE);
        mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title,View.VISIBLE);
        // The title comes from the activity's stored "postName" param; the list tab passes
        // postName as an intent extra.
        mFrameActivity.getHeadFragment().setTitle(mFrameActivity.getParamString("postName"));
    }

    private InterViewNotifyPostDetailAdapter mInterViewNotifyTabPostDetailAdapter;

}
