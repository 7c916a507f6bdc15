/*
 * Presenter that ties the aptitude view to a new, empty model and adds nothing beyond the base
 * MvpPresenter.
 */
package com.valberix.mobile.android.ui.pager.companyAptitude;

import com.talnodor.martian.mvp.MvpPresenter;

public class CpyAptitudePresenter extends MvpPresenter<CpyAptitudeView, CpyAptitudeModel>{

    public CpyAptitudePresenter(CpyAptitudeView view) {
        super(view);
    }

    @Override
    protected CpyAptitudeModel createModel() {
        return new CpyAptitudeModel();
    }
}
