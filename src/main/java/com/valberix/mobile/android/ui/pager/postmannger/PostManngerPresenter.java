/*
 * Drives the post management screen by subscribing to model Observables through the inherited
 * subscribe helper and passing results to PostManngerView. Each request hides the view's loading
 * state on both success and failure. Paged loading keeps the page number in the inherited pageNum
 * field: reloadFirstPage resets it to 1, loadNextPage raises it, and a failed more-load lowers it
 * again so it matches the last page loaded. Post actions report back by list position
 * (removeInvitingItem) or through a plain callback (onPostRefreshed).
 */
package com.valberix.mobile.android.ui.pager.postmannger;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.bean.mineb.InvitingListBean;

public class PostManngerPresenter extends MvpPresenter<PostManngerView, PostManngerModel> {
    public PostManngerPresenter(PostManngerView view) {
        super(view);
    }

    @Override
    protected PostManngerModel createModel() {
        return new PostManngerModel();
    }


    /**
     * loadMore decides whether results are appended (showMoreInvitingList) or replace the list
     * (showInvitingList), and whether a failure rolls pageNum back. entid is passed to the model
     * as its type argument.
     */
    public void loadInvitingPage(String page, String pagesize, String entid, boolean loadMore) {
        subscribe(
                model.requestInvitingList(page, pagesize, entid),
                new RxSubscriber<InvitingListBean>() {
                    @Override
                    public void onFailure(int code, String message) {
                        if (loadMore) {
                            // Example: at page 2, loadNextPage sets pageNum to 3. If that request
                            // fails, pageNum returns to 2, so the next loadNextPage asks for page
                            // 3 again.
                            pageNum--;
                        }
                        view.hideLoading();
                        view.showLoadError();
                    }

                    @Override
                    public void onNext(InvitingListBean postListBean) {
                        view.hideLoading();
                        if (loadMore)
                            view.showMoreInvitingList(postListBean);
                        else
                            view.showInvitingList(postListBean);
                    }
                }
        );
    }


    /**
     * On success the row at pos is removed. On failure loading is only hidden and the row stays.
     */
    public void offlinePost(String postId, int pos) {
        subscribe(
                model.requestOffline(postId),
                new RxSubscriber<HttpResult>() {
                    @Override
                    public void onFailure(int code, String message) {
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(HttpResult postListBean) {
                        view.hideLoading();
                        Logger.e("职位下线");
                        view.removeInvitingItem(pos);
                    }
                }
        );
    }

    /**
     * On failure loading is only hidden and no error is shown.
     */
    public void refreshPost(String postid) {
        subscribe(
                model.requestRefresh(postid),
                new RxSubscriber<HttpResult>() {
                    @Override
                    public void onFailure(int code, String message) {
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(HttpResult response) {
                        view.hideLoading();
                        view.onPostRefreshed();
                        Logger.e("职位刷新");
                    }
                }
        );

    }

    /**
     * The page number is raised before the request and is rolled back if the load fails.
     */
    public void loadNextPage(String entid){
        pageNum++;
        loadInvitingPage(""+pageNum,""+pageSize,entid,true);
    }

    /**
     * Resets to page 1 and replaces the list. A failure leaves pageNum at 1 because loadMore is
     * false.
     */
    public void reloadFirstPage(String entid) {
        pageNum=1;
        loadInvitingPage(""+pageNum,""+pageSize,entid,false);
    }


}
