/*
 * Presenter for the privacy settings view; it only creates an empty PrivacySettingModel, since the
 * activity itself does all loading and saving.
 */
package com.valberix.mobile.android.ui.pager.privacysetting;

import com.talnodor.martian.mvp.MvpPresenter;

public class PrivacySettingPresenter extends MvpPresenter<PrivacySettingView, PrivacySettingModel> {

    public PrivacySettingPresenter(PrivacySettingView view) {
        super(view);
    }

    @Override
    protected PrivacySettingModel createModel() {
        return new PrivacySettingModel();
    }
}
