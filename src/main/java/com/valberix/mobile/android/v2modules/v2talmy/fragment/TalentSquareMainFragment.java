/*
 * Shows the square feed by reusing TalentDynamicCircleFragment with its own list layout.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import com.valberix.mobile.android.R;

/**
 * 广场
 */
public class TalentSquareMainFragment extends TalentDynamicCircleFragment {
    @Override
    protected int getLayout() {
        return R.layout.common_pulltorefresh_list_layout_square;
    }

}
