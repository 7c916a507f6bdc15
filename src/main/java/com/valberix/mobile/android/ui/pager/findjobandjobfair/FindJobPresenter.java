/*
 * Drives a live-list screen. Requests go through JobFairModel as RxJava Observables handed to
 * subscribe, and every callback reports back to FindJobView after hiding the loading indicator.
 * Trailer items and live items are appended into the one shared listItems list, and the whole list
 * is passed to the view after each load. initList must run before any list load, because it is the
 * only place listItems is created. Adding or cancelling a reminder updates the tapped item's
 * follow state, restyles its TextView through LiveListAdapter and re-queries the follow list.
 */
package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import android.view.View;
import android.widget.TextView;

import app.session.UserSession;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.live.LiveListcBean;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.bean.live.MineFollowListBean;
import com.valberix.mobile.android.bean.live.NewTiralerItemBean;
import com.valberix.mobile.android.bean.live.NewTiralerListBean;

import java.util.ArrayList;
import java.util.List;

public class FindJobPresenter extends MvpPresenter<FindJobView, JobFairModel> {
    /**
     * Holds NewTiralerItemBean and LiveListitem objects in arrival order; every load appends to it
     * and only initList replaces it, so repeated loads keep growing it.
     */
    private List<Object> listItems;

    public FindJobPresenter(FindJobView view) {
        super(view);
    }

    @Override
    protected JobFairModel createModel() {
        return new JobFairModel();
    }

    //加载预约的列表
    public void loadFollowList(boolean isShowPreview) {
        // Fetches page 1 with up to 100 followed previews. With isShowPreview true, a successful
        // response also starts loadPreviewList; the reminder methods pass false, so a reminder
        // change refreshes only the follow list. On failure the preview list is not loaded.
        subscribe(
                model.getFollowList("1", "100"),
                new RxSubscriber<MineFollowListBean>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideLoading();
                        view.showLoadError();
                    }

                    @Override
                    public void onNext(MineFollowListBean mineFollowListBean) {
                        view.hideLoading();
                        if (isShowPreview) {
                            loadPreviewList();
                        }

                        view.showFollowList(mineFollowListBean);
                    }
                }
        );
    }

    //加载直播列表
    public void loadLiveList() {
        // Always requests page 1 with 20 items, whatever pageNum holds; new items are appended to
        // listItems and the whole accumulated list goes to showLiveList.
        subscribe(
                model.getLiveList("1", "" + 20),
                new RxSubscriber<LiveListcBean>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideLoading();
                        view.showLoadError();
                    }

                    @Override
                    public void onNext(LiveListcBean watchLiveBean) {
                        view.hideLoading();
                        List<LiveListitem> items = watchLiveBean.getListx();
                        if (items.size() > 0) {
                            listItems.addAll(items);
                        }
                        view.showLiveList(listItems);
                    }
                }
        );
    }

    //加载更多直播列表
    public void loadMoreLiveList() {
        // pageNumber goes up before the request is sent, and goes back down if the request fails.
        pageNum = pageNum + 1;
        // Example: with pageNum at 1 this requests page 2; a failure puts it back to 1, so the
        // next call asks for page 2 again.
        subscribe(
                model.getLiveList("" + pageNum, "" + pageSize),
                new RxSubscriber<LiveListcBean>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        pageNum = pageNum - 1;
                        view.hideLoading();
                        view.showLoadError();
                    }

                    @Override
                    public void onNext(LiveListcBean watchLiveBean) {
                        view.hideLoading();
                        List<LiveListitem> items = watchLiveBean.getListx();
                        if (items.size() > 0) {
                            listItems.addAll(items);
                        }
                        // showMoreLiveList receives the full accumulated list, not just the page
                        // that arrived.
                        view.showMoreLiveList(listItems);
                    }
                }
        );
    }

    //加载预览列表
    public void loadPreviewList() {
        // When the session user type is "0" the trailer request is skipped and only the live list
        // loads.
        if (UserSession.getUserType().equals ("0")) {
            loadLiveList();
        } else {
            // Trailers, page 1 with 5 items, are appended before the live request starts, so they
            // come ahead of the live items this chain adds; a failed trailer request ends the
            // chain without loading lives.
            subscribe(
                    model.getNewTrailerList("1", "5"),
                    new RxSubscriber<NewTiralerListBean>() {
                        @Override
                        public void onFailure(int code, String msg) {
                            view.hideLoading();
                            view.showLoadError();

                        }

                        @Override
                        public void onNext(NewTiralerListBean newTiralerListBean) {
                            view.hideLoading();
                            List<NewTiralerItemBean> items = newTiralerListBean.getListx();
                            if (items.size() > 0) {
                                listItems.addAll(items);
                            }
                            loadLiveList();
                        }
                    }
            );
        }
    }

    //第一次初始化
    public void initList() {
        // listItems gets a fresh empty list before the first load, so results start from nothing;
        // pageNum is then reset to 1 as the base for loadMoreLiveList.
        listItems = new ArrayList<>();
        loadLiveList();
        pageNum = 1;

    }

    //取消预约
    public void cancelReminder(NewTiralerItemBean item, LiveListAdapter adapter, View v) {
        String videoId = item.getPreviewId();
        subscribe(
                model.cancelReminder(videoId),
                new RxSubscriber<HttpResult>() {
                    // On failure only the loading indicator is hidden; the item and the tapped
                    // view keep their previous state.
                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(HttpResult newTiralerListBean) {

                        // After success the follow list is re-queried without reloading previews,
                        // and the item is marked with follow state "1". The tapped view, which
                        // must be a TextView, is then restyled by bindFollowState from the item's
                        // status and live state.
                        view.hideLoading();
                        loadFollowList(false);
                        item.setFollowState("1");
                        Logger.e("取消提醒成功");
                        adapter.bindFollowState((TextView) v, item.getStatus(), item.getLiveState());
                    }
                }
        );
    }

    //预约
    public void addReminder(NewTiralerItemBean item, LiveListAdapter adapter, View v) {
        String videoId = item.getPreviewId();
        subscribe(
                model.addReminder(videoId),
                new RxSubscriber<HttpResult>() {
                    // As in cancelReminder, a failure leaves the item and the tapped view
                    // unchanged.
                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(HttpResult newTiralerListBean) {
                        // Success mirrors cancelReminder but sets follow state "0" and restyles
                        // with bindReminderState, which reads only the item's status.
                        view.hideLoading();

                        loadFollowList(false);
                        Logger.e("加入提醒成功");
                        item.setFollowState("0");
                        adapter.bindReminderState((TextView) v, item.getStatus());
                    }
                }
        );
    }
}
