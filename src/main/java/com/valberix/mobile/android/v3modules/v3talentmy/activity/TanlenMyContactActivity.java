/*
 * Ignores whatever subtitle is passed in and always hands a fixed label to the base action bar.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import com.netease.nim.uikit.common.activity.TActionBarActivity;

public class TanlenMyContactActivity extends TActionBarActivity {
    @Override
    public void setSubTitle(CharSequence subTitle) {
        super.setSubTitle("通讯录");
    }
}
