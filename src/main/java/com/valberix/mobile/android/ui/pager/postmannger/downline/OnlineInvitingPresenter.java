/*
 * Runs the network calls behind the job-post list: paged loading, putting a post online, deleting
 * it and refreshing it. Each call subscribes to a PostManngerModel observable and reports to the
 * PostManngerView, and every callback hides the loading indicator. Paging uses the inherited
 * pageNum and pageSize. loadFirstPage resets the counter, and loadNextPage advances it before
 * sending the request.
 */
package com.valberix.mobile.android.ui.pager.postmannger.downline;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.mineb.InvitingListBean;
import com.valberix.mobile.android.ui.pager.postmannger.PostManngerModel;
import com.valberix.mobile.android.ui.pager.postmannger.PostManngerView;

public class OnlineInvitingPresenter extends MvpPresenter<PostManngerView, PostManngerModel> {

    public OnlineInvitingPresenter(PostManngerView view) {
        super(view);
    }

    @Override
    protected PostManngerModel createModel() {
        return new PostManngerModel();
    }



    /**
     * loadMore decides which view callback gets the result: true appends the page and false
     * replaces the list. It also decides whether a failure changes pageNum, so a failed first-page
     * load leaves pageNum at 1.
     */
    public void loadInvitings(String page, String pagesize, String entstatus, final boolean loadMore) {
        subscribe(model.requestInvitingList(page, pagesize, entstatus), new RxSubscriber<InvitingListBean>() {

            @Override
            public void onFailure(int code, String msg) {
                if (loadMore) {
                    --pageNum;
                }
                view.hideLoading();
                view.showLoadError();
            }

            @Override
            public void onNext(InvitingListBean postListBean) {
                view.hideLoading();
                if (loadMore) {
                    view.showMoreInvitingList(postListBean);
                } else {
                    view.showInvitingList(postListBean);
                }
            }

        });
    }

    /**
     * Sends requestOnline for a delete; the row at position is removed only when the call succeeds.
     */
    public void deleteJob(String postid, final int position) {
        // position is final so the success callback removes the same row the user picked in the
        // dialog.
        subscribe(model.requestOnline(postid), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("职位删除成功");
                view.removeInvitingItem(position);
            }
        });
    }

    public void putOnline(String postid, final int position) {
        // On success the row leaves the list at the captured position, just as it does after a
        // delete.
        subscribe(model.requestClose(postid), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();

            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("职位上线成功");
                view.removeInvitingItem(position);
            }
        });
    }

    public void refreshJob(String postid) {
        // Success does not touch the row directly; the view reloads page one instead.
        subscribe(model.requestRefresh(postid), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();

            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                view.onPostRefreshed();
                Logger.e("职位刷新");
            }
        });
    }


    /**
     * The page counter rises before the call and is rolled back on failure, so a failed page is
     * asked for again on the next load more.
     */
    public void loadNextPage(String entuserid) {
        // Page number and page size are both sent as strings, and the status argument travels as
        // entstatus.
        ++pageNum;
        loadInvitings(pageNum + "", pageSize + "", entuserid, true);
    }

    /**
     * Resets the page counter, so load more after a refresh continues from page two.
     */
    public void loadFirstPage(String entuserid) {
        pageNum = 1;
        loadInvitings("1", pageSize + "", entuserid, false);
    }

}
