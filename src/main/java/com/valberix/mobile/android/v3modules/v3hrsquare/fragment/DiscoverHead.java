/*
 * Header for the discover page. It titles the page and, when hosted by the home activity, binds
 * that activity's header holder to its own view. Any click it receives opens the common search
 * screen.
 */
package com.valberix.mobile.android.v3modules.v3hrsquare.fragment;

import android.view.View;

import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2common.holder.HeaderHolder;
import com.valberix.mobile.android.v2modules.v2home.activity.BaseHomeActivity;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonSearchActivity;

/**
 * 发现页面头布局
 */
public class DiscoverHead extends CommonPageHeaderFragment implements OnViewClickListener {

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // Other hosts skip the holder, so the header then keeps only what the base class set up.
        if (mFrameActivity instanceof BaseHomeActivity) {
            BaseHomeActivity home = (BaseHomeActivity) mFrameActivity;
            HeaderHolder holder = home.getHolder();
            holder.bind(view);
            holder.init();
        }
    }

    @Override
    public void onViewClick(View v) {
        startActivity(CommonSearchActivity.class);
    }

    @Override
    protected void initHeaderOnActivityCreated() {
        setTitleVisibility(View.VISIBLE);
        setTitle("发现");
    }

}
