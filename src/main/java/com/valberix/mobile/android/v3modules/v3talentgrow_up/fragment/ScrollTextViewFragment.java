/*
 * Shows one string in a scrollable text layout and keeps it when the fragment is recreated.
 * newInstance puts the text on a new fragment, onSaveInstanceState writes it to the bundle, and
 * onCreateView reads it back before filling the TextView.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valberix.mobile.android.R;

public class ScrollTextViewFragment extends Fragment {

	private static final String KEY_CONTENT = "TestFragment:Content";
	/**
	 * Shown as it is when neither newInstance nor a saved bundle has supplied any text.
	 */
	private String mContent = "???";
	private TextView text_item_text;

	public static Fragment newInstance(String content) {
		ScrollTextViewFragment fragment = new ScrollTextViewFragment();
		// The text is kept only in this field, not in fragment arguments, so after recreation only
		// the saved bundle brings it back.
		fragment.mContent = content;
		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fragment the system recreates is built without newInstance, so the bundle is its only
		// source for the text.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
		View view=inflater.inflate(R.layout.v3_talent_grow_text_scoll, null);
		text_item_text=(TextView) view.findViewById(R.id.text_item_text);
		text_item_text.setText(mContent);
		return view;
		
	}

}
