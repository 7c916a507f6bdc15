/*
 * Callbacks the presenter uses to deliver a page of resumes, with its load-more flag, or to report
 * a failed load.
 */
package com.valberix.mobile.android.ui.pager.BpostMannger;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.mineb.BResumeMgListBean;

public interface BpostManngerView extends MvpView {
    void showResumeList(BResumeMgListBean resumeListBean, boolean isLoadMore);
    void onLoadFailed();
}
