/*
 * Loads paged resume lists for the screen, picking the model request from the type code and
 * reporting results to the view. It keeps the current page in the shared pageNum counter. Refresh
 * resets that counter to 1, and load-more advances it, so the caller must refresh a type before
 * paging it.
 */
package com.valberix.mobile.android.ui.pager.BpostMannger;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.mvp.MvpPresenter;
import com.valberix.mobile.android.bean.mineb.BResumeMgListBean;

import io.reactivex.Observable;

public class BpostManngerPresenter extends MvpPresenter<BpostManngerView, BpostManngerModel> {

    public BpostManngerPresenter(BpostManngerView view) {
        super(view);
    }

    @Override
    protected BpostManngerModel createModel() {
        return new BpostManngerModel();
    }

    /**
     * pageNum is incremented before the request and is rolled back if the request fails.
     */
    public void loadNextPage(String type) {
        pageNum++;
        loadResumes(pageNum + "", pageSize + "", true, type);
    }

    public void refreshResumes(String type) {
        // A refresh always asks for page 1, and passes isLoadMore false so the view can treat the
        // result as a new list.
        pageNum = 1;
        loadResumes(pageNum + "", pageSize + "", false, type);
    }

    /**
     * Type codes are "1" all, "2" unhandled, "3" interview sent and "4" rejected.
     */
    public void loadResumes(String pageNum, String pageSize, final boolean isLoadMore, String type) {
        Observable<BResumeMgListBean> observable = null;
        if (type.equals("1")) {
            //全部
            observable = model.getAllResumes(pageNum, pageSize);
        } else if (type.equals("2")) {
            //未处理
            observable = model.getUnhandledResumes(pageNum, this.pageSize + "");
        } else if (type.equals("3")) {
            //已发面试
            observable = model.getInterviewResumes(pageNum, this.pageSize + "");
        } else if (type.equals("4")) {
            //不合适
            observable = model.getRejectedResumes(pageNum, this.pageSize + "");
        }
        subscribe(observable, new RxSubscriber<BResumeMgListBean>() {
            @Override
            public void onFailure(int code, String message) {
                if (isLoadMore) {
                    // Qualified with the outer instance because the pageNum parameter shadows the
                    // field. A failed load-more from page 3 leaves pageNum at 2.
                    BpostManngerPresenter.this.pageNum--;
                }
                (view).hideLoading();
                (view).onLoadFailed();
            }

            // isLoadMore is passed through so the view can tell a following page from a first
            // page.
            @Override
            public void onNext(BResumeMgListBean mBResumeMgListBean) {
                (view).showResumeList(mBResumeMgListBean, isLoadMore);
                (view).hideLoading();
            }
        });
    }
}
