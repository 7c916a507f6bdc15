/*
 * Callbacks through which the presenter hands list pages, row removals, delivery results and
 * failure codes back to the fragment.
 */
package com.valberix.mobile.android.ui.pager.mineFollow.jobcollect;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.mine.JobcollecListBean;

public interface JobCollectView extends MvpView {
    void showJobs(JobcollecListBean jobcollecListBean);
    void onDeliverSuccess(int position);
    void showResumeRequiredDialog(int code, String message);
    void onListLoadFailed();
    void removeItem(int position);
    void appendJobs(JobcollecListBean jobcollecListBean);


}
