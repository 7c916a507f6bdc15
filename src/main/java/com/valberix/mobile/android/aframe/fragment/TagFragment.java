/*
 * Returns the fragment's tag, or its class's full name when no tag is set, caching it in tag.
 */
package com.valberix.mobile.android.aframe.fragment;

import androidx.fragment.app.Fragment;

/**
* @category 带Tag功能Fragment
*/
public class TagFragment extends Fragment {
	private String tag = null;
	public String getTagN(){
		tag = super.getTag();
		if(tag == null){
			tag = getClass().getName();
		}
		return tag;
	}
}
