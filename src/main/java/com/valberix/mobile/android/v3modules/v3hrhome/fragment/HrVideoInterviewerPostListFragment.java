/*
 * Loads the interviewer's post list in an AsyncLoadTask and fills a ViewPager with one page per
 * post, showing a "current/total" counter in the activity's right header text. The field count is
 * set when the adapter is filled and read by the page listener on each change. On every page
 * change, the video players in the pager's first three attached child views are reset.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.app.Dialog;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v3modules.v3hrhome.logic.adapter.HrVideoPostPagerAdapter;
import com.valberix.mobile.android.v3modules.v3hrhome.logic.loader.HrVideoInterviewerDataSource;

import java.util.List;
import java.util.Map;

public class HrVideoInterviewerPostListFragment extends BaseFrameFragment {
    /**
     * Result of getPostList; when it is null, no adapter is attached and the counter is never set.
     */
    private List<Map<String, Object>> freshData;
    private ViewPager viewPager;
    /**
     * Page total from the adapter; stays 0 until data arrives.
     */
    private int count;
    /**
     * Kept as a field so the current adapter stays reachable after the load.
     */
    private HrVideoPostPagerAdapter adapter;

    /**
     * Nothing to do after the plane data is bound.
     */
    @Override
    protected void onAfterBindPlaneDate() {

    }

    @Override
    protected void initDataAdapter() {
        // The dialog is dismissed before any view work, so it also closes when the pager is
        // missing or the data is null.
        final Dialog showLoadingDialog = showLoadingDialog();
        new AsyncLoadTask() {

            @Override
            protected void doInBackground() {
                HrVideoInterviewerDataSource loader = new HrVideoInterviewerDataSource(mFrameActivity);
                freshData = loader.getPostList();
            }

            @Override
            protected void onPostExecute() {
                showLoadingDialog.dismiss();
                if (viewPager != null) {
                    adapter = new HrVideoPostPagerAdapter(mFrameActivity.getSupportFragmentManager());
                    if (freshData != null) {
                        adapter.setData(freshData);

                        // The counter starts at the first page: 3 posts give "1/3".
                        count = adapter.getCount();
                        mFrameActivity.setRightText("1/" + count);

                        viewPager.setAdapter(adapter);
                    }
                }

            }
        }.start();
    }

    @Override
    protected int getLayout() {
        return R.layout.v3_interviewer_post_list_fragment;
    }

    @Override
    protected void initWidget(View v) {
        viewPager = (ViewPager) v.findViewById(R.id.view_pager);
        // Index 0 of 3 pages shows "1/3"; the players are then reset.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                mFrameActivity.setRightText((arg0 + 1) + "/" + count);
                // Attached children 0 and 1 get screen-on cleared; child 2 keeps the screen on;
                // all three have their video reset.
                View childAt = viewPager.getChildAt(0);
                //当前控件第一个页面
                if (childAt != null) {
                    //找到当前页面控件
                    MyVideoPlayer myVideoPlayer = (MyVideoPlayer) childAt.findViewById(R.id.mvp);
                    if (myVideoPlayer != null) {
                        myVideoPlayer.setScreenOn(false);
                        myVideoPlayer.resetVideo();
                    }
                }

                View childAt2 = viewPager.getChildAt(1);
                if (childAt2 != null) {
                    //找到当前页面控件
                    MyVideoPlayer myVideoPlayer = (MyVideoPlayer) childAt2.findViewById(R.id.mvp);
                    if (myVideoPlayer != null) {
                        myVideoPlayer.setScreenOn(false);
                        myVideoPlayer.resetVideo();
                    }
                }

                View childAt3 = viewPager.getChildAt(2);
                if (childAt3 != null) {
                    //找到当前页面控件
                    MyVideoPlayer myVideoPlayer = (MyVideoPlayer) childAt3.findViewById(R.id.mvp);
                    if (myVideoPlayer != null) {
                        myVideoPlayer.setScreenOn(true);
                        myVideoPlayer.resetVideo();
                    }
                }
            }

            // Scroll progress and scroll state need no handling.
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }
}
