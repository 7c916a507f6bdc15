/*
 * Lets the user pick an education level from a list and returns it to the calling activity. A tap
 * splits the chosen adapter string on "===", sends the first part as "education" and the second as
 * "educationNum" with result code 200, and closes the activity.
 */
package com.valberix.mobile.android.modules.tmyresume.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.common.fragment.CommonSelectFragment;
import com.valberix.mobile.android.modules.tmyresume.adapter.list.TelentSelectEducationAdapter;

public class TelentSelectEducationFragment extends CommonSelectFragment {

	/**
	 * 数据适配器
	 */
	private TelentSelectEducationAdapter mTelentSelectEducationAdapter;

	@Override
	public void onBaseItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if(mTelentSelectEducationAdapter != null){
			// The item read is one past the tapped row, so row 0 maps to adapter item 1.
			Object o = mTelentSelectEducationAdapter.getItem(position+1);
			
			if(o instanceof String){
				String education = (String) o;
				String[] arr = education.split("===");
				Intent intent = new Intent();
				intent.putExtra("education", arr[0]);
				intent.putExtra("educationNum",arr[1]);
				mFrameActivity.setResult(200, intent);
				mFrameActivity.finish();
			}
		}
		
	}

	@Override
	public SelectAdapter getAdapter() {
		// Lazily created, so the click handler and the base class see one shared adapter.
		if(mTelentSelectEducationAdapter == null){
			mTelentSelectEducationAdapter = new TelentSelectEducationAdapter(this);
		}
		return mTelentSelectEducationAdapter;
	}
}
