/*
 * Connects CompanyDetailView to CompanyDetailModel: each public method subscribes to one model
 * Observable and, on either outcome, hides the loading state before reporting to the view. Post
 * paging keeps a page counter across calls; refreshPosts resets it, loadNextPostPage advances it,
 * and a failed next-page load moves it back. Only post loading reports a failure to the view
 * through showLoadError. Detail and favourite failures just hide loading, and favourite successes
 * push the new collect state.
 */
package com.valberix.mobile.android.ui.pager.companyDetailinfo;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.postcompany.ComPanyDetailBean;
import com.valberix.mobile.android.bean.postcompany.PostListBean;

public class CompanyDetailPresenter extends MvpPresenter<CompanyDetailView, CompanyDetailModel> {
    public CompanyDetailPresenter(CompanyDetailView view) {
        super(view);
    }

    @Override
    protected CompanyDetailModel createModel() {
        return new CompanyDetailModel();
    }

    /**
     * Reloads from page 1 and resets the page counter, so a later loadNextPostPage continues
     * from page 2.
     */
    public void refreshPosts(final String entId) {
        pageNum = 1;
        loadPosts(1 + "", pageSize + "", entId,false);
    }

    public void loadNextPostPage(final String entId){
        // The page is advanced before the request and is rolled back on failure, so the next call
        // retries the same page.
        pageNum = pageNum + 1;
        loadPosts(pageNum + "", pageSize + "", entId,true);
    }

    /**
     * The pageNum parameter shadows the page field, which is why the failure branch writes through
     * CompanyDetailPresenter.this. For example, with the field at 2, a next-page call requests
     * "3", and a failure sets the field back to 2. The loadMore flag is passed on to showPostList
     * so the view can tell a next page from a refresh.
     */
    private void loadPosts(String pageNum, String pageSize, final String entId, boolean loadMore) {
        subscribe(model.getPostList(pageNum, pageSize, entId), new RxSubscriber<PostListBean>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
                if (loadMore) {
                    CompanyDetailPresenter.this.pageNum = CompanyDetailPresenter.this.pageNum - 1;
                }
                view.showLoadError();
            }

            @Override
            public void onNext(PostListBean postListBean) {
                view.hideLoading();
                view.showPostList(postListBean,loadMore);
            }
        });
    }

    /**
     * 收藏公司
     */
    public void collectCompany(String enptid) {
        subscribe(model.addFavorite(  enptid), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                // A successful add marks the company as collected; a failure leaves the view's
                // collect state untouched.
                view.hideLoading();
                Logger.e("收藏成功");
                view.setCollectState(true);
            }
        });
    }

    /**
     * 取消收藏公司
     */
    public void cancelCollectCompany(String enptid){
        subscribe(model.removeFavorite(enptid), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("取消收藏");
                view.setCollectState(false);
            }
        });

    }

    /**
     * 加载公司信息
     */
    public void loadCompanyDetail(String enptid) {
        subscribe(model.getCompanyDetail(enptid), new RxSubscriber<ComPanyDetailBean>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(ComPanyDetailBean comPanyDetailBean) {
                view.hideLoading();
                view.showCompanyDetail(comPanyDetailBean);
            }
        });
    }
}
