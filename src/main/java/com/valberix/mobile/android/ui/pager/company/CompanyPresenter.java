/*
 * Keeps the page counter for the company list and turns refresh and load-more into model requests
 * with the given filters. fetchCompanies subscribes to the model's Observable and reports through
 * CompanyView: a first page to onRefreshSuccess, a further page to onLoadMoreSuccess, and any
 * failure to onLoadFailed.
 */
package com.valberix.mobile.android.ui.pager.company;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.mvp.MvpPresenter;
import com.valberix.mobile.android.bean.postcompany.CompanyListBean;

public class CompanyPresenter extends MvpPresenter<CompanyView, CompanyModel> {

    public CompanyPresenter(CompanyView view) {
        super(view);
    }

    @Override
    protected CompanyModel createModel() {
        return new CompanyModel();
    }

    public void loadMore(final String searchText, final String territory,
                         final String cityCode, final String entpNature, final String entpScope) {
        // The counter goes up before the request; a failed request lowers it again, so the next
        // load-more retries that page.
        pageNum++;
        fetchCompanies(searchText, territory, cityCode, entpNature,
                entpScope, "" + pageNum, "" + pageSize, true);
    }


    public void refresh(final String searchText, final String territory, final String cityCode,
                        final String entpNature, final String entpScope) {
        // Any refresh starts again at page 1, so a later load-more asks for page 2.
        pageNum = 1;
        fetchCompanies(searchText, territory, cityCode, entpNature,
                entpScope, "" + pageNum, "" + pageSize, false);
    }

    public void fetchCompanies(final String searchText, final String territory,
                               final String cityCode, final String entpNature,
                               final String entpScope, final String pageNum,
                               final String pageSize, final boolean isLoadMore) {
        subscribe(model.requestCompanyList(searchText, territory, cityCode, entpNature,
                entpScope, pageNum, pageSize), new RxSubscriber<CompanyListBean>() {
            @Override
            public void onFailure(int code, String message) {
                // Only load-more undoes its increment; after a failed refresh the counter already
                // stands at 1.
                if (isLoadMore) CompanyPresenter.this.pageNum--;
                view.onLoadFailed();
            }

            @Override
            public void onNext(CompanyListBean companyListBean) {
                // The caller's flag, not the response, decides whether rows are replaced or
                // appended.
                if (isLoadMore) view.onLoadMoreSuccess(companyListBean);
                else view.onRefreshSuccess(companyListBean);
            }
        });
    }
}
