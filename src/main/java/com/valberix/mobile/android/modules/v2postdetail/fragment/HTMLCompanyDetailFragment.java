/*
 * Company detail fragment that asks for its list to be loaded only after the plane data is bound.
 * It publishes row 0's "entId" as the activity parameter "entpId" before the parent hook runs.
 */
package com.valberix.mobile.android.modules.v2postdetail.fragment;

import com.talnodor.martian.utils.DataUtils;

public class HTMLCompanyDetailFragment extends CompanyDetailFragment {

    @Override
    protected boolean setListAdapterinAfterBind() {
        return true;
    }

    @Override
    protected void onAfterBindPlaneDate() {
        String entpId = DataUtils.toStringSafe(getadApterData(0, "entId", getPlaneDataAdapter()));
        storeParamActivity("entpId", entpId);
        super.onAfterBindPlaneDate();
    }
}
