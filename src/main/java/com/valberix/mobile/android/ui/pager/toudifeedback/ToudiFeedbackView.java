/*
 * Screen contract the feedback presenter drives: it reports a failed load, replaces the list with
 * a first page, or appends a later page.
 */
package com.valberix.mobile.android.ui.pager.toudifeedback;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.toudiFeedback.ToudiFeedbackListBean;

public interface ToudiFeedbackView extends MvpView {

    void showLoadError();
    void showFeedbackList(ToudiFeedbackListBean bean);
    void appendFeedbackList(ToudiFeedbackListBean bean);
}
