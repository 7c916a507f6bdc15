/*
 * Campus recruitment page: a pull-to-refresh scroll view holds a list, a scrolling text ticker and
 * a review button. The base class binds data through the adapter from getPlaneDataAdapter. After
 * binding, onAfterBindPlaneDate takes item 0 as a map, stores it in hmap, and starts the ticker
 * with its "rollInfo" list. hmap is shared with onClick, which opens its "location" URL in
 * WebActivity. List taps open a detail screen with the row's "activityId". A pull refresh is
 * handed to GrowHomeHolder, and judEnd then blanks the end-pull footer once no more data remains.
 */
package com.valberix.mobile.android.v3modules.v3hrcampusrecruitment.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.NetworkUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.widget.imageswitcher.ImageIndicatorView;
import com.valberix.mobile.android.aframe.widget.translateTextView.AutoTextView;
import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.adapter.data.GrowHomeAdapter;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment.GrowHomeHolder;
import com.valberix.mobile.android.v3modules.v3talentgrowelite.activity.TalentgrowelitedetailsActivity;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment.holder.AdsHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CampusRecruitmentwidget extends BaseFrameFragment {
    /**
     * Ticker view that cycles through the strings under the "rollInfo" key once data is bound.
     */
    private   AutoTextView  Sroll_text_roll;
    private ListView elite_list_id;
    private GrowHomeHolder holer;
    private GrowHomeAdapter hradapter;
    private LinearLayout hr_select_id;
    private LinearLayout hr_square_id;
    private LinearLayout hr_course_id;
    private ImageIndicatorView hr_ampus_id;
    private RelativeLayout hr_review_but_id;
    private LinearLayout ll_null_view;

    //滚动数据
    private ArrayList<String> rollInfo;

    private PullToRefreshScrollView mPullRefreshScrollView;

    private AdsHolder mAdsHolder;
    /**
     * First adapter item as a map; it stays null until onAfterBindPlaneDate runs, which is why
     * onClick checks it.
     */
    private Map<String, Object> hmap;
    private List<Map<String, Object>> data;
    private GrowHomeHolder.CampAdapter crBpo;


    @Override
    protected int getLayout() {

        return R.layout.v3_hr_ampus_recruitment;
    }

    @Override
    protected void initWidget(View view) {


        /*加载下拉刷新*/
        initPullRefreshScrollView(view);

        /*滚动的数据*/
        Sroll_text_roll =(AutoTextView)view.findViewById(R.id.Sroll_text_roll);

        ll_null_view= (LinearLayout) view.findViewById(R.id.ll_null_view);
        mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        elite_list_id = (ListView) view.findViewById(R.id.lv_wrap_list);
        //去除ListView分割线
        elite_list_id.setDivider(null);
        //点击评论回顾跳转页面
        hr_review_but_id = (RelativeLayout) view.findViewById(R.id.hr_review_but_id);
        // The fragment itself is the click listener, so taps on the review button are routed to
        // onClick.
        hr_review_but_id.setOnClickListener(this);

        /*控件初始化*/
        holer = new GrowHomeHolder(this);
        // The holder is given the fragment and the same root view, and binds its own widgets from
        // that view.
        holer.initWidget(view);


        //点击跳转到详情页面
        selectelite();


    }

    @Override
    protected void onAfterBindPlaneDate() {

        // This assumes the adapter holds at least one item and that item 0 is a Map. The ticker
        // data and the review URL are both taken from that single item.
        Object object= hradapter.getItem(0);
        hmap= (Map<String, Object>) object;
        ScrollTextView();
    }
    /*
* 滚动的数据设置
*/
    public void ScrollTextView(){
        // The value must be an ArrayList of strings, otherwise this cast fails. The list is handed
        // to the ticker, which then starts cycling on its own.
        rollInfo=  (ArrayList<String>)hmap.get("rollInfo");
        Sroll_text_roll.setList(rollInfo);

        //开始滚动
        Sroll_text_roll.startAutoPlay();

    }


    /**
     * 点击跳转到精英集训营详情界面
     */
    public void selectelite() {
        elite_list_id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // Each list row is a Map, and its "activityId" is read as a String and passed on
                // under the same extra key.
                Object ob =parent.getAdapter().getItem(position);
                String str=(String)((Map<String, Object>)ob).get("activityId");
                Intent intent =new Intent();
                intent.putExtra("activityId",str);
                intent.setClass(mFrameActivity, TalentgrowelitedetailsActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Created once, so the base class binding and onAfterBindPlaneDate reading item 0 both use
        // the same adapter.
        if (hradapter == null) {
            hradapter = new GrowHomeAdapter(this);
        }
        return hradapter;
    }

    private void initPullRefreshScrollView(View view) {
        mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        // The listener always returns false, so it never consumes a touch and pull-to-refresh
        // gestures still reach the view.
        mPullRefreshScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_SCROLL) {
                }
                return false;
            }
        });

        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The reload is left to the holder. The refresh indicator is then closed right
                // away and the end-of-data check runs, all in this order within one callback.
                holer.loadRefreshData();
                mPullRefreshScrollView.onRefreshComplete(); //通知完成刷新
                judEnd();
            }
        });

    }

    /**
     * When the holder's adapter reports no more data, the end-pull labels are blanked, the loading
     * drawable is removed and an end image is set as the background, so pulling from the end shows
     * only that image. Only PULL_FROM_END is affected, and nothing in this class restores these
     * settings.
     */
    private void judEnd() {
        if (!holer.getAdapter().hasMore()) {

            mPullRefreshScrollView.setPullLabel(" ", PullToRefreshBase.Mode.PULL_FROM_END);
            mPullRefreshScrollView.setReleaseLabel(" ", PullToRefreshBase.Mode.PULL_FROM_END);
            mPullRefreshScrollView.setRefreshingLabel("", PullToRefreshBase.Mode.PULL_FROM_END);
            mPullRefreshScrollView.setLoadingDrawable(null, PullToRefreshBase.Mode.PULL_FROM_END);
            mPullRefreshScrollView.setFrameLayoutBack(this.getResources().getDrawable(R.drawable.end_2x));

        }
    }
    @Override
    public void onClick(View v) {
        int Id=v.getId();
        Intent intent=new Intent();
        switch (Id) {

            case R.id.hr_review_but_id:
                // A tap before the first bind is ignored, because hmap is still null.
                if (hmap == null) {
                    break;
                }
                // The page opens only when a network connection is available; otherwise a short
                // toast is shown and nothing is launched.
                if (NetworkUtils.isNetworkConnected(mFrameActivity)) {
                    intent.setClass(mFrameActivity, WebActivity.class);
                    intent.putExtra("visitURL", (String) hmap.get("location"));
                    intent.putExtra("title","精英集训营精彩回顾");
                    startActivity(intent);
                }else{
                    ToastUtils.show(mFrameActivity,"网络连接失败",Toast.LENGTH_SHORT);
                }
                break;
        }


    }
}
