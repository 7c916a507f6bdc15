/*
 * Empty model that only satisfies MvpModel for PrivacySettingPresenter.
 */
package com.valberix.mobile.android.ui.pager.privacysetting;

import com.talnodor.martian.mvp.MvpModel;

public class PrivacySettingModel implements MvpModel {

}
