/*
 * Presenter for the hidden-company screen that only pairs MaskCompanyView with a new
 * MaskCompanyModel; the activity makes every request itself.
 */
package com.valberix.mobile.android.ui.pager.maskCompany;

import com.talnodor.martian.mvp.MvpPresenter;

public class MaskCompanyPresenter extends MvpPresenter<MaskCompanyView,MaskCompanyModel>{

    public MaskCompanyPresenter(MaskCompanyView view) {
        super(view);
    }

    @Override
    protected MaskCompanyModel createModel() {
        return new MaskCompanyModel();
    }
}
