/*
 * Runs paged loading for the company list. refresh and loadNextPage set the pageNum counter
 * inherited from MvpPresenter, then call loadCompanies. loadCompanies subscribes to the model
 * request and passes the outcome to the CompanyListView. Every outcome, success or error, ends
 * with view.hideLoading().
 */
package com.valberix.mobile.android.ui.pager.findjobcompanlist;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;

public class CompanyListPresenter extends MvpPresenter<CompanyListView, CompanyListModel> {

    public CompanyListPresenter(CompanyListView companyListView) {
        super(companyListView);
    }

    @Override
    protected CompanyListModel createModel() {
        return new CompanyListModel();
    }

    public void refresh(String type) {
        // Resets to page 1; with a pageSize of, say, 20, the request carries the strings "1" and
        // "20".
        pageNum = 1;
        loadCompanies(type, "" + pageNum, "" + pageSize, false);
    }

    /**
     * The page counter is advanced before the request and is rolled back if the request fails,
     * so a retry asks for the same page.
     */
    public void loadNextPage(String type) {
        // Example: after a refresh pageNum is 1, so this call requests "2"; a failed request sets
        // it back to 1.
        pageNum++;
        loadCompanies(type, "" + pageNum, "" + pageSize, true);
    }


    public void loadCompanies(String mobHrTrd , String pageNumStr,
                        String pageSizeStr,boolean firstPage) {
        // The value passed in as mobHrTrd goes into the model's orderType slot. The model's own
        // schTxt, mobHrTrd, wkPvc and entpNature arguments are sent as empty strings, so only
        // ordering and paging change between calls.
        subscribe(model.requestCompanyList("","","",pageNumStr,pageSizeStr,mobHrTrd,""), new RxSubscriber<RecyitListBasen>() {
            @Override
            public void onFailure(int i, String s) {
                if (firstPage) { // true when loadNextPage asked
                    CompanyListPresenter.this.pageNum--;
                }
                // Both the error and hideLoading are sent, so the loading indicator is cleared on
                // failure as well as on success.
                CompanyListPresenter.this.view.onLoadError();
                CompanyListPresenter.this.view.hideLoading();
            }

            @Override
            public void onNext(RecyitListBasen recyitListBasen) {
                if (firstPage) {
                    CompanyListPresenter.this.view.showFirstPage(recyitListBasen);
                    CompanyListPresenter.this.view.hideLoading();
                } else {
                    CompanyListPresenter.this.view.appendPage(recyitListBasen);
                    CompanyListPresenter.this.view.hideLoading();
                }
            }
        });
    }
}
