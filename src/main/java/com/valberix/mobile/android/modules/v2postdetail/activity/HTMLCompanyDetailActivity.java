/*
 * Company detail screen that keeps everything from CompanyDetailActivity except the fragment hook,
 * which now builds an HTMLCompanyDetailFragment.
 */
package com.valberix.mobile.android.modules.v2postdetail.activity;

import com.valberix.mobile.android.modules.v2postdetail.fragment.CompanyDetailFragment;
import com.valberix.mobile.android.modules.v2postdetail.fragment.HTMLCompanyDetailFragment;

public class HTMLCompanyDetailActivity extends CompanyDetailActivity {


    @Override
    protected CompanyDetailFragment getCompanyDetailFragment() {
        return new HTMLCompanyDetailFragment();
    }
}
