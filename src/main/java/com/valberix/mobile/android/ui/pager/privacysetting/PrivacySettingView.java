/*
 * View contract that PrivacySettingActivity implements; it adds no methods.
 */
package com.valberix.mobile.android.ui.pager.privacysetting;

import com.talnodor.martian.mvp.MvpView;

public interface PrivacySettingView extends MvpView {

}
