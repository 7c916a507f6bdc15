package com.valberix.mobile.android.ui.pager.onlinepostIntent;

import com.talnodor.martian.mvp.BaseView;

/**
 * Marker view with no extra methods. The presenter uses only BaseView's loading calls.
 */
public interface PostIntentView extends BaseView {

}
