/*
 * Lets the user pick a gender from a two-row list, then returns the chosen label to the caller
 * under the "gender" extra with RESULT_OK and closes. Fields are filled by xUtils from their
 * @ViewInject ids, so injection has to run after setContentView has inflated the layout.
 */
package com.valberix.mobile.android.former.activity.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;

public class GenderActivity extends BaseActivity {

	@ViewInject(R.id.tv_common_title)
	private TextView titleView;

	@ViewInject(R.id.lv_gender)
	private ListView genderList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_gender_layout);
		initViews();
	}

	private void initViews() {
		ViewUtils.inject(this);
		titleView.setText(R.string.select_gender);
		String[] gender = {"男", "女"};
		genderList.setAdapter(new ArrayAdapter(this, R.layout.list_item_tv, gender));
		genderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The row view is cast straight to TextView, which depends on list_item_tv having
				// a TextView as its root; the extra carries the shown label, such as 男, not the
				// position.
				intent.putExtra("gender", ((TextView)view).getText().toString());
				finishWithResult(intent);
			}
		});
	}

	/**
	 * Clicks routed here do nothing.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * The result is set before finish so the caller receives it when this activity closes.
	 */
	private void finishWithResult(Intent intent) {
		setResult(RESULT_OK, intent);
		finish();
	}
}
