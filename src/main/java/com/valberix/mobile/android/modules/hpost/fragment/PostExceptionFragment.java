/*
 * Lets the user pick an option from a list of strings shaped "label===code". A pick returns the
 * label as "exception" and the code as "exceptionNum" to the calling activity with result code
 * 200, then finishes it.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.common.fragment.CommonSelectFragment;
import com.valberix.mobile.android.modules.hpost.model.adapter.PostExceptionAdapter;

public class PostExceptionFragment extends CommonSelectFragment{
	
	private PostExceptionAdapter mPostExceptionAdapter;

	@Override
	public void onBaseItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mPostExceptionAdapter != null){
			// The adapter index is the clicked position plus one, so tapping position 0 reads item
			// 1.
			Object adapterItem = mPostExceptionAdapter.getItem(position + 1);
			if(adapterItem instanceof String){
				String string = (String) adapterItem;
				// For example "A===3" gives values[0] "A" and values[1] "3".
				String[] values = string.split("===");
				Intent data = new Intent();
				data.putExtra("exception", values[0]);
				data.putExtra("exceptionNum",values[1]);
				mFrameActivity.setResult(200, data);
				mFrameActivity.finish();
			}
		}
	}

	@Override
	public SelectAdapter getAdapter() {
		// Created lazily on first request and reused after that.
		if(null == mPostExceptionAdapter){
			mPostExceptionAdapter = new PostExceptionAdapter(this);
		}
		return mPostExceptionAdapter;
	}
}
