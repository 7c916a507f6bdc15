/*
 * Job-seeker home for logged-in users, built on the shared expectation fragment. initDataAdapter
 * opens a loading dialog and loads the user's expected post in the background, writing it into
 * both intention views. The list holder is created once, given that dialog, and on its first load
 * finish shows a guide overlay anchored at the post-name view. Editing the intention returns with
 * request and result code 100, which refreshes the list and updates both views. Category shortcuts
 * open the job search with a nature code and matching title.
 */
package com.valberix.mobile.android.v3modules.v3talentfindjob.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.CommonUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.aframe.util.GuideOverlay;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.holder.commonlistholder.CommonListHolder;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v3modules.talentnpost.activity.TanlentNearbyPostActivity;
import com.valberix.mobile.android.v3modules.v3common.fragment.findjobortalent.CommonForExpectFragment;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentForPostIntentionActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.model.bpo.TalentHomeDataProvider;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.holder.TalentCommonListHolder;
import com.valberix.mobile.android.v3modules.v3talentsearchjob.activity.TalentPickJobNoTypeActivity;

import java.util.Map;

public class TalentFindJobForCustomLoginedFragment extends CommonForExpectFragment {
    private TalentCommonListHolder commonListHolder;
    private Dialog dialog;
    /**
     * Cleared on the first load finish, so the guide overlay shows once per fragment instance.
     */
    private boolean isfirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataAdapter() {
        super.initDataAdapter();
        // Stored so getInitCommentHolder can hand it to the list holder.
        dialog = showLoadingDialog();
        initCustom();
    }

    /**
     * Post-name view inside the first intention view; anchor for the guide overlay.
     */
    private View view1;

    @Override
    public void initCustom() {
        new AsyncLoadTask() {
            // Written in doInBackground and read in onPostExecute.
            private Map<String, Object> result;

            @Override
            protected void onPostExecute() {
                // A null result or empty post leaves both views unchanged.
                if (null != result) {
                    String post = (String) result.get("post");
                    if (!StringUtils.isEmpty(post)) {
                        setForText(getFl_for_post_intention(), post);
                        setForText(getFl_for_post_intention_2(), post);
                    }
                }
            }

            @Override
            protected void doInBackground() {
                TalentHomeDataProvider service = new TalentHomeDataProvider(mFrameActivity);
                result = service.loadExpectInfo();
            }
        }.start();

    }


    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // Looked up after the base setup runs; onLoadFinished uses it as the overlay anchor.
        view1 = fl_for_post_intention.findViewById(R.id.tv_post_name);

    }

    @Override
    protected CommonListHolder getInitCommentHolder() {
        if (commonListHolder == null) {
            commonListHolder = new TalentCommonListHolder(this);
        }
        // The callback is set again on every call, replacing the last one, while the holder itself
        // is reused.
        commonListHolder.setLoadCallback(new CommonListHolder.CommonListCallback() {
            @Override
            public void onLoadFinished() {
                // Skips the overlay when the scroll view is missing.
                if (null == mPullRefreshScrollView) {
                    return;
                }
                if (isfirst) {
                    isfirst = false;
                    int[] location = new int[2];
                    view1.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                    int x = location[0];
                    int y = location[1];
                    // Example: view1 at window (300, 500) with a status bar of 60 gives x 200 and
                    // y 440; width matches parent and height wraps content.
                    GuideOverlay.show(getActivity(), Gravity.CENTER, view1, x - 100, y - NavigationBarUtils.getStatusBarHeight(getActivity()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.v3_tenplate_talent_find_job);
                }
            }
        });
        commonListHolder.setLoadingDialog(dialog);
        return commonListHolder;
    }

    @Override
    protected void onRefreshData() {

    }


    @Override
    public void startForIntention() {
        // Logged-out users go to login instead of the intention editor.
        if (!LoginHelper.isLogin()) {
            LoginHelper.toLogin(mFrameActivity);
        } else {
            Intent intent = new Intent(mFrameActivity, TalentForPostIntentionActivity.class);
            startActivityForResult(intent, 100);
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.v3_talent_find_job_scroll_fragment;
    }


    @Override
    public void setForText(View view, String expectString) {
        TextView tv_post_name = (TextView) view.findViewById(R.id.tv_post_name);
        tv_post_name.setText(expectString);
        tv_post_name.setTextColor(0xff80ca47);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 100; the editor returns the new text under the IntentString extra.
        if (requestCode == 100 && resultCode == 100) {
            getInitCommentHolder().onRefresh(mPullRefreshScrollView);
            String expectString = data.getStringExtra("IntentString");
            setForText(getFl_for_post_intention(), expectString);
            setForText(getFl_for_post_intention_2(), expectString);
        }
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
        // 03 maps to the internship label in startSearchActivity.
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
        Intent intent = new Intent(getActivity(), TalentPickJobNoTypeActivity.class);
        intent.putExtra("natureWork", natureWork);
        String workNature = "";
        // An unknown code keeps an empty label while natureWork still passes through unchanged.
        if ("01".equals(natureWork)) {
            workNature = "全职";
        } else if ("02".equals(natureWork)) {
            workNature = "兼职";
        } else if ("03".equals(natureWork)) {
            workNature = "实习";
        }
        // The same label goes out as both the title and workNature extras.
        intent.putExtra("title", workNature);
        intent.putExtra("workNature", workNature);
        startActivity(intent);
    }
}
