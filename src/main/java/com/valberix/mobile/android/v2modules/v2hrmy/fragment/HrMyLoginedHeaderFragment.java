/*
 * Sets up the logged-in header with the title area shown but empty, and 0 passed as the background
 * so none appears.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.view.View;

import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;

public class HrMyLoginedHeaderFragment extends CommonPageHeaderFragment {

    @Override
    protected void initHeaderOnActivityCreated() {
        setTitleVisibility(View.VISIBLE);
        setTitle("");

        setHeadBackground(0);// 不出现背景即可
    }
}
