/*
 * Builds the main panel of the logged-in HR home. initWidget sets up the section holders and shows
 * local data. initDataAdapter loads remote data in the background behind a loading dialog. Both
 * paths feed setIndexWidgetDatas.
 */
package com.valberix.mobile.android.v2modules.v2hrhome.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrPickTalentActivity;
import com.valberix.mobile.android.v2modules.v2hrhome.adapter.data.HrIndexDataAdapter;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.CommonIndexMainFragment;

import java.util.List;
import java.util.Map;

/**
 * 人事已登录首页主内容.
 */
public class HrIndexLoginedMainFragment extends CommonIndexMainFragment {

    private HrIndexDataAdapter dataAdapter;

    @Override
    protected void initDataAdapter() {
        dataAdapter = new HrIndexDataAdapter(this);

        final Dialog loadingDialog = showLoadingDialog();

        new AsyncLoadTask() {
            // Written by doInBackground and read by onPostExecute; it stays null if the load
            // returns nothing.
            Map<String, List<Map<String, Object>>> remoteData;

            @Override
            protected void onPostExecute() {
                if (remoteData != null) {
                    setIndexWidgetDatas(remoteData);
                }

                // Dismissed whether or not data came back, so a null result still closes the
                // dialog.
                dismissLoadingDialog(loadingDialog);
            }

            @Override
            protected void doInBackground() {
                remoteData = dataAdapter.getRemoteData();
            }
        }.start();
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_hr_home_logined_layout;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        initSchoolWidget(parentView);
        initHotMoreWidget(parentView);

        initIndexVideoHolder(parentView);
        setLocalIndexVideoStyleListData();

        initIndexAdsHolder(parentView);
        setLocalIndexAdsStyleListData();

        initHrWorkHolder(parentView);
        setLocalHrWorkStyleListData();

        initHrSuggestHolder(parentView);
        initSchoolActivityHolder(parentView);
        initSchoolCourseHolder(parentView);

        // dataAdapter is assigned only in initDataAdapter, so this line needs that hook to have
        // run before initWidget.
        Map<String, List<Map<String, Object>>> localData = dataAdapter.getLocalData();
        setIndexWidgetDatas(localData);
    }

    private void setIndexWidgetDatas(Map<String, List<Map<String, Object>>> remoteData) {
        // A null or empty map leaves the sections as they are, so an empty remote result does not
        // clear the local content.
        if (remoteData != null && remoteData.size() > 0) {
            setIndexAdsStyleListData(remoteData.get("carls"));

            // The video section takes the whole map rather than one key's list.
            setResumeVideo(remoteData);
            setHrSuggestStyleListData(remoteData.get("hotTal"));
            setSchoolActivityStyleListData(remoteData.get("activity"));
            setSchoolCourseStyleData(remoteData.get("course"));
        }
    }

    @Override
    public void moreHotTalent() {
        Intent intent = new Intent(mFrameActivity, HrPickTalentActivity.class);
        // Started on the hosting activity with request code 100, the code
        // HrLoginedHomeActivity.onActivityResult checks for.
        mFrameActivity.startActivityForResult(intent, 100);
    }

}
