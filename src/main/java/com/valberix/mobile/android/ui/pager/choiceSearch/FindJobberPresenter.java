/*
 * Loads pages of talent search results through FindJobberModel and passes them to FindJobberView.
 * The current page is kept in the pageNum counter inherited from MvpPresenter. refreshPage resets
 * it to 1, and loadNextPage increments it before the request. fetchPage then routes the response
 * to showRefreshedJobs or showMoreJobs according to the fresh flag.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.postcompany.FindJobberListBean;

/**
 * 精选人才
 *
 */
public class FindJobberPresenter extends MvpPresenter<FindJobberView, FindJobberModel> {

    public FindJobberPresenter(FindJobberView jobberView) {
        super(jobberView);
    }

    @Override
    protected FindJobberModel createModel() {
        return new FindJobberModel();
    }

    /**
     * 网络请求
     *
     * @param fresh 是否为刷新
     */
    private void fetchPage(String cityCode, String industry, String lowestEdu, String workNature, String searchText, String pageNum, final boolean fresh) {
        subscribe(model.queryJobbers(cityCode, industry, lowestEdu, workNature, searchText, pageNum),
                new RxSubscriber<FindJobberListBean>() {
                    @Override
                    public void onNext(FindJobberListBean newJobBean) {
                        // hideLoading runs before the result is handed to the view in both
                        // branches.
                        view.hideLoading();
                        if (fresh) {
                            view.showRefreshedJobs(newJobBean);
                        } else {
                            view.showMoreJobs(newJobBean);
                        }
                    }

                    /**
                     * 请求失败
                     */
                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed next-page load rolls pageNum back, so a retry asks for the same
                        // page. From 2, loadNextPage asks for 3, the failure returns the counter
                        // to 2, and the next call asks for 3 again. A failed refresh leaves it at
                        // 1.
                        if (!fresh) {
                            FindJobberPresenter.this.pageNum--;
                        }
                        view.hideLoading();
                        view.showError();
                    }
                });
    }

    public void loadNextPage(String cityCode, String industry, String lowestEdu, String workNature, String searchText) {
        pageNum++;
        fetchPage(cityCode,industry,lowestEdu,workNature,searchText,pageNum+"",false);
    }

    public void refreshPage(String cityCode, String industry, String lowestEdu, String workNature, String searchText) {
        pageNum = 1;
        fetchPage(cityCode,industry,lowestEdu,workNature,searchText,pageNum+"",true);
    }
}
