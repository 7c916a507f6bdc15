/*
 * Builds a home screen with a pull-to-refresh scroll view, a rolling text ticker, a clickable list
 * and a review button, using hooks from BaseFrameFragment. After the plane adapter binds, its
 * first item becomes Xdata. That item feeds the ticker's rollInfo strings and the review button's
 * location URL. GrowHomeHolder handles the list data: a pull calls its loadRefreshData, and when
 * its adapter reports no more items, the bottom pull area is blanked out. List taps need a
 * logged-in user, and the review button needs network access.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.NetworkUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.widget.translateTextView.AutoTextView;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.adapter.data.GrowHomeAdapter;
import com.valberix.mobile.android.v3modules.v3talentgrowelite.activity.TalentgrowelitedetailsActivity;

import java.util.ArrayList;
import java.util.Map;

public class TalentgrowhomewidgetFragment extends BaseFrameFragment {
    private GrowHomeAdapter tlbadapter;
    /**
     * Holds the first item of the plane adapter. It stays null until onAfterBindPlaneDate runs,
     * and onClick checks for that.
     */
    private Map<String, Object> Xdata;
    private AutoTextView Sroll_text_roll;
    private ArrayList<String> rollInfo;
    private ListView elite_list_id;
    /**
     * The refresh listener and judEnd both use this holder, which initWidget creates.
     */
    private GrowHomeHolder holer;
    private RelativeLayout grow_review_but_id;
    private PullToRefreshScrollView mPullRefreshScrollView;

    @Override
    protected int getLayout() {
        return R.layout.v3_talent_grow_home_widget;
    }

    @Override
    protected void initWidget(View v) {
        // This must run before setScroolTop, because setScroolTop only scrolls once
        // mPullRefreshScrollView has been found.
        initPullRefreshScrollView(v);
        setScroolTop(v);
        Sroll_text_roll = (AutoTextView) v.findViewById(R.id.Sroll_text_roll);
        elite_list_id = (ListView) v.findViewById(R.id.lv_wrap_list);
        elite_list_id.setDivider(null);
        grow_review_but_id = (RelativeLayout) v.findViewById(R.id.grow_review_but_id);
        grow_review_but_id.setOnClickListener(this);
        // The refresh listener above reads holer only when a pull happens, so holer must be
        // assigned here before the user can pull.
        holer = new GrowHomeHolder(this);
        holer.initWidget(v);
        selectelite();
    }

    @Override
    protected void onAfterBindPlaneDate() {
        // Expects at least one item, and that item must be a map. Its rollInfo and location keys
        // are read later by the ticker and by the review click.
        Object ob = tlbadapter.getItem(0);
        Xdata = (Map<String, Object>) ob;
        ScrollTextView();
    }

    @Override
    protected void initDataAdapter() {

    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Created on first request, so later calls return the same adapter.
        if (tlbadapter == null) {
            tlbadapter = new GrowHomeAdapter(this);
        }
        return tlbadapter;
    }

    /****
     * 1 精英是否登陆
     * 2 精英详情
     *
     */
    public void selectelite() {
        elite_list_id
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View arg1,
                                            int position, long arg3) {
                        // The login check runs on every tap. A user who is not logged in is sent
                        // to login and nothing else happens.
                        if (LoginHelper.isLogin()) {
                            // The item comes from the list's own adapter. It must be a map whose
                            // activityId is a String, and that value is passed on to the detail
                            // screen.
                            Object ob = parent.getAdapter().getItem(position);
                            @SuppressWarnings("unchecked")
                            String activityId = (String) ((Map<String, Object>) ob).get("activityId");
                            Intent intent = new Intent();
                            intent.putExtra("activityId", activityId);
                            intent.putExtra("talent", "0");
                            intent.setClass(mFrameActivity,
                                    TalentgrowelitedetailsActivity.class);
                            startActivity(intent);
                        } else {
                            LoginHelper.toLogin(mFrameActivity);
                        }
                    }
                });

    }

    private void setScroolTop(View v) {
        if (mPullRefreshScrollView != null) {
            mPullRefreshScrollView.scrollTo(0, 0);
        }

    }

    /**
     * 滚动播放
     */
    public void ScrollTextView() {
        Object ob = Xdata.get("rollInfo");
        // The cast only works if rollInfo holds an ArrayList of strings. The ticker then plays
        // that list automatically.
        rollInfo = (ArrayList<String>) ob;
        Sroll_text_roll.setList(rollInfo);
        Sroll_text_roll.startAutoPlay();
    }

    private void initPullRefreshScrollView(View view) {
        mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        mPullRefreshScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch ends a refresh indicator that is still showing. Returning false lets
                // the scroll view go on handling the touch.
                mPullRefreshScrollView.onRefreshComplete();
                return false;
            }
        });
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The refresh is marked complete right after loadRefreshData is called, and only
                // then does judEnd check the holder's adapter for more items.
                holer.loadRefreshData();
                mPullRefreshScrollView.onRefreshComplete();
                judEnd();
            }
        });
    }

    private void judEnd() {
        // Once hasMore is false, the bottom pull labels and loading icon are cleared and the end
        // drawable is shown. Nothing in this class puts them back.
        if (!holer.getAdapter().hasMore()) {
            mPullRefreshScrollView.setPullLabel(" ", PullToRefreshBase.Mode.PULL_FROM_END);
            mPullRefreshScrollView.setReleaseLabel(" ", PullToRefreshBase.Mode.PULL_FROM_END);
            mPullRefreshScrollView.setRefreshingLabel("", PullToRefreshBase.Mode.PULL_FROM_END);
            mPullRefreshScrollView.setLoadingDrawable(null, PullToRefreshBase.Mode.PULL_FROM_END);
            mPullRefreshScrollView.setFrameLayoutBack
                    (getResources().getDrawable(R.drawable.end_2x));
        }
    }

    //回顾
    @Override
    public void onClick(View v) {
        int Id = v.getId();
        switch (Id) {
            case R.id.grow_review_but_id:
                // Until data has been bound there is no URL, so the tap is ignored.
                if (Xdata == null) {
                    break;
                }
                if (NetworkUtils.isNetworkConnected(mFrameActivity)) {
                    Intent intent = new Intent();
                    intent.setClass(mFrameActivity, WebActivity.class);
                    intent.putExtra("visitURL", DataUtils.toStringSafe(Xdata.get("location")));
                    intent.putExtra("title", "精英集训营精彩回顾");
                    startActivity(intent);
                } else {
                    // With no connection only a short toast is shown, and no screen opens.
                    ToastUtils.show(mFrameActivity, "网络连接失败", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

}
