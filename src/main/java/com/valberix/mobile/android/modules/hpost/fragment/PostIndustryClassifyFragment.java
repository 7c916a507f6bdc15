/*
 * Second step of the industry pick. A tapped "label===code" string is returned as valueNext and
 * keyNext with result code 200, and the activity finishes.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.common.fragment.CommonSelectFragment;
import com.valberix.mobile.android.modules.hpost.model.adapter.PostIndustryClassifyAdapter;

public class PostIndustryClassifyFragment extends CommonSelectFragment{

	private PostIndustryClassifyAdapter mPostIndustryClassifyAdapter;
	
	@Override
	public void onBaseItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mPostIndustryClassifyAdapter != null){
			// The adapter index is the clicked position plus one, so tapping position 0 reads item
			// 1.
			Object adapterItem = mPostIndustryClassifyAdapter.getItem(position + 1);
			if(adapterItem instanceof String){
				String string = (String) adapterItem;
				// The label comes first and the code second, for example "A===3" gives valueNext
				// "A" and keyNext "3".
				String[] split = string.split("===");
				Intent intent = new Intent();
				intent.putExtra("valueNext", split[0]);
				intent.putExtra("keyNext", split[1]);
				mFrameActivity.setResult(200, intent);
				mFrameActivity.finish();
			}
		}
	}

	@Override
	public SelectAdapter getAdapter() {
		// Created lazily on first request and reused after that.
		if(mPostIndustryClassifyAdapter == null){
			mPostIndustryClassifyAdapter = new PostIndustryClassifyAdapter(this);
		}
		return mPostIndustryClassifyAdapter;
	}
}
