/*
 * Fetches paged recruiting lists through RecruitingListModel and hands the results to the
 * activity. loadFirstPage resets the page counter to 1 and loadNextPage advances it; both call
 * requestJobs, whose isLoadMore flag decides how a result is delivered. A load-more page goes to
 * onDataLoaded, which appends rows, and a first page goes to onMoreDataLoaded, which replaces
 * them. The filters are passed in on every call, since the presenter stores none of them.
 */
package com.valberix.mobile.android.ui.pager.positiorecruiting;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;

/**
 * company recruiting list P层
 */
public class RecruitingPresenter extends MvpPresenter<RecruitingpositionAcivity, RecruitingListModel> {
    public RecruitingPresenter(RecruitingpositionAcivity view) {
        super(view);
    }

    @Override
    protected RecruitingListModel createModel() {
        return new RecruitingListModel();
    }


    /**
     * page and pageSize are sent as strings; the helpers below build them from the numeric
     * counters by concatenating with "".
     */
    public void requestJobs(String searchText,
                            String industry,
                            String workCity,
                            String category,
                            String workNature,
                            String page,
                            String pageSize,
                            final boolean isLoadMore
    ) {
        subscribe(

                model.requestRecruitingList(searchText, industry, workCity, category, workNature, page, pageSize),
                new RxSubscriber<RecyitListBasen>() {
                    //错误信息用该回调返回
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // On failure of a load-more the page counter is rolled back, so the same
                        // page is requested again next time.
                        if (isLoadMore) {
                            --pageNum;
                        }
                        // Both indicators are stopped so the list's refresh or load-more spinner
                        // does not stay visible after an error.
                        view.onRefreshComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RecyitListBasen recyitListBasen) {
                        // For example, after loadNextPage moves from page 2 to page 3, a success
                        // appends the page 3 rows, while a failure sets the counter back to 2.
                        if (isLoadMore) {
                            view.onDataLoaded(recyitListBasen);
                        } else {
                            view.onMoreDataLoaded(recyitListBasen);
                        }
                        view.hideLoading();
                    }
                });

    }

    public void loadNextPage(String searchText,
                             String industry,
                             String workCity,
                             String category,
                             String workNature) {
        // 自动加页
        ++pageNum;
        requestJobs(searchText, industry, workCity, category, workNature, pageNum + "", pageSize + "", true);
    }

    public void loadFirstPage(String searchText,
                              String industry,
                              String workCity,
                              String category,
                              String workNature) {
        //  重置页数
        pageNum = 1;
        requestJobs(searchText, industry, workCity, category, workNature, pageNum + "", pageSize + "", false);
    }

}
