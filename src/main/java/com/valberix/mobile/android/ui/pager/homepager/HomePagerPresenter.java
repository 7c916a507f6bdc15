/*
 * Drives the home page. loadHomeMain fetches home data through fetchHomeExtra, shows it, and then
 * calls refresh to load the first page of jobs. refresh resets the page to 1 and replaces the
 * list. loadMore moves to the next page and appends it. A failed load-more undoes its page
 * increment, so the next loadMore asks for the same page again.
 */
package com.valberix.mobile.android.ui.pager.homepager;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.mvp.MvpPresenter;
import com.valberix.mobile.android.bean.HomeMainBean1;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;

public class HomePagerPresenter extends MvpPresenter<HomePagerView, HomePagerModel> {

    public HomePagerPresenter(HomePagerView view) {
        super(view);
    }

    @Override
    protected HomePagerModel createModel() {
        return new HomePagerModel();
    }

    public void loadMore() {
        // For example, pageNum 3 becomes 4 before the request. If that request fails, it goes back
        // to 3.
        pageNum++;
        loadJobs(pageNum + "", false);
    }

    private void loadJobs(String num, final boolean isRefresh) {
        // The city code is read from the view each time a request is made.
        String city = view.getCityCode();
        subscribe(model.fetchRecruitList(city, num), new RxSubscriber<RecyitListBasen>() {
            @Override
            public void onFailure(int code, String msg) {
                // A failed refresh leaves pageNum at 1, since refresh already set it.
                if (!isRefresh) {
                    pageNum--;
                }
                view.hideLoading();
                view.showLoadError();
            }

            @Override
            public void onNext(RecyitListBasen newJobBean) {
                view.hideLoading();
                if (isRefresh) {
                    view.showJobs(newJobBean);
                } else {
                    view.appendJobs(newJobBean);
                }
            }
        });
    }

    public void loadHomeMain() {
        subscribe(model.fetchHomeExtra(), new RxSubscriber<HomeMainBean1>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
                view.showLoadError();
            }

            @Override
            public void onNext(HomeMainBean1 homeMainBean) {
                // Loading is not hidden here. The job load started by refresh hides it when it
                // finishes or fails.
                view.showHomeMain(homeMainBean);
                refresh();
            }
        });
    }

    public void refresh() {
        pageNum = 1;
        loadJobs(pageNum + "", true);
    }
}
