/*
 * Pages through the live list with 20 items per request. Refresh always asks for page 1, load-more
 * advances currentPage, and each result goes to showLiveList flagged as refresh or load-more. A
 * failure hides loading, then either ends the pending refresh or reports a load-more error with
 * the counter rolled back.
 */
package com.valberix.mobile.android.ui.pager.morejobfair.livelist;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.live.LiveListcBean;

public class LiveListPresenter extends MvpPresenter<LiveListView, LiveListModel> {

    private int firstPage = 1;
    private int pageSize = 20;
    private int currentPage = 1;

    public LiveListPresenter(LiveListView view) {
        super(view);
    }

    @Override
    protected LiveListModel createModel() {
        return new LiveListModel();
    }

    /**
     * isLoadMore decides both how the view merges the page and which failure path runs.
     */
    private void loadLiveList(String pageNum, String pageSize, boolean isLoadMore, XRecycleview recycleView) {
        Logger.log("ye数=="+pageNum+"-size="+pageSize);
        subscribe(model.fetchLiveList(pageNum, pageSize), new RxSubscriber<LiveListcBean>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
                if(isLoadMore){
                    // For example, at page 3 a load-more requests 4; if it fails the counter
                    // returns to 3, so the next load-more requests 4 again.
                    currentPage--;
                    recycleView.loadMoreError();
                }else {
                    recycleView.refreshComplete();
                }
            }

            @Override
            public void onNext(LiveListcBean newTiralerListBean) {
                view.hideLoading();
                view.showLiveList(newTiralerListBean, isLoadMore);
            }
        });
    }


    public void loadNextPage(XRecycleview recycleView) {
        // The counter moves before the request and is restored on failure, so a retry asks for the
        // same page.
        currentPage++;
        this.loadLiveList("" + currentPage, "" + pageSize, true,recycleView);
    }

    public void refreshLiveList(XRecycleview recycleView) {
        // Resetting to 1 makes the next load-more ask for page 2.
        currentPage=1;
        this.loadLiveList("" + firstPage, "" + pageSize, false,recycleView);
    }



}
