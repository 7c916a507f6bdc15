/*
 * Callbacks through which the presenter hands the screen a first page, a further page or a
 * failure.
 */
package com.valberix.mobile.android.ui.pager.company;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.postcompany.CompanyListBean;

public interface CompanyView extends MvpView {

    void onRefreshSuccess(CompanyListBean companyList);

    void onLoadMoreSuccess(CompanyListBean companyList);

    void onLoadFailed();
}
