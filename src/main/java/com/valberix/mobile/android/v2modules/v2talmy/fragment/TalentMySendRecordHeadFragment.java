/*
 * Sets up the popup-menu header for the application-record screen. It shows the back icon, the
 * title "投递记录" and the right-side text "筛选", which opens the popup menu when tapped, and it
 * registers four status filters in the menu.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPopupMenuHeaderFragment;

/**
 * Function : 我的-投递记录-状态筛选
 */
public class TalentMySendRecordHeadFragment extends CommonPopupMenuHeaderFragment {

    @Override
    protected void initHeaderOnActivityCreated() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitleVisibility(View.VISIBLE);
        setTitle("投递记录");

        setRightTextVisibility(View.VISIBLE);
        setRightText("筛选");

        // The clicked view is passed to showPopupMenue, so that view is where the menu opens.
        setRightClickCallback(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showPopupMenue(v);
            }
        });

        // These items are added in this order: all, delivered, interview notice, unsuitable.
        addActionItem("全部");
        addActionItem("已投递");
        addActionItem("面试通知");
        addActionItem("不合适");

    }

}
