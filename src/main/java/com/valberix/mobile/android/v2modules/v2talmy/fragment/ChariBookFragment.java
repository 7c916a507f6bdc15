/*
 * Shows a list backed by ChariBookAdapter and opens WebActivity for a row when the adapter's
 * listener callback reports a tap on it. The adapter is kept in a field and reused, so each call
 * to initAdapter returns the same instance. itemClick reads the row's visitURL, title and sketch
 * values and passes them on as intent extras.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseSimpleListFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.widget.itemText.ItemText;
import com.valberix.mobile.android.v2modules.v2talmy.data.adapter.ChariBookAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;

public class ChariBookFragment extends BaseSimpleListFrameFragment implements
		ChariBookAdapter.ChariBookAdapterListener {
	private ChariBookAdapter chariBookAdapter;

	@Override
	public int getListId() {
		return R.id.ll_lview;
	}

	@Override
	public DataAdapter initAdapter() {
		// Created once and reused on later calls. The listener is still set again on every call.
		if (chariBookAdapter == null) {
			chariBookAdapter = new ChariBookAdapter(this);
		}
		chariBookAdapter.setListener(this);
		return chariBookAdapter;
	}

	@Override
	protected int getLayout() {
		return R.layout.v2_chair_book_main;
	}

	/**
	 * Left empty because row navigation happens in itemClick, the ChariBookAdapterListener
	 * callback.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void itemClick(int position) {
		// Values are looked up in the adapter's row at this position by key, so the keys must
		// match the ones the adapter's rows use.
		String visitURL = (String) getadApterData(position, "visitURL",
				chariBookAdapter);
		ItemText.ItemTextData title = (ItemText.ItemTextData) getadApterData(position, "title",
				chariBookAdapter);
		String sketch = (String) getadApterData(position, "sketch",
				chariBookAdapter);

		Intent intent = new Intent(mFrameActivity, WebActivity.class);
		// The title value is an ItemTextData, and only its title string is passed on. It must be
		// non-null here, or the getTitle call throws.
		intent.putExtra("title", title.getTitle());
		intent.putExtra("sketch", sketch);
		intent.putExtra("visitURL", visitURL);

		startActivity(intent);

	}

}
