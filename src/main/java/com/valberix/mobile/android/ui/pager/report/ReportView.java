/*
 * Callback from ReportPresenter to the feedback screen, called after a successful send.
 */
package com.valberix.mobile.android.ui.pager.report;

import com.talnodor.martian.mvp.MvpView;

public interface ReportView extends MvpView {

    /**
     * 清空输入框
     */
    void clearInput();
}
