/*
 * Shows a fixed list of salary ranges under a title and returns the tapped one to the calling
 * activity. The choice is sent as the text of the clicked row in an Intent extra named "salary",
 * with RESULT_OK, and the activity then closes.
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

public class SelectSalaryActivity extends BaseActivity {

	@ViewInject(R.id.tv_common_title)
	private TextView titleView;
	@ViewInject(R.id.lv_work_exp)
	private ListView expListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_salary_layout);
		initViews();
	}

	private void initViews() {
		// Labels are shown in this order, and the clicked label text itself is what gets returned.
		String[] exp = {"面议", "1K-3K", "3K-5K", "5K-8K", "8K-10K", "10K-15K", "15K-20K", "20K-25K", "25K+"};
		// Must run before titleView and expListView are used, since it fills those fields.
		ViewUtils.inject(this);
		titleView.setText(R.string.exp_salary);
		expListView.setAdapter(new ArrayAdapter(this, R.layout.list_item_tv, exp));
		expListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// Assumes each row view from list_item_tv is a TextView; otherwise this cast
				// throws.
				intent.putExtra("salary", ((TextView)view).getText().toString());
				finishWithResult(intent);
			}
		});
	}

	protected void finishWithResult(Intent intent) {
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
	}
}
