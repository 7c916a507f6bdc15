/*
 * Lets the user pick a sex from two labels in telent_edit_select_sex, with the activity acting as
 * their click listener. A click on either label returns "男" or "女" under the extra name sex with
 * result code 200 and closes the screen.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;

/**
 * 修改性别
 */
public class SexActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {}


	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
	}

	@Override
	protected void initMainWidget() {
		addViewToMain(R.layout.telent_edit_select_sex);

		TextView sexMam = (TextView) findViewById(R.id.tv_sex_man);
		TextView sexWomam = (TextView) findViewById(R.id.tv_sex_woman);
		
		sexMam.setOnClickListener(this);
		sexWomam.setOnClickListener(this);

	}

	@Override
	protected void initBottomWidget() {}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		// The base class handles the click first, and then this method picks the value.
		super.onClick(v);
		switch (v.getId()) {

		case R.id.tv_sex_man:
			data.putExtra("sex", "男");
			setResult(200, data);
			break;
		case R.id.tv_sex_woman:
			
			data.putExtra("sex", "女");
			setResult(200, data);
			break;

		default:
			break;
		}
		// Runs for every click; an id that matches neither label closes the screen without setting
		// a result here.
		finish();
	}

}
