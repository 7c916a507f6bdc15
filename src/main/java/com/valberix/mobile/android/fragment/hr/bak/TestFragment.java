package com.valberix.mobile.android.fragment.hr.bak;

import android.support.v4.app.Fragment;

public class TestFragment extends Fragment {

	void fetchChildFragmentManager(){
		this.getChildFragmentManager();
	}

}
