/*
 * Sets up the find-job page header. The title and both icon buttons are made visible, with a
 * search icon on the left and a map icon on the right. A tap on the right button opens
 * TalentNearByPostActivity through an inline listener. The left button passes its tap to this
 * fragment's own onViewClick, which opens CommonSearchActivity.
 */
package com.valberix.mobile.android.v2modules.v2talfindjob.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.TalentNearByPostActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonSearchActivity;

public class TalentFindjobLoginedHeaderFragment extends CommonPageHeaderFragment implements OnViewClickListener {

    @Override
    protected void initHeaderOnActivityCreated() {
        setTitleVisibility(View.VISIBLE);
        setVisibility(R.id.left_icon_btn, View.VISIBLE);
        setVisibility(R.id.right_icon_btn, View.VISIBLE);
        setLeftIcon(R.drawable.sercher_white);
        setRightIcon(R.drawable.map_white);
        setTitle("找工作");
        setRightClickCallback(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(TalentNearByPostActivity.class);
            }
        });
        setLeftClickCallback(this);

    }


    @Override
    public void onViewClick(View v) {
        startActivity(CommonSearchActivity.class);
    }
}
