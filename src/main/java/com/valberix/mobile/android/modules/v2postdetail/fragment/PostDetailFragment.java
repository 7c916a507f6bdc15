/*
 * Main content of a post detail screen. A plane adapter holds the post record at index 0, and a
 * list adapter shows related posts. After the plane data binds, onAfterBindPlaneDate copies entpId
 * and isDelv from that record into activity params and notifies the registered ActionCallback.
 * Clicks open the map, the report screen, company info, or a search for more posts. Tapping a
 * related post opens a fresh HrPostDetailActivity and finishes the current one.
 * setOnActCallBackListener has to be called before the plane data binds, because
 * onAfterBindPlaneDate invokes the listener directly.
 */
package com.valberix.mobile.android.modules.v2postdetail.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.JsonUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.activity.MapLocationDisplayActivity;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.widget.mlist.ListDataAdapter;
import com.valberix.mobile.android.modules.system.activity.FeedBackActivity;
import com.valberix.mobile.android.modules.v2postdetail.model.adapter.PostDetailListAdapter;
import com.valberix.mobile.android.modules.v2postdetail.model.adapter.PostDetailPlanAdapter;
import com.valberix.mobile.android.modules.v2postdetail.model.adapter.PostDetailPlanAdapterImpl;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonPickPostActivity;

import java.util.Map;

public class PostDetailFragment extends StyleListAndPlanFragment {

    /**
     * Holds the post record; onClick and onAfterBindPlaneDate both read its item at index 0.
     */
    private PostDetailPlanAdapter mPostDetailPlanAdapter;
    private ListDataAdapter mListAndPlanDataAdapter;
    private int to_find_job = 102;
    private ActionCallback callBackListener;

    @Override
    public void onItemClick(View view, int position, Object itemData) {
        // The item is re-read from the list adapter by position rather than taken from itemData;
        // items that are not Maps are ignored.
        Object item = mListAndPlanDataAdapter.getItem(position);
        if (item instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) item;
            String postId = (String) map.get("postId");
            String searchText = (String) map.get("postName");
            String entpId = (String) map.get("entpId");
            Intent intent = new Intent(mFrameActivity, HrPostDetailActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("searchText", searchText);
            intent.putExtra("entpId", entpId);
            startActivity(intent);
            // Finishing the current activity makes the new detail screen replace this one instead
            // of stacking on top of it.
            mFrameActivity.finish();
        }
    }

    @Override
    public int getListId() {
        return R.id.list_common_post;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // Each of the four views is routed to this fragment's onClick.
        ViewUtils2.findAndBindClick(view, R.id.id_baidu_map, this);
        ViewUtils2.findAndBindClick(view, R.id.post_detail_report_post, this);
        ViewUtils2.findAndBindClick(view, R.id.iv_company_info_next, this);
        ViewUtils2.findAndBindClick(view, R.id.tv_more, this);
    }

    @Override
    public ListDataAdapter getListAdapter() {
        if (mListAndPlanDataAdapter == null) {
            // Created lazily with the style list from the parent class and reused afterwards.
            mListAndPlanDataAdapter = new PostDetailListAdapter(getStyleList());
        }
        return mListAndPlanDataAdapter;
    }

    @Override
    protected void onAfterBindPlaneDate() {
        super.onAfterBindPlaneDate();
        // Reads key entpId from item 0 of the plane adapter; storing it on the activity makes it
        // reachable through activity params.
        String entpId = (String) getadApterData(0, "entpId", mPostDetailPlanAdapter);
        mFrameActivity.storeParam("entpId", entpId);
        String isDelv = (String) getadApterData(0, "isDelv", mPostDetailPlanAdapter);
        mFrameActivity.storeParam("isDelv", isDelv);
        // Always reports success with null data; PostDetailBottomFragment.actCallback ignores both
        // arguments and only shows its bar and checks isDelv.
        callBackListener.actCallback(true, null);
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_post_detail;
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        if (mPostDetailPlanAdapter == null) {
            mPostDetailPlanAdapter = new PostDetailPlanAdapterImpl(this);
        }
        return mPostDetailPlanAdapter;
    }

    @Override
    public void onClick(View v) {
        // The parent's handling runs first, before the view id is dispatched here.
        super.onClick(v);
        // Item 0 is fetched once for all cases; only the map and more branches use it.
        Object item = mPostDetailPlanAdapter.getItem(0);
        switch (v.getId()) {
            case R.id.id_baidu_map:///百度地图点击处理
                // The map is only opened when the post record is a Map; otherwise the click does
                // nothing here.
                if (item instanceof Map) {
                    String positionlat = (String) getadApterData(0, "positionlat", mPostDetailPlanAdapter);
                    String positionlng = (String) getadApterData(0, "positionlng", mPostDetailPlanAdapter);
                    String postWorkplace = (String) getadApterData(0, "postWorkplace", mPostDetailPlanAdapter);
                    Intent intent = new Intent(mFrameActivity, MapLocationDisplayActivity.class);
                    intent.putExtra("place", postWorkplace);
                    intent.putExtra("positionlat", positionlat);
                    intent.putExtra("positionlng", positionlng);
                    intent.putExtra("title", "地址");
                    startActivity(intent);
                }
                break;

            case R.id.post_detail_report_post:///举报点击
                boolean logined = LoginHelper.isLogin();
                // Reporting requires login; without it the user is sent to the login screen
                // instead.
                if (!logined) {
                    LoginHelper.toLogin(mFrameActivity);
                } else {
                    Intent intent_feed = new Intent(mFrameActivity, FeedBackActivity.class);
                    intent_feed.putExtra("title", "举报职位");
                    startActivity(intent_feed);
                }
                break;
            case R.id.iv_company_info_next://"查看企业信息"（箭头）
                startCompanyInfoActivity();
                break;

            case R.id.tv_more:

                Intent intent = new Intent(mFrameActivity, CommonPickPostActivity.class);
                // Reads postName from the post record and passes it as searchStr so the search
                // screen looks for posts with the same name.
                String searchText = JsonUtils.getString(item, "postName");
                intent.putExtra("searchStr", searchText);
                startActivity(intent);
                break;
        }
    }

    public void startCompanyInfoActivity() {
        // Only acts when the host is an HrPostDetailActivity; under any other activity the click
        // has no effect.
        if (mFrameActivity instanceof HrPostDetailActivity) {
            ((HrPostDetailActivity) mFrameActivity).clickRightButtom();
            CommonHeadFragment headFragment = mFrameActivity.getHeadFragment();
            // Also fires the header's right button when the head fragment is a
            // CommonTwoButtonHeadFragment.
            if (headFragment instanceof CommonTwoButtonHeadFragment) {
                ((CommonTwoButtonHeadFragment) headFragment).clickRightButton();
            }
        }
    }

    /**
     * Registers the listener that onAfterBindPlaneDate calls once the post data is bound.
     */
    public void setOnActCallBackListener(ActionCallback callBackListener) {
        this.callBackListener = callBackListener;
    }

}
