/*
 * Callback contract that SettingPresenter uses to tell the settings screen logout succeeded.
 */
package com.valberix.mobile.android.ui.pager.setting;

import com.talnodor.martian.mvp.MvpView;

/**
 * 设置界面接口方法
 */
public interface SettingView extends MvpView {

    void onLoggedOut();

}
