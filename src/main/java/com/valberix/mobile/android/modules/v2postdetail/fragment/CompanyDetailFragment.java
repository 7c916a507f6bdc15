/*
 * Shows a company's details above a list of its open posts and handles the actions on them. The
 * base class binds the plane data and the list data, and after either binding the open-post count
 * is taken from the first list row. Tapping a post opens HrPostDetailActivity for that post and
 * finishes the host. The map link passes the company's stored coordinates and address to the map
 * screen. Tapping the praise icon sends a praise for the entpId parameter off the main thread and
 * raises the shown count when the server reports success.
 */
package com.valberix.mobile.android.modules.v2postdetail.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.activity.MapLocationDisplayActivity;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.mlist.ListDataAdapter;
import com.valberix.mobile.android.modules.v2postdetail.data.adapter.CompanyDetailListAdapter;
import com.valberix.mobile.android.modules.v2postdetail.data.adapter.CompanyDetailPlanAdapter;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.interact.bpo.impl.InteractiveBpo;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrHomePageActivity;

import java.util.Map;

/**
 * 公司详情
 */
public class CompanyDetailFragment extends StyleListAndPlanFragment {

    private ImageView iv_post_approve;
    private View mPraiseIcon;
    private TextView mPraiseText;
    private TextView now_post;

    @Override
    public void onItemClick(View view, int position, Object itemData) {
        // The row is read from the adapter by position, and itemData is not used. Rows that are
        // not maps are ignored.
        Object item = mCompanyDetailListAdapter.getItem(position);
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
            // Finishing the host means that going back from the new post screen does not return to
            // this one.
            mFrameActivity.finish();
        }
    }

    private ListDataAdapter mCompanyDetailListAdapter;

    @Override
    public int getListId() {
        return R.id.company_all_post;
    }

    @Override
    public ListDataAdapter getListAdapter() {
        // Built on the first call over the style list, and every later call returns the same
        // adapter.
        if (mCompanyDetailListAdapter == null) {
            mCompanyDetailListAdapter = new CompanyDetailListAdapter(getStyleList());
        }
        return mCompanyDetailListAdapter;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        now_post = (TextView) view.findViewById(R.id.now_post);
        // Hides the bottom container while company details are shown. INVISIBLE keeps the
        // container's space in the layout.
        mFrameActivity.setVisibility(BaseFrameActivity.BottomContainerIds.bottomContainerId, View.INVISIBLE);
        iv_post_approve = (ImageView) view.findViewById(R.id.iv_post_approve);
        ViewUtils2.findAndBindClick(view, R.id.tv_map, this);
        // 我也点赞
        initPraiseWidget(view);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_map:
                // All three values come from row 0 of the plane adapter and are cast to String, so
                // the data must hold them as strings.
                String positionlat = (String) getadApterData(0, "positionlat", getPlaneDataAdapter());
                String positionlng = (String) getadApterData(0, "positionlng", getPlaneDataAdapter());
                String postWorkplace = (String) getadApterData(0, "entpAddress", getPlaneDataAdapter());
                Intent intent = new Intent(mFrameActivity, MapLocationDisplayActivity.class);
                intent.putExtra("place", postWorkplace);
                intent.putExtra("positionlat", positionlat);
                intent.putExtra("positionlng", positionlng);
                intent.putExtra("title", "地址");
                startActivity(intent);
                break;
        }
    }

    // 点赞
    private void initPraiseWidget(View view) {
        // The Bpo and the entpId are captured once here, so every later tap praises the same
        // entpId.
        final InteractiveBpo interactiveBPO = new InteractiveBpo(mFrameActivity);
        final String entpId = getParamStringActivity("entpId");
        mPraiseIcon = view.findViewById(R.id.iv_point_good);
        mPraiseText = (TextView) view.findViewById(R.id.tv_good_count);
        // Layouts without the praise icon get no listener.
        if (mPraiseIcon != null) {
            mPraiseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    (new AsyncLoadTask() {
                        private Map<String, Object> answer;

                        @Override
                        protected void onPostExecute() {
                            // The count goes up by one on screen once the server took the praise.
                            if (RemoteRecordAdapter.isSuccess(answer)) {
                                ViewUtils2.increaseNumber(mPraiseText);
                            }
                        }

                        @Override
                        protected void doInBackground() {
                            // Runs off the main thread. The answer is kept in a field so that
                            // onPostExecute can read it.
                            answer = interactiveBPO.praise(entpId);
                        }
                    }).start();
                }
            });
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_company_detail;
    }

    // The open-post count is read from the list, so it is shown again once the list is bound.
    @Override
    protected void onAfterListBindData() {
        onAfterBindPlaneDate();
    }

    @Override
    protected void onAfterBindPlaneDate() {
        super.onAfterBindPlaneDate();
        // 总在招职位
        if (mCompanyDetailListAdapter != null) {
            // Reads totalCount from row 0 only. If row 0 is not a map, the text is left as it was.
            Map<String, Object> map = null;
            Object item = mCompanyDetailListAdapter.getItem(0);
            if (item instanceof Map) {
                map = (Map<String, Object>) item;
                String totalCount = (String) map.get("totalCount");
                now_post.setText(totalCount);
            }
        }

        // Outside HrHomePageActivity the approval icon is set to the b_my_renzheng image. Inside
        // it, the layout's own image stays.
        if (!(mFrameActivity instanceof HrHomePageActivity)) {
            iv_post_approve.setImageResource(R.drawable.b_my_renzheng);
        }
    }

    protected CompanyDetailPlanAdapter companyDetailPlanAdapter;

    /**
     * Created once and reused on every later call, so the map handler reads the same adapter that
     * was bound.
     */
    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        if (companyDetailPlanAdapter == null) {
            companyDetailPlanAdapter = new CompanyDetailPlanAdapter(this);
        }
        return companyDetailPlanAdapter;
    }

}
