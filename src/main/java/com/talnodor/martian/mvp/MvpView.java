package com.talnodor.martian.mvp;

/**
 * The view side of a presenter: a screen that can show and hide its loading indicator.
 */
public interface MvpView {
    void showLoading();

    void hideLoading();
}
