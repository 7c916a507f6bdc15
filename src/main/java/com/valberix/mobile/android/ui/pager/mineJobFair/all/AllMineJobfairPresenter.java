/*
 * Loads pages of the user's live previews through MineJobfairModel and reports them to
 * AllMineJobfairView. The load-more page counter is kept between calls. refresh always requests
 * page pageNum, which stays 1, and resets that counter, so every refresh restarts paging.
 * pushLiveAndFinish publishes a preview and finishes the given activity on success.
 */
package com.valberix.mobile.android.ui.pager.mineJobFair.all;

import android.app.Activity;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.live.MIneJobFairListBean;
import com.valberix.mobile.android.bean.live.PushLiveBean;

public class AllMineJobfairPresenter extends MvpPresenter<AllMineJobfairView, MineJobfairModel> {

    public AllMineJobfairPresenter(AllMineJobfairView baseView) {
        super(baseView);
    }


    private int pageNum = 1;//分页信息
    private int pageSize = 10;//分页信息
    private int loadMorePageNum = 1;//分页信息

    public void refresh(String state, XRecycleview recycleview) {
        // Because of this reset, the first loadMore after a refresh asks for page 2.
        loadMorePageNum = 1;
        requestList((pageNum) + "", pageSize + "", state, false, recycleview);
    }


    public void loadMore(String state, XRecycleview recycleview) {
        // Incremented before the request, so page numbers run 2, 3, ...; a failed load-more rolls
        // the counter back.
        loadMorePageNum++;
        requestList((loadMorePageNum) + "", pageSize+"", state, true, recycleview);
    }


    private void requestList(String pageNum, String pageSize, String state, boolean isLoadMore, XRecycleview recycleview) {
        subscribe(model.getJobFairList(pageNum, pageSize, state),
                new RxSubscriber<MIneJobFairListBean>() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        view.hideLoading();
                        if (isLoadMore) {
                            // Example: if the request for page 3 fails, the counter returns to 2,
                            // so the next load-more asks for page 3 again.
                            loadMorePageNum--;
                            recycleview.loadMoreComplete();
                        } else {
                            recycleview.refreshComplete();
                        }
                        view.finishLoading();
                    }

                    @Override
                    public void onNext(MIneJobFairListBean s) {
                        view.hideLoading();
                        // isLoadMore tells the view whether to append the rows or replace them.
                        view.showJobFairList(s, isLoadMore);
                    }
                });
    }


    //开启直播
    public void pushLiveAndFinish(Activity activity, String liveId) {
        // The activity is finished only after the server accepts the publish; a failure only hides
        // the loading view.
        subscribe(model.pushLive(liveId), new RxSubscriber<PushLiveBean>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(PushLiveBean pushLiveBean) {
                view.hideLoading();
                activity.finish();
            }
        });
    }


    @Override
    protected MineJobfairModel createModel() {
        return new MineJobfairModel();
    }
}
