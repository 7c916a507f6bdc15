/*
 * Job-seeker home for logged-out users: it shares the layout and category shortcuts of the
 * logged-in version but loads no expected post, ignores setForText and sends intention taps to
 * login. The list holder is reused and given the loading dialog opened in initDataAdapter.
 * Returning with request code 100 refreshes it without a scroll view.
 */
package com.valberix.mobile.android.v3modules.v3talentfindjob.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.holder.commonlistholder.CommonListHolder;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.v3modules.talentnpost.activity.TanlentNearbyPostActivity;
import com.valberix.mobile.android.v3modules.v3common.fragment.findjobortalent.CommonForExpectFragment;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.holder.TalentCommonListHolder;
import com.valberix.mobile.android.v3modules.v3talentsearchjob.activity.TalentPickJobNoTypeActivity;

public class TalentFindJobForCustomNoLoginedFragment extends CommonForExpectFragment {
    private TalentCommonListHolder commonListHolder;
    private Dialog dialog;

    @Override
    protected void initDataAdapter() {
        // Does not call super.initDataAdapter; only opens the loading dialog for the holder.
        dialog = showLoadingDialog();
    }

    @Override
    protected CommonListHolder getInitCommentHolder() {
        if (commonListHolder == null) {
            commonListHolder = new TalentCommonListHolder(this);
        }
        commonListHolder.setLoadingDialog(dialog);
        return commonListHolder;
    }

    @Override
    protected void onRefreshData() {

    }


    @Override
    public void startForIntention() {
        // Always routes to login, since this variant has no signed-in user.
        LoginHelper.toLogin(mFrameActivity);
    }


    @Override
    protected int getLayout() {
        return R.layout.v3_talent_find_job_scroll_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            // Refreshes for request 100 whatever the result code; null is cast to match the
            // scroll-view parameter type.
            commonListHolder.onRefresh((PullToRefreshScrollView) null);
        }
    }

    /**
     * Left empty, so no expected post text is shown.
     */
    @Override
    public void setForText(View view, String expectString) {

    }

    /**
     * 启动附近岗位
     */
    @Override
    public void startFujin() {
        startActivity(TanlentNearbyPostActivity.class);
    }


    @Override
    public void startShixi() {
        String natureWork = "03";
        startSearchActivity(natureWork);
    }

    /**
     * 启动兼职岗位
     */
    @Override
    public void startJianzhi() {
        String natureWork = "02";
        startSearchActivity(natureWork);
    }

    /**
     * 启动全职岗位
     */
    @Override
    public void startQuanzhi() {
        String natureWork = "01";
        startSearchActivity(natureWork);
    }


    public void startSearchActivity(String natureWork) {
        // Maps codes as the logged-in version does: 01 full-time, 02 part-time, 03 internship,
        // anything else an empty label.
        Intent intent = new Intent(mFrameActivity, TalentPickJobNoTypeActivity.class);
        intent.putExtra("natureWork", natureWork);
        String workNature = "";
        if ("01".equals(natureWork)) {
            workNature = "全职";
        } else if ("02".equals(natureWork)) {
            workNature = "兼职";
        } else if ("03".equals(natureWork)) {
            workNature = "实习";
        }
        intent.putExtra("title", workNature);
        intent.putExtra("workNature", workNature);
        startActivity(intent);
    }
}
