/*
 * Shows published live trailers in a pull-to-refresh, load-more list. TrailerPresenter fetches the
 * pages and hands them back through showTrailers. A row tap checks login, then fetches watch info
 * for a trailer whose status is 0 and whose live state is 1, and opens the viewer once permissions
 * are granted. Child taps either toggle a reminder or, after permissions, publish the live and
 * open the streaming screen. A ColumnMenuEvent flips wideLayout and passes a span count to
 * applySpanCount; ItemTypeSupport reads that count, so the row layout follows the toggle.
 */
package com.valberix.mobile.android.ui.pager.morejobfair.livetrailerlist;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.live.LiveService;
import app.register.Register;
import net.norrevo.callback.ResponseCallback;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.OnItemClickListener;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.bean.live.NewTiralerItemBean;
import com.valberix.mobile.android.bean.live.NewTiralerListBean;
import com.valberix.mobile.android.bean.live.PushLiveBean;
import com.valberix.mobile.android.ui.pager.live_c_watch.LivecWatchActivity;
import com.valberix.mobile.android.ui.pager.livepush.LiveCActivity;
import com.valberix.mobile.android.ui.pager.morejobfair.ColumnMenuEvent;
import com.valberix.mobile.android.utils.DialogUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Register
public class LiveTrailerFragment extends BaseFragment<TrailerPresenter> implements TrailerView {


    private XRecycleview recyclerView;
    private LiveTrailerAdapter adapter;
    private GridLayoutManager gridLayoutManager;

    private LinearLayout emptyLayout;
    private TextView emptyText;
    private ImageView emptyImage;

    /**
     * Span counts between which the toggle switches: 2 when wide, 1 when narrow.
     */
    private int wideSpanCount = 2;
    private int narrowSpanCount = 1;
    private int unusedSpanCount = 1;


    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Starts at the wide count, so rows use type 65282 until the first toggle.
     */
    private int currentSpanCount = wideSpanCount;
    private int itemViewCount=0;

    /**
     * Starts false. The first event sets it to true and applies the narrow count.
     */
    private boolean wideLayout = false;


    /**
     * The view type depends only on currentSpanCount and not on the item, so every row shares one
     * layout at any given time.
     */
    public class ItemTypeSupport implements MultiTypeSupport<NewTiralerItemBean> {
        // 65281: single-column item, 65282: grid item
        @Override
        public int getItemViewType(NewTiralerItemBean newTiralerItemBean, int position) {
            if (currentSpanCount == narrowSpanCount) {
                return 65281;
            } else {
                return 65282;
            }
        }


        @Override
        public int getCount() {
            return itemViewCount;
        }

        @Override
        public int getLayoutId(int viewType) {
            switch (viewType) {
                case 65281:
                    return R.layout.item_talen_new_live;
                case 65282:
                    return R.layout.item_living;
            }


            // An unknown view type gets -1.
            return -1;
        }
    }

    /**
     * Items take wide+narrow-spanCount spans. For example, span 1 gives 2+1-1=2, one full-width
     * item per row, and span 2 gives 1. Header and footer positions always take 2.
     */
    private void applySpanCount(final int spanCount) {
        this.currentSpanCount = spanCount;
        final int unUsedSpanCount = wideSpanCount + narrowSpanCount - spanCount;
        this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (recyclerView.isHeaderPosition(position) || recyclerView.isFooterPosition(position)) {
                    return wideSpanCount;
                } else {
                    return unUsedSpanCount;
                }
            }
        });
        // Rebinds every row so ItemTypeSupport picks the layout again for the new count.
        adapter.notifyDataSetChanged();
    }



    @Override
    public void showTrailers(NewTiralerListBean liveListcBean,boolean isaddMoreDate) {

        // getListx must not return null, because size() is called on it without a check.
        List<NewTiralerItemBean> listx = liveListcBean.getListx();

        // An empty page ends the spinner and marks the list as having no more data. On refresh it
        // also clears the items and shows the empty view.
        if (listx.size() > 0) {

            // Load-more appends the page and ends the load spinner. A refresh replaces the data
            // and ends the refresh spinner.
            if (isaddMoreDate){
                adapter.addAll(listx);
                recyclerView.loadMoreComplete();
            }else {
                adapter.setData(listx);
                recyclerView.refreshComplete();
            }

            adapter.notifyDataSetChanged();

            if (adapter.getItemCount() > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (isaddMoreDate){
                recyclerView.loadMoreComplete();
            }else {
                adapter.setData(listx);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                emptyLayout.setVisibility(View.VISIBLE);
            }
            // Set on both empty branches. Nothing in this class clears it.
            recyclerView.setNoMoreData(true);

        }
    }

    @Override
    protected TrailerPresenter createPresenter() {
        return new TrailerPresenter(this);
    }

    @Override
    protected void initView() {

        // The empty-state views come from the fragment layout and get a fixed image and text.
        emptyLayout = viewHolder.getView(R.id.li_empty_linearLayout);
        emptyImage = viewHolder.getView(R.id.image_empty);
        emptyText = viewHolder.getView(R.id.tv_empty);

        emptyImage.setImageResource(R.drawable.image_empty_list);
        emptyText.setText(R.string.no_live_empty1);

        recyclerView = viewHolder.getView(R.id.recycle_view);
        adapter = new LiveTrailerAdapter(getActivity(), new ItemTypeSupport());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The loading state starts here. The first fetch is made by onResume.
        showLoading();

        // Pull-to-refresh and load-more both go to the presenter, which receives the list view
        // itself.
        recyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                presenter.refreshTrailers(recyclerView);
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage(recyclerView);
            }
        });

        // Child taps from the adapter (open live, add reminder, reminder) are handled by
        // onItemChildClick.
        adapter.setOnChildClickListener((position,view)->onItemChildClick(position,view));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Users who are not logged in get a login prompt, and nothing else happens.
                String userId = PreferenceUtils.getString(R.string.key_userId);
                if (TextUtils.isEmpty(userId)) {
                    DialogUtils.showLoginPrompt(getContext());
                    return;
                }

                NewTiralerItemBean item = adapter.getItem(position);

                // A non-zero status only logs a message. With status 0, live state 1 opens the
                // viewer, state 0 only logs, and any other state does nothing.
                if (item.getStatus()==0){
                    String state = String.valueOf(item.getLiveState());
                    if (state.equals("1")){
                        // Errors are ignored. On success the viewer opens with the returned item,
                        // but only if the four permissions are granted.
                        LiveService.watchPreview(item.getPreviewId(), new ResponseCallback<LiveListitem>() {
                            @Override
                            public void onError(int errorCode, String msg) {
                            }

                            @Override
                            public void onNext(LiveListitem liveListitem) {

                                // Assumes the root view's context is an Activity, because it is
                                // cast directly.
                                new RxPermissions((Activity) viewHolder.getRootView().getContext())
                                        .request(Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                LivecWatchActivity.launchLive(liveListitem);
                                            }else {
                                                Logger.e("请允许开启相机权限和录音权限");
                                            }
                                        });
                            }
                        });

                    }else if (state.equals("0")){
                        Logger.e("直播未开始");
                    }
                }else {
                    Logger.e("直播已结束");
                }

            }
        });

    }


    /**
     * After the login check, acts by view id. For the reminder views, followState "0" adds a
     * reminder and "1" cancels it. Any other value, including null, does nothing.
     */
    private void onItemChildClick(final int position, View view) {
        String userId = PreferenceUtils.getString(R.string.key_userId);
        if (TextUtils.isEmpty(userId)) {
            DialogUtils.showLoginPrompt(getContext());
            return;
        }

        NewTiralerItemBean item = adapter.getItem(position);
        String followState = item.getFollowState();

        // add_warm uses the presenter variants that also get the adapter. is_add_warm uses the
        // plain ones.
        if (view.getId()==R.id.add_warm){
            if ("0".equals(followState)) {
                presenter.addReminderWithHolder(item,adapter,view);
            }else if ("1".equals(followState)) {
                presenter.cancelReminderWithHolder(item,adapter,view);
            }
        }else if (view.getId()==R.id.is_add_warm){
            if ("0".equals(followState)) {
                presenter.addReminder(item,view);
            }else if ("1".equals(followState)) {
                presenter.cancelReminder(item,view);
            }

        }else if (view.getId()==R.id.tv_open_live){
            new RxPermissions(getActivity())
                    .request(Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> onOpenLivePermissionResult(item, granted));

        }

    }

    /**
     * On a grant, shows loading and publishes the live. Both callbacks hide loading. Success opens
     * the streaming screen with the item's preview id, entp id and end time, and records an
     * analytics event. A denial only logs.
     */
    private void onOpenLivePermissionResult(final NewTiralerItemBean item, Boolean granted) throws Exception {
        if (granted) {
            showLoading();
            LiveService.publishLive(item.getPreviewId(), new ResponseCallback<PushLiveBean>(){

                @Override
                public void onError(int code,String msg) {
                    hideLoading();
                }

                @Override
                public void onNext(PushLiveBean pushLiveBean) {
                    hideLoading();
                    LiveCActivity.start(item.getPreviewId(),item.getEntpId(),item.getEndTime());
                    MobclickAgent.onEvent(getActivity(),"20016");
                }
            });

        } else {
            Logger.e("请允许开启相机权限和录音权限");
            return;
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, but is skipped until initView has set recyclerView.
        if (getContext()!=null){
            if (recyclerView!=null){
                presenter.refreshTrailers(recyclerView);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_trailer_layout;
    }


    /**
     * Each event flips the layout. Example: wideLayout false becomes true, applySpanCount(1) runs,
     * rows switch to type 65281 and items take 2 spans. The next event restores span 2.
     */
    @Subscribe
    public void setOnClickColumnMenu(ColumnMenuEvent event) {

        if (wideLayout) {
            wideLayout = false;
            applySpanCount(wideSpanCount);
        } else {
            wideLayout = true;
            applySpanCount(narrowSpanCount);
        }
    }

}
