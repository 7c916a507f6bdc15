// Stand-in for NIM UIKit's TActionBarActivity (com.netease.nim.uikit.common.activity): an activity with an action bar
// whose subtitle can be set.
package com.netease.nim.uikit.common.activity;

import androidx.appcompat.app.AppCompatActivity;

public class TActionBarActivity extends AppCompatActivity {

    public void setSubTitle(CharSequence subTitle) {
        if (getSupportActionBar() != null) getSupportActionBar().setSubtitle(subTitle);
    }
}
