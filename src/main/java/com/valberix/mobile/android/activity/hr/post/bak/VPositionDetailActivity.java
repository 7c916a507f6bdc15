/*
 * Displays a position detail screen by inflating its layout after the base activity's creation,
 * with no further logic of its own.
 */
package com.valberix.mobile.android.activity.hr.post.bak;

import android.os.Bundle;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;

public class VPositionDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_position_detail_activity);
    }
}
