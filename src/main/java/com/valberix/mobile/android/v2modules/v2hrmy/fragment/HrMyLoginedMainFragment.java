/*
 * Builds the recruiter's logged-in main page from head, count-tip and main holders plus a scroll
 * holder, all bound to the same container view. HrMyHomePageAdapter supplies the data. After
 * binding, the enterprise id and the certification flag are stored on the host activity for other
 * screens to read. Every resume after the first reloads the adapter.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.os.Bundle;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.holder.ScrollViewHolder;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.holder.HeadHolder;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.holder.MainHolder;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.holder.NumTipHolder;
import com.valberix.mobile.android.v2modules.v2hrmy.model.adapter.HrMyHomePageAdapter;

import java.util.Map;

public class HrMyLoginedMainFragment extends BaseFrameFragment {

    private NumTipHolder numTipHolder;
    private MainHolder mainHolder;
    private HeadHolder headHolder;
    private HrMyHomePageAdapter mHrMyHomePageAdapter;
    private ScrollViewHolder mScrollviewHolder;
    /**
     * False after creation, so the first onResume only arms it. Later resumes, such as returning
     * from another screen, call reload.
     */
    private boolean refresh = false;

    @Override
    protected int getLayout() {
        return R.layout.v2_hr_me_logined_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refresh = false;
    }

    @Override
    protected void initWidget(View containerView) {

        headHolder = new HeadHolder(this);
        headHolder.bind(containerView);

        numTipHolder = new NumTipHolder(this);
        numTipHolder.bind(containerView);

        mainHolder = new MainHolder(this);
        mainHolder.bind(containerView);

        mScrollviewHolder = new ScrollViewHolder(this);
        mScrollviewHolder.initView(containerView);
    }


    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        if (mHrMyHomePageAdapter == null) {
            mHrMyHomePageAdapter = new HrMyHomePageAdapter(HrMyLoginedMainFragment.this);
        }
        return mHrMyHomePageAdapter;
    }


    @Override
    protected void onAfterBindPlaneDate() {
        // entpId is stored only when row 0 is a Map; otherwise any earlier value is left as it
        // was.
        Object item = mHrMyHomePageAdapter.getItem(0);
        if (item instanceof Map) {
            /**
             * 其他地方要用
             */
            String entpId = (String) ((Map) item).get("enterpriseId");
            mFrameActivity.storeParam("entpId", entpId);
        }
        /**
         * 认证状态值
         */
        Boolean renzheng = (Boolean) getadApterData(0, "renzheng", mHrMyHomePageAdapter);
        // A missing renzheng is stored as false, so readers always get a non-null Boolean.
        if (renzheng == null) {
            renzheng = false;
        }
        mFrameActivity.storeParam("renzheng", renzheng);
        // Both values are stored before super runs, so the base post-bind step can already read
        // them.
        super.onAfterBindPlaneDate();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (refresh && mHrMyHomePageAdapter != null) {
            mHrMyHomePageAdapter.reload();
        }
        refresh = true;
    }
}
