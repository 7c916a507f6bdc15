/*
 * Shows live job fairs in a grid that toggles between two columns and one, with a header leading
 * to the full fair list and a button that publishes a trailer or records video, depending on user
 * type. initView wires the list, adapter and refresh/load-more listener, then asks
 * LiveListPresenter for the first page. Replies arrive in showLiveList, which replaces or appends
 * items. An EventBus ColumnMenuEvent flips the column count, which drives the span lookup and
 * ItemTypeProvider's layout. Tapping a live item requests permissions and fetches stream details
 * before opening the watch screen.
 */
package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import com.talnodor.martian.utils.PreferenceUtils;
import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import app.session.AppKeys;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.DataUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.live.LiveListcBean;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.ui.media.video.VideoRecorderActivity;
import com.valberix.mobile.android.ui.pager.Trailercreat.ReleaseLiveTrailerActivity;
import com.valberix.mobile.android.ui.pager.live_c_watch.LivePlaybackActivity;
import com.valberix.mobile.android.ui.pager.live_c_watch.LivecWatchActivity;
import com.valberix.mobile.android.ui.pager.morejobfair.ColumnMenuEvent;
import com.valberix.mobile.android.ui.pager.morejobfair.LiveJobFairMoreActivity;
import com.valberix.mobile.android.ui.pager.morejobfair.livelist.LiveListAdapter;
import com.valberix.mobile.android.ui.pager.morejobfair.livelist.LiveListPresenter;
import com.valberix.mobile.android.ui.pager.morejobfair.livelist.LiveListView;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.MobileNetworkDialog;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.NetworkUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.List;

import app.live.LiveService;
import net.norrevo.callback.ResponseCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Navigation bar with no back button and no preset title; initView sets the title text.
 */
@NavigationBarStyle(
        showBack = false,
        titleText = "",
        backgroundColor = R.color.white,
        titleColor = R.color.color333333)
public class JobFairFragment extends BaseFragment<LiveListPresenter> implements LiveListView {
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    /**
     * Span counts for the two-column and one-column layouts; updateSpanCount derives each item's
     * span from them.
     */
    private int defaultSpanCount = 2;
    private int alternateSpanCount = 1;
    private XRecycleview recyclerView;
    private GridLayoutManager layoutManager;
    private LiveListAdapter adapter;
    private TextView emptyText;
    private ImageView emptyImage;
    private int currentPage = 1;
    private int pageSize = 10;
    private int pageNumber = 1;
    /**
     * Current column count, 2 or 1, read by ItemTypeProvider to choose the row layout.
     */
    private int columnCount = 2;
    /**
     * True while the one-column layout is shown; each ColumnMenuEvent flips it.
     */
    private boolean singleColumnMode = false;
    @BindView(R.id.push_trailer)
    ImageView image_record;

    protected void initListeners() {
    }

    /**
     * The grid always has 2 spans, and each item takes 2 + 1 - columnCount of them. So columnCount
     * 2 gives span 1, two items per row, and columnCount 1 gives span 2, one item per row. Header
     * and footer rows always take both spans. The adapter is then told to redraw so the rows pick
     * up the new span and layout type.
     */
    private void updateSpanCount(int columnCount) {
        this.columnCount = columnCount;
        final int spanCount = defaultSpanCount + alternateSpanCount - columnCount;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return recyclerView.isHeaderPosition(position) || recyclerView.isFooterPosition(position) ? 2 : spanCount;
            }
        });

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        navigationbar.setTitle(getString(R.string.live_fair));
        NavigationBarUtils.setTransparentOffset(getActivity(), navigationbar);
        StatusBarUtils.setLightMode(getActivity(), true);
        Logger.log("用户类型===" + AppKeys.getUserType());
        // Clicks on the trailer button are routed through RxClickUtils to onTrailerClick.
        RxClickUtils.onClick(o -> onTrailerClick(o), image_record);
        // The list and empty-state views are found through the base class's view holder, not
        // ButterKnife.
        emptyImage = (ImageView) viewHolder.getView(R.id.image_empty);
        emptyText = (TextView) viewHolder.getView(R.id.tv_empty);
        recyclerView = (XRecycleview) viewHolder.getView(R.id.recycle_view);
        // The grid starts at two spans; updateSpanCount at the end of setup supplies the per-item
        // span sizes.
        layoutManager = new GridLayoutManager(getActivity(), defaultSpanCount, GridLayoutManager.VERTICAL, false);
        adapter = new LiveListAdapter(getActivity(), new ItemTypeProvider());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Header row holding the "more" entry; the span lookup gives it the full width.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_job_fair_type1, null);
        recyclerView.addHeaderView(view);

        LinearLayout layout = view.findViewById(R.id.more_date);
        // For any language type other than "1", the header uses an alternate background image.
        if (!AppInfoUtils.getLanguageType().equals("1")) {
            layout.setBackgroundResource(R.mipmap.image_live_more_en);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users with no user id get the login prompt; others open the full fair list at
                // index 0.
                if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
                    DialogUtils.showLoginPrompt(getContext());
                    return;
                }

                LiveJobFairMoreActivity.launchAtIndex(0);
            }
        });
        // Must run after the adapter and header exist, since it uses layoutManager and
        // recyclerView and calls adapter.notifyDataSetChanged.
        updateSpanCount(defaultSpanCount);

        // Shows the loading state and requests the first page, whose reply fills the list through
        // showLiveList.
        showLoading();
        presenter.refreshLiveList(recyclerView);
        recyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh first clears the no-more-data flag and the load-more state, so paging
                // can resume after an earlier end of data.
                recyclerView.setNoMoreData(false);
                recyclerView.resetLoadMore();
                presenter.refreshLiveList(recyclerView);
            }

            @Override
            public void onLoadMore() {
                Logger.log("加载更多-----------------------------------");
                presenter.loadNextPage(recyclerView);
            }
        });
        adapter.setOnItemClickListener(position -> onItemClick(position));

    }

    /**
     * Picks the row layout from the fragment's columnCount, not from the item. So every row uses
     * the same layout, and a column change needs the full notifyDataSetChanged that
     * updateSpanCount performs.
     */
    public class ItemTypeProvider implements MultiTypeSupport<LiveListitem> {

        @Override
        public int getItemViewType(LiveListitem item, int position) {

            // single-column mode uses the wide item layout
            if (columnCount == 1) {
                return 65281;
            }
            return 65282;
        }

        @Override
        public int getLayoutId(int itemType) {

            // Each view type maps to one layout; any other type gives -1.
            if (itemType == 65281) {
                return R.layout.item_job_fair_type4;
            }

            if (itemType == 65282) {
                return R.layout.item_live_fair_list;
            }

            return -1;
        }

        @Override
        public int getCount() {
            return 0;
        }
    }

    /**
     * Each event flips between one and two columns, whatever the event carries.
     */
    @org.greenrobot.eventbus.Subscribe
    public void setOnClickColumnMenu(ColumnMenuEvent columnMenuEvent) {
        if (singleColumnMode) {
            singleColumnMode = false;
            updateSpanCount(defaultSpanCount);
        } else {
            singleColumnMode = true;
            updateSpanCount(alternateSpanCount);
        }
    }

    @Override
    protected LiveListPresenter createPresenter() {
        return new LiveListPresenter(this);
    }

    /**
     * Live type 0 needs login and permissions before the stream opens. Type 1 opens playback with
     * no login check. Any other type does nothing.
     */
    private void onItemClick(int position) {
        LiveListitem listitem = adapter.getItem(position);
        Logger.log(" onclick   ==type=TYPE_4  position==" + position);
        int type = DataUtils.toInt(listitem.getLiveType());
        Logger.log(" onclick   ==type=" + type);
        // 0 opens the live stream, 1 opens the playback
        switch (type) {
            case 0:
                if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
                    DialogUtils.showLoginPrompt(getContext());
                    return;
                }
                // The context is cast to BaseActivity for RxPermissions; the single value emitted
                // is true only when all four permissions are granted.
                new RxPermissions((BaseActivity) getContext())
                        .request(
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .subscribe(isGranted -> onLivePermissionResult(listitem, isGranted));
                break;
            case 1:
                LivePlaybackActivity.launch(listitem);
                break;
        }
    }

    @Override
    public void showLiveList(LiveListcBean liveListcBean, boolean isAll) {
        // An empty page marks the end of the data; it still completes the refresh or load-more
        // state, and an empty refresh clears the old items.
        List<LiveListitem> objectList = liveListcBean.getListx();
        // With isAll true the page came from load more and is appended; otherwise it replaces the
        // list. For example, a 10-item load-more page after 20 shown items gives 30, while a
        // 10-item refresh leaves 10.
        if (objectList.size() <= 0) {
            if (isAll) {
                recyclerView.loadMoreComplete();
            } else {
                adapter.setData(objectList);
                recyclerView.refreshComplete();
                adapter.notifyDataSetChanged();
            }
            recyclerView.setNoMoreData(true);
            return;
        }

        if (isAll) {
            recyclerView.loadMoreComplete();
            adapter.addAll(objectList);
        } else {
            adapter.setData(objectList);
            recyclerView.refreshComplete();
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Result of the last permission request, written by onCameraPermissionResult.
     */
    private boolean cameraPermitted;

    // Starts the recorder once the permissions are granted, at once or when the user grants them
    // in the dialog.
    public void requestCameraPermission() {
        // Same flow as in FindJobFragment: one combined result for all four permissions, and the
        // recorder opens with an empty videoId and a fileType of "0".
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(isGranted -> {
                    onCameraPermissionResult(isGranted);
                    if (isGranted) {
                        getContext().startActivity(new Intent(getContext(), VideoRecorderActivity.class).putExtra("videoId", "").putExtra("fileType", "0"));
                    }
                });
    }

    /**
     * Stores the outcome in cameraPermitted and logs an error-level message when any permission
     * was refused.
     */
    private void onCameraPermissionResult(Boolean isGranted) throws Exception {
        if (isGranted) {
            cameraPermitted = true;
        } else {
            Logger.e("请允许开启相机权限,录音权限,文件读取权限");
            cameraPermitted = false;
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base class; it must hold the ids bound by ButterKnife and those
        // read through viewHolder in initView.
        return R.layout.fragment_job_fair_layout;
    }

    /**
     * Once permissions are granted, fetches stream details for the item's live id and opens the
     * watch screen with the returned item, not the list item. Loading is hidden on both success
     * and error, and a refusal is only logged.
     */
    private void onLivePermissionResult(LiveListitem item, Boolean isGranted) throws Exception {
        if (isGranted) {
            showLoading();
            LiveService.watchLive(item.getLiveId(), new ResponseCallback<LiveListitem>() {
                @Override
                public void onNext(LiveListitem listitemitem) {
                    hideLoading();

                    LivecWatchActivity.launchLive(listitemitem);
                }

                @Override
                public void onError(int code, String msg) {
                    hideLoading();
                }
            });

        } else {
            Logger.e("请允许开启相机权限和录音权限");
        }

    }

    /**
     * User types ending in "1" go to the trailer publisher. All others get the record flow: the
     * button image is reset, users without a user id see the login prompt, and the same Wi-Fi
     * check as in FindJobFragment gates the permission request.
     */
    private void onTrailerClick(Object o) throws Exception {
        if (AppKeys.getUserType().endsWith("1")) {
            ReleaseLiveTrailerActivity.start("1", getActivity());
        } else {
            image_record.setImageResource(R.drawable.image_record);
            if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
                DialogUtils.showLoginPrompt(getContext());
                return;
            }
            if (PreferenceUtils.getBoolean(R.string.video_net_warn)) {
                if (NetworkUtils.isWifiConnected(getContext())) {
                    requestCameraPermission();
                } else {
                    new MobileNetworkDialog(getContext()).showDialog(new MobileNetworkDialog.DialogStateListener() {
                        @Override
                        public void onConfirmResult(boolean isDownload) {
                            if (isDownload) {
                                requestCameraPermission();
                            }
                        }
                    });
                }

            } else {

                requestCameraPermission();

            }
        }

    }
}
