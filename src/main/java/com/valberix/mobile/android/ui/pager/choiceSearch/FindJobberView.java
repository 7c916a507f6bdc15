/*
 * Callbacks through which FindJobberPresenter delivers talent search pages, or a failure, to the
 * screen.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.postcompany.FindJobberListBean;

public interface FindJobberView extends MvpView {
    // 数据展示
    void showRefreshedJobs(FindJobberListBean model);
    // 加载更多数据
    void showMoreJobs(FindJobberListBean newJobBean);
    // 显示错误
    void showError();
}
