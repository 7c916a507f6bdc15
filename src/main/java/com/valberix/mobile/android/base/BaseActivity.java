/*
 * Adds to the MVP base activity a loading dialog made on first use and then reused, and a language
 * switch. It also provides click binding by view id and EventBus registration decided by a
 * Register annotation. onDestroy undoes the dialog and the registration.
 */
package com.valberix.mobile.android.base;

import android.content.res.Configuration;
import android.os.Bundle;

import app.register.Register;

import com.talnodor.martian.mvp.MartianActivity;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.mvp.MvpView;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.utils.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.Locale;

/**
 * Activity base of the app's screens: the MVP base plus the loading dialog, click binding by id
 * and EventBus registration of screens marked {@link Register}.
 */
public abstract class BaseActivity<P extends MvpPresenter> extends MartianActivity<P> implements MvpView {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass() is the concrete screen, so the annotation must be on that subclass.
        Register register = getClass().getAnnotation(Register.class);
        if (register != null && register.isRegister()) {
            EventBusHelper.registerIfNotRegistered(this);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the app's texts in the language of the tag ("zh-CN", "en-GB"...); an empty tag keeps
     * the current one.
     */
    protected void applyLanguage(String languageTag) {
        // A null or empty tag leaves the configuration unchanged.
        if (languageTag == null || languageTag.isEmpty()) {
            return;
        }
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(Locale.forLanguageTag(languageTag));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    protected void bindClick(int viewId, Consumer<Object> consumer) {
        RxClickUtils.onClick(consumer, findViewById(viewId));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the screen goes away. The bus registration is dropped so
        // no event reaches a destroyed screen.
        hideLoading();
        EventBusHelper.unregisterIfRegistered(this);
        super.onDestroy();
    }
}
