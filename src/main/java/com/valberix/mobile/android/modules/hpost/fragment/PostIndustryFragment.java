/*
 * First step of a two-level industry pick. A tapped "label===code" row is stored in value and key,
 * and the sub-category screen is opened with both. When that screen returns, its keyNext and
 * valueNext are combined with the stored pair into one result with code 50, and the activity
 * finishes.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.common.fragment.CommonSelectFragment;
import com.valberix.mobile.android.modules.hpost.model.adapter.PostIndustryAdapter;
import com.valberix.mobile.android.modules.hpost.activity.PostIndustyClassifyActivity;

public class PostIndustryFragment extends CommonSelectFragment {

	private PostIndustryAdapter mPostIndustryAdapter;
	
	/**
	 * Set on the first-level tap and needed by onActivityResult; while key or value is empty, a
	 * returning result is ignored.
	 */
	private String key = "";
	private String value = "";
	
	@Override
	public void onBaseItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mPostIndustryAdapter != null){
			// The adapter index is the clicked position plus one, so tapping position 0 reads item
			// 1.
			Object adapterItem = mPostIndustryAdapter.getItem(position + 1);
			if(adapterItem instanceof String){
				String string = (String) adapterItem;
				String[] split = string.split("===");
				Intent intent = new Intent(mFrameActivity, PostIndustyClassifyActivity.class);
				value = split[0];
				key = split[1];
				intent.putExtra("key", key);
				intent.putExtra("value", value);
				startActivityForResult(intent, 100);
			}
		}
	}

	@Override
	public SelectAdapter getAdapter() {
		if(mPostIndustryAdapter == null){
			mPostIndustryAdapter = new PostIndustryAdapter(this);
		}
		return mPostIndustryAdapter;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Checks only the request code, not the result code, so any returned Intent is forwarded
		// once both first-level fields are set.
		if(requestCode == 100 && data != null && !StringUtils.isEmpty((CharSequence) key) && !StringUtils.isEmpty((CharSequence) value)){
			String keyNext = data.getStringExtra("keyNext");
			String valueNext = data.getStringExtra("valueNext");
			Intent intent = new Intent();
			intent.putExtra("key", key);
			intent.putExtra("value", value);
			intent.putExtra("keyNext", keyNext);
			intent.putExtra("valueNext", valueNext);
			// Result code 50 marks a two-level answer carrying key, value, keyNext and valueNext.
			mFrameActivity.setResult(50, intent);
			mFrameActivity.finish();
		}
	}
}
