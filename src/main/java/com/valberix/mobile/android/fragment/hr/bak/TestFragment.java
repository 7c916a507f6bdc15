/*
 * Fragment whose only method calls getChildFragmentManager and ignores the returned manager.
 */
package com.valberix.mobile.android.fragment.hr.bak;

import androidx.fragment.app.Fragment;

public class TestFragment extends Fragment {

	void fetchChildFragmentManager(){
		this.getChildFragmentManager();
	}

}
