/*
 * Pages through trailers with 10 items per request in the same way as the live list, and adds or
 * cancels reminders on trailer items. Each reminder action has one form that restyles the tapped
 * view directly and another that hands the styling to LiveTrailerAdapter. On success the item's
 * followState is set in place, to "1" after adding or "0" after cancelling. A failure only hides
 * the loading indicator and leaves the item and view unchanged.
 */
package com.valberix.mobile.android.ui.pager.morejobfair.livetrailerlist;

import android.view.View;
import android.widget.TextView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.live.NewTiralerItemBean;
import com.valberix.mobile.android.bean.live.NewTiralerListBean;

public class TrailerPresenter extends MvpPresenter<TrailerView, LiveTrailerModel> {

    private int firstPage = 1;
    private int pageSize = 10;
    private int currentPage = 1;

    public TrailerPresenter(TrailerView view) {
        super(view);
    }

    @Override
    protected LiveTrailerModel createModel() {
        return new LiveTrailerModel();
    }

    /**
     * On failure, a load-more rolls currentPage back and reports a load-more error, while a
     * refresh is simply completed. On success the page goes to showTrailers.
     */
    private void loadTrailers(String pageNum, String pageSize, boolean isLoadMore,XRecycleview recycleView) {
        subscribe(model.fetchLiveList(pageNum, pageSize), new RxSubscriber<NewTiralerListBean>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
                if(isLoadMore){
                    currentPage--;
                    recycleView.loadMoreError();
                }else {
                    recycleView.refreshComplete();
                }
            }

            @Override
            public void onNext(NewTiralerListBean newTiralerListBean) {
                view.hideLoading();
                view.showTrailers(newTiralerListBean, isLoadMore);
            }
        });
    }


    public void loadNextPage(XRecycleview recycleView) {
        // The page counter is advanced before the request and rolled back on failure, so a
        // failed load-more makes the next attempt retry that page.
        currentPage++;
        this.loadTrailers("" + currentPage, "" + pageSize, true,recycleView);
    }

    public void refreshTrailers(XRecycleview recycleView) {
        // Resetting to 1 makes the next load-more request page 2.
        currentPage=1;
        this.loadTrailers("" + firstPage, "" + pageSize, false,recycleView);
    }

    /**
     * Adds a reminder and styles the given view directly. On success followState becomes "1"
     * (followed), so the next tap cancels it.
     */
    public void addReminder(NewTiralerItemBean item, View view) {
        // The parameter named view shadows the presenter's view field. The callbacks therefore
        // reach the screen through TrailerPresenter.this.view and the tapped widget through view.
        String previewId = item.getPreviewId();
        subscribe(model.fetchPreview(previewId), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {
                TrailerPresenter.this.view.hideLoading();
            }

            @Override
            public void onNext(HttpResult newTiralerListBean) {
                TrailerPresenter.this.view.hideLoading();
                Logger.e("加入提醒成功");
                item.setFollowState("1");
                view.setBackgroundResource(R.drawable.added_warm);
                // Only an item with status 0 keeps the button visible after adding; any other
                // status hides it.
                if(item.getStatus()!=0){
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends the same add request as addReminder but lets adapter.updateWarmState restyle the view
     * using the item's status. The view must be a TextView for the cast.
     */
    public void addReminderWithHolder(NewTiralerItemBean item, final LiveTrailerAdapter adapter, View view) {
        String previewId = item.getPreviewId();
        subscribe(model.fetchPreview(previewId), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {
                TrailerPresenter.this.view.hideLoading();
            }

            @Override
            public void onNext(HttpResult newTiralerListBean) {
                TrailerPresenter.this.view.hideLoading();
                Logger.e("加入提醒成功");
                item.setFollowState("1");
                adapter.updateWarmState((TextView) view,item.getStatus());
            }
        });
    }

    /**
     * Cancels a reminder; on success followState returns to "0" and the un-added background is
     * restored.
     */
    public void cancelReminder(NewTiralerItemBean item, View view) {
        String previewId = item.getPreviewId();
        // Cancelling uses a different model call from adding, and both are keyed by the item's
        // previewId.
        subscribe(model.fetchPreviewStatus(previewId), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {
                TrailerPresenter.this.view.hideLoading();
            }

            @Override
            public void onNext(HttpResult newTiralerListBean) {
                TrailerPresenter.this.view.hideLoading();
                Logger.e("取消提醒成功");
                item.setFollowState("0");
                view.setBackgroundResource(R.drawable.add_warm);
            }
        });

    }

    /**
     * Cancels like cancelReminder, then passes status and live state to adapter.updateFollowState
     * to restyle the view, which must be a TextView.
     */
    public void cancelReminderWithHolder(NewTiralerItemBean item,final LiveTrailerAdapter adapter, View view) {
        String previewId = item.getPreviewId();
        subscribe(model.fetchPreviewStatus(previewId), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {
                TrailerPresenter.this.view.hideLoading();
            }

            @Override
            public void onNext(HttpResult newTiralerListBean) {
                TrailerPresenter.this.view.hideLoading();
                item.setFollowState("0");
                Logger.e("取消提醒成功");
                adapter.updateFollowState((TextView) view,item.getStatus(),item.getLiveState());
            }
        });
    }
}
