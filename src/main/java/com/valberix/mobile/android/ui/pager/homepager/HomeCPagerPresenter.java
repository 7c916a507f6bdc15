/*
 * Routes job-list requests through HomePagerModel. Each response goes to showJobs for a refresh or
 * appendJobs for a later page, and every failure calls hideLoading then onLoadError. refresh and
 * loadNextPage set pageNum before the request.
 */
package com.valberix.mobile.android.ui.pager.homepager;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.HomeMainBean1;
import com.valberix.mobile.android.bean.postcompany.FindJobberListBean;

/**
 * Loads home data first, then the first page of jobs. Page state is kept in the inherited pageNum
 * counter.
 */
public class HomeCPagerPresenter extends MvpPresenter<HomeCPagerView, HomePagerModel> {

    HomeCPagerPresenter(HomeCPagerView view) {
        super(view);
    }

    private void loadJobs(String page, final boolean isRefresh) {
        // The city code and job type are read from the view at request time, so changes made
        // before a call apply to it.
        subscribe(model.fetchJobberList(view.getCityCode(), view.getJobType(), page), new RxSubscriber<FindJobberListBean>() {
            @Override
            public void onNext(FindJobberListBean newJobBean) {
                view.hideLoading();

                if (isRefresh) {
                    view.showJobs(newJobBean);
                } else {
                    view.appendJobs(newJobBean);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
                if (!isRefresh) {
                    // Undoes the increment made by loadNextPage so the next call asks for the same
                    // page again. For example, pageNum 3 goes to 4, and a failure brings it back
                    // to 3. A failed refresh keeps pageNum at 1.
                    HomeCPagerPresenter.this.pageNum--;
                }
                view.onLoadError();
            }
        });
    }

    @Override
    protected HomePagerModel createModel() {
        return new HomePagerModel();
    }

    public void loadNextPage() {
        pageNum++;
        loadJobs(pageNum + "", false);
    }

    public void loadHomeData() {
        subscribe(model.fetchHomeMain(), new RxSubscriber<HomeMainBean1>() {
            @Override
            public void onNext(HomeMainBean1 mainBean1) {
                view.showHomeData(mainBean1);
                // The job request starts only after home data has arrived; a failure here skips
                // it.
                HomeCPagerPresenter.this.refresh();
            }

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
                view.onLoadError();
            }
        });
    }

    public void refresh() {
        pageNum = 1;
        loadJobs(pageNum + "", true);
    }
}
