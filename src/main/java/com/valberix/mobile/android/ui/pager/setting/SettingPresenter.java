/*
 * Presenter for the settings screen. It creates a SettingService as its model, and on logout it
 * subscribes to that model's fetchSettings() stream. A successful result hides loading and calls
 * onLoggedOut on the view; a failure only hides loading.
 */
package com.valberix.mobile.android.ui.pager.setting;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;

public class SettingPresenter extends MvpPresenter<SettingView, SettingService>  {
    public SettingPresenter(SettingView modifyPassWordView) {
        super(modifyPassWordView);
    }

    @Override
    protected SettingService createModel() {
        return new SettingService();
    }


    public void logout() {
        subscribe(model.fetchSettings(), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                view.onLoggedOut();
            }
        });
    }
}
