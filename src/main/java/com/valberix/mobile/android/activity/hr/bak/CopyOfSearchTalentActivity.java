/*
 * Shows the talent search screen by inflating its layout once the base activity has finished its
 * own creation, adding no other behavior.
 */
package com.valberix.mobile.android.activity.hr.bak;

import android.os.Bundle;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;

public class CopyOfSearchTalentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_talent_layout);
    }
}
