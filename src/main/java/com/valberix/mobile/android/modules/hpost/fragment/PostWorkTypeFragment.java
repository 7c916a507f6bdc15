/*
 * Lets the user pick a work type from a list of strings shaped "label===code". A pick returns the
 * label as "postWorkNature" and the code as "postWorkNatureNum" to the calling activity with
 * result code 200, then finishes it.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.common.fragment.CommonSelectFragment;
import com.valberix.mobile.android.modules.hpost.model.adapter.PostWorkTypeAdapter;

public class PostWorkTypeFragment extends CommonSelectFragment {
	
	private PostWorkTypeAdapter mpostWorkNatureAdapter;

	@Override
	public void onBaseItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mpostWorkNatureAdapter != null){
			// The adapter index is the clicked position plus one, so tapping position 0 reads item
			// 1.
			Object adapterItem = mpostWorkNatureAdapter.getItem(position + 1);
			if(adapterItem instanceof String){
				String string = (String) adapterItem;
				// For example "A===3" gives values[0] "A" and values[1] "3".
				String[] values = string.split("===");
				Intent data = new Intent();
				data.putExtra("postWorkNature", values[0]);
				data.putExtra("postWorkNatureNum",values[1]);
				mFrameActivity.setResult(200, data);
				mFrameActivity.finish();
			}
		}
	}

	@Override
	public SelectAdapter getAdapter() {
		// Created lazily on first request and reused after that.
		if(mpostWorkNatureAdapter == null){
			mpostWorkNatureAdapter = new PostWorkTypeAdapter(this);
		}
		return mpostWorkNatureAdapter;
	}
}
