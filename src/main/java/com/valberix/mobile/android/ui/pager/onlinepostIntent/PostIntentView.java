package com.valberix.mobile.android.ui.pager.onlinepostIntent;

import com.talnodor.martian.mvp.MvpView;

/**
 * Marker view with no extra methods. The presenter uses only MvpView's loading calls.
 */
public interface PostIntentView extends MvpView {

}
