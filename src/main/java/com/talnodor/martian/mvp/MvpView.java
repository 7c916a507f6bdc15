package com.talnodor.martian.mvp;

/**
 * The view side of a presenter: a screen that can show and hide its loading indicator (a screen
 * without one ignores both).
 */
public interface MvpView {
    /**
     * The empty bodies let a presenter call these on any view without checking.
     */
    default void showLoading() {
    }

    default void hideLoading() {
    }
}
