/*
 * Loads the interviewer's video history in an AsyncLoadTask, then fills a ViewPager with one page
 * per entry and shows a "current/total" counter in the activity's right header text. The field
 * count links the two paths: the load sets it once, and the page listener reads it on every page
 * change. If the history is empty, the pager and the text view are hidden and the placeholder
 * image is shown instead. When the page changes, the listener also resets the video players held
 * in the pager's attached child views.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.app.Dialog;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v3modules.v3hrhome.logic.adapter.HrVideoHistoryPagerAdapter;
import com.valberix.mobile.android.v3modules.v3hrhome.logic.loader.HrVideoHistoryDataLoader;

import java.util.List;
import java.util.Map;

public class HrVideoInterviewerHistoryListFragment extends
        BaseFrameFragment {
    /**
     * One page per history entry; onPostExecute checks it for null before building the adapter.
     */
    private ViewPager viewPager;
    /**
     * Page total taken from the adapter after setData; stays 0 until the load finishes, so an
     * earlier page change would show "n/0".
     */
    private int count;
    /**
     * Placeholder image for an empty history; it is only made visible in the empty branch.
     */
    private View iv_null;
    private TextView tv_text;

    @Override
    protected void initDataAdapter() {

        // The dialog stays up for the whole load and is dismissed first in onPostExecute, whatever
        // the loader returned.
        final Dialog showLoadingDialog = showLoadingDialog();
        new AsyncLoadTask() {
            // Holds the loader's result so onPostExecute can read what doInBackground fetched.
            private List<Map<String, Object>> historyList;

            @Override
            protected void doInBackground() {
                HrVideoHistoryDataLoader loader = new HrVideoHistoryDataLoader(
                        mFrameActivity);
                historyList = loader.getHistoryList();
            }

            @Override
            protected void onPostExecute() {
                showLoadingDialog.dismiss();
                if (viewPager != null) {


                    // A new adapter is built for each load on the activity's fragment manager, and
                    // count is read back from it rather than from the list.
                    HrVideoHistoryPagerAdapter adapter = new HrVideoHistoryPagerAdapter(
                            mFrameActivity.getSupportFragmentManager());
                    adapter.setData(historyList);

                    count = adapter.getCount();
                    // With entries, the counter starts at the first page: 4 entries give "1/4".
                    if (count != 0) {
                        mFrameActivity.setVisibility(R.id.right_text_btn,View.VISIBLE);
                        mFrameActivity.setRightText("1/" + count);
                        viewPager.setAdapter(adapter);
                        iv_null.setVisibility(View.GONE);
                    } else {
                        // With no entries, the pager and the text view are hidden and the
                        // placeholder is shown.
                        viewPager.setVisibility(View.GONE);
                        tv_text.setVisibility(View.GONE);
                        if (iv_null != null) {
                            iv_null.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        }.start();
    }

    @Override
    protected int getLayout() {
        return R.layout.v3_video_interviewer_history_list_fragment;
    }

    @Override
    protected void initWidget(View v) {
        iv_null = v.findViewById(R.id.iv_null_image);
        tv_text = (TextView) v.findViewById(R.id.tv_text);
        viewPager = (ViewPager) v.findViewById(R.id.view_pager);

        // On each selection the counter is rebuilt from the zero-based index: index 2 of 5 pages
        // shows "3/5".
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                mFrameActivity.setRightText((arg0 + 1) + "/" + count);
                //当前展示的页面（0也可以代表第一个页面）
                viewPager.getChildAt(arg0);
                // getChildAt indexes the pager's attached child views, not adapter positions;
                // children 0 and 1 get screen-on cleared and their video reset.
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

                // The third attached child is reset too, but keeps the screen on.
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
