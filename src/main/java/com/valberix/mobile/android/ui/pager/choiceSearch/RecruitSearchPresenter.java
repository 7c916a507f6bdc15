/*
 * Loads pages of job search results through RecruitingListModel into a RecruitingListView. It uses
 * the pageNum and pageSize counters inherited from MvpPresenter and sends both as decimal strings.
 * refreshPage resets pageNum to 1, and loadNextPage increments it first. fetchPage hands a
 * successful page to onDataLoaded or onMoreDataLoaded according to isRefresh, then hides the
 * loading state.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;
import com.valberix.mobile.android.ui.pager.positiorecruiting.RecruitingListModel;
import com.valberix.mobile.android.ui.pager.positiorecruiting.RecruitingListView;

/**
 * 职位搜索
 *
 */

public class RecruitSearchPresenter extends MvpPresenter<RecruitingListView, RecruitingListModel> {

    public RecruitSearchPresenter(RecruitingListView recruitingListView) {
        super(recruitingListView);
    }

    @Override
    protected RecruitingListModel createModel() {
        return new RecruitingListModel();
    }

    public void fetchPage(String searchText, String industry, String workCity, String category, String workNature, String pageNum, String pageSize, final boolean isRefresh) {
        subscribe(model.requestRecruitingList(searchText, industry, workCity, category, workNature, pageNum, pageSize), new RxSubscriber<RecyitListBasen>() {
            @Override
            public void onNext(RecyitListBasen recyitListBasen) {
                if (isRefresh) {
                    view.onDataLoaded(recyitListBasen);
                } else {
                    view.onMoreDataLoaded(recyitListBasen);
                }
                // hideLoading runs after the data callback here, while the failure path calls it
                // after onRefreshComplete.
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isRefresh) { // true when loadNextPage asked
                    RecruitSearchPresenter.this.pageNum--;
                }
                // onRefreshComplete is called only in this failure path, not after a successful
                // page.
                view.onRefreshComplete();
                view.hideLoading();
            }
        });
    }

    public void loadNextPage(String searchText, String industry, String workCity, String category, String workNature) {
        // currentPage goes up before the request is made, and it is rolled back if the request
        // fails.
        pageNum++;
        // With pageNum 3 and pageSize 20, the request is sent with "3" and "20".
        fetchPage(searchText, industry, workCity, category, workNature, pageNum + "", pageSize + "", true);
    }

    public void refreshPage(String searchText, String industry, String workCity, String category, String workNature) {
        // After a refresh the counter stands at 1, so the next loadNextPage asks for page 2.
        pageNum = 1;
        fetchPage(searchText, industry, workCity, category, workNature, pageNum + "", pageSize + "", false);
    }
}
