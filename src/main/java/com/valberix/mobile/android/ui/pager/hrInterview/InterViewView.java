/*
 * Success callback the invitation presenter calls once a request has gone through.
 */
package com.valberix.mobile.android.ui.pager.hrInterview;

import com.talnodor.martian.mvp.MvpView;

public interface InterViewView extends MvpView {
    void onInviteSent();
}
