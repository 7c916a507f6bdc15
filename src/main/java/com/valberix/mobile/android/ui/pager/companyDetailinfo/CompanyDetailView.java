/*
 * Callbacks the company detail presenter drives: the collect state after favourite calls, a load
 * error on post-list failure, the detail bean, and each post page flagged as a refresh or a next
 * page.
 */
package com.valberix.mobile.android.ui.pager.companyDetailinfo;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.postcompany.ComPanyDetailBean;
import com.valberix.mobile.android.bean.postcompany.PostListBean;

public interface CompanyDetailView extends MvpView {
    void setCollectState(boolean isCollect);

    void showLoadError();

    void showCompanyDetail(ComPanyDetailBean companyDetail);

    void showPostList(PostListBean posts, boolean isLoadMore);
}
