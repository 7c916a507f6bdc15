/*
 * Runs the collected-job requests from JobCollectModel and reports each result to JobCollectView.
 * Paging relies on the inherited pageNum and pageSize: refreshJobs resets to page 1 and replaces
 * the list, while loadNextPage advances and appends. Cancel and deliver use the row position only
 * to hand it back to the view on success. Every success and failure path ends with hideLoading.
 */
package com.valberix.mobile.android.ui.pager.mineFollow.jobcollect;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.mine.JobcollecListBean;

/**
 * 职位收藏 presenter
 */
public class JobCollectPresenter extends MvpPresenter<JobCollectView, JobCollectModel> {

    public JobCollectPresenter(JobCollectView view) {
        super(view);
    }

    @Override
    protected JobCollectModel createModel() {
        return new JobCollectModel();
    }


    /**
     * On success the view drops the row at position; on failure only the loading state is cleared
     * and the row stays.
     */
    public void cancelCollect(String postIds, int position) {
        subscribe(model.cancelCollectRequest(postIds), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult model) {
                Logger.e("\u53d6\u6d88\u6536\u85cf");
                view.removeItem(position);
                view.hideLoading();

            }
        });
        }

    public void loadJobs(String pageNum, String pageSize, boolean append) {
        subscribe(model.fetchJobCollects(pageNum, pageSize), new RxSubscriber<JobcollecListBean>() {
            @Override
            public void onFailure(int code, String message) {
                // Rolls the counter back only if this failed request is still the latest page. For
                // example, loadNextPage moves pageNum from 1 to 2 and asks for "2"; if that fails,
                // pageNum returns to 1, but if a refresh has already reset it to 1, "2" no longer
                // matches and nothing changes.
                if (append && pageNum.equals("" + JobCollectPresenter.this.pageNum)) {
                    JobCollectPresenter.this.pageNum--;
                }
                view.onListLoadFailed();
                view.hideLoading();
            }

            @Override
            public void onNext(JobcollecListBean model) {
                // append picks whether the page is added after the current rows or replaces them.
                if (append) {
                    view.appendJobs(model);
                } else {
                    view.showJobs(model);
                }

                    view.hideLoading();
            }
        });
    }
    /**
     * The page counter goes up before the request and is rolled back on failure, so a failed
     * load-more asks for the same page again next time.
     */
    public void loadNextPage() {
        pageNum++;
        loadJobs("" + pageNum, "" + pageSize, true);
    }
    // 重置
    public void refreshJobs() {
        // The counter restarts at 1 before the request, so the next load-more asks for page 2.
        pageNum = 1;
        loadJobs("" + pageNum, "" + pageSize, false);
    }
    public void deliverResume(String postIds, final int position) {
        subscribe(model.deliverResumeRequest(postIds), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
                // Passes the failure code and message to the view, which chooses a resume prompt
                // by code.
                view.showResumeRequiredDialog(code, message);
            }

            @Override
            public void onNext(HttpResult model) {
                Logger.e("\u6295\u9012\u6210\u529f\uff0c\u9759\u5019\u4f73\u97f3");
                view.onDeliverSuccess(position);
                view.hideLoading();


            }
        });
    }
}
