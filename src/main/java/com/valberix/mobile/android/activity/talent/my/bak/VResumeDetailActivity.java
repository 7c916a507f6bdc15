/*
 * Shows the resume preview detail screen by inflating one fixed layout on top of what BaseActivity
 * does in onCreate.
 */
package com.valberix.mobile.android.activity.talent.my.bak;

import android.os.Bundle;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;

/**
 * 简历预览详情页
 */
public class VResumeDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_resume_detail_activity);

    }
}
