/*
 * Shows a paged list of lives in a vertical grid that switches between two items per row and one
 * item per row. initView builds the grid with a full-width header, starts the first refresh
 * through LiveListPresenter, and wires pull-to-refresh and load-more to it. The presenter answers
 * through showLiveList, which replaces or appends rows and toggles the empty layout. A
 * ColumnMenuEvent flips the mode, and setSpanCount records it in currentSpanCount, which
 * LiveListTypeSupport reads to choose the row layout. Tapping a row opens playback, or, for a
 * current live, checks login and permissions before asking LiveService to watch it.
 */
package com.valberix.mobile.android.ui.pager.morejobfair.livelist;

import android.Manifest;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.register.Register;
import net.norrevo.callback.ResponseCallback;
import app.live.LiveService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.DataUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.live.LiveListcBean;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.ui.pager.morejobfair.ColumnMenuEvent;
import com.valberix.mobile.android.ui.pager.live_c_watch.LivePlaybackActivity;
import com.valberix.mobile.android.ui.pager.live_c_watch.LivecWatchActivity;
import com.valberix.mobile.android.utils.DialogUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

@Register
public class LiveListFragment extends BaseFragment<LiveListPresenter> implements LiveListView {

    private XRecycleview recyclerView;
    private LiveListAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * These are the two layouts the screen toggles between. The grid itself always keeps
     * defaultSpanCount columns, and only the item span sizes change.
     */
    private int defaultSpanCount = 2;
    private int listSpanCount = 1;
    //直播预告数据分页
    private int firstPage = 1;
    private int pageSize = 10;
    private int currentPage = 1;
    /**
     * Read by LiveListTypeSupport when choosing each row's view type. setSpanCount updates it
     * before notifying the adapter, so rebound rows get the matching layout.
     */
    private int currentSpanCount = defaultSpanCount;


    /**
     * Returned from LiveListTypeSupport.getCount.
     */
    private int itemCount = 0;
    /**
     * True while the single-column list is shown; each ColumnMenuEvent toggles it.
     */
    private boolean isSingleColumn = false;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private ImageView emptyImage;

    protected void lazyLoad() {

    }

    @Override
    protected LiveListPresenter createPresenter() {
        return new LiveListPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_trailer_layout;
    }

    @Override
    protected void initView() {
        // The empty state's image and text are set once here, and only its visibility changes
        // later, in showLiveList.
        emptyLayout = (LinearLayout) viewHolder.getView(R.id.li_empty_linearLayout);
        emptyImage = (ImageView) viewHolder.getView(R.id.image_empty);
        emptyText = (TextView) viewHolder.getView(R.id.tv_empty);
        emptyImage.setImageResource(R.drawable.image_empty_list);
        emptyText.setText(R.string.no_live_empty1);

        recyclerView = (XRecycleview) viewHolder.getView(R.id.recycle_view);
        layoutManager = new GridLayoutManager(getActivity(), defaultSpanCount,RecyclerView.VERTICAL, false);
        adapter = new LiveListAdapter(getActivity(), new LiveListTypeSupport());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The header is placed ahead of the items, and the span lookup makes it span the whole
        // row.
        View head = LayoutInflater.from(getContext()).inflate(R.layout.item_job_fair_type1, null);
        recyclerView.addHeaderView(head);
        // Installs the span lookup for the starting two-column mode. It must run after
        // layoutManager and adapter are assigned, because it calls both.
        setSpanCount(defaultSpanCount);

        // The presenter hides this indicator whether the load succeeds or fails.
        showLoading();
        presenter.refreshLiveList(recyclerView);
        recyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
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
     * Each event flips the mode regardless of its contents, so two events in a row restore the
     * original layout.
     */
    @Subscribe
    public void setOnClickColumnMenu(ColumnMenuEvent onClickColumnMenu) {

        if (isSingleColumn) {
            isSingleColumn = false;
            setSpanCount(defaultSpanCount);
        } else {
            isSingleColumn = true;
            setSpanCount(listSpanCount);
        }
    }

    /**
     * Live type 0 needs a logged-in user and granted permissions before the room opens, type 1
     * opens playback directly, and any other type does nothing.
     */
    private void onItemClick(int position) {
        LiveListitem item = adapter.getItem(position);
        Logger.log(" onclick   ==type=TYPE_4  position==" + position);
        int liveType = DataUtils.toInt(item.getLiveType());
        Logger.log(" onclick   ==type=" + liveType);
        switch (liveType) {
            case 0:// 直播中

                // An empty stored user id is treated as logged out.
                if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
                    DialogUtils.showLoginPrompt(getContext());
                } else {
                    // The cast requires the hosting activity to be a BaseActivity. The callback
                    // receives true only when all four permissions are granted.
                    new RxPermissions((BaseActivity) getContext())
                            .request(Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> openLiveRoom(item, granted));
                }


                break;
            case 1://回放
                LivePlaybackActivity.launch(item);
                break;


        }

    }

    /**
     * The room is opened with the LiveListitem returned by watchLive, not the tapped list item. A
     * service error only hides the loading indicator, and a denied permission only logs.
     */
    private void openLiveRoom(final LiveListitem item, Boolean granted) throws Exception {
        if (granted) {

            showLoading();
            LiveService.watchLive(item.getLiveId(), new ResponseCallback<LiveListitem>() {
                @Override
                public void onNext(LiveListitem liveListitem) {
                    hideLoading();

                    LivecWatchActivity.launchLive(liveListitem);
                }

                @Override
                public void onError(int i, String s) {
                    hideLoading();

                }
            });
        } else {
            Logger.e("请允许开启相机权限和录音权限");
        }


    }

    /**
     * Keeps the grid at two columns and changes only how many columns each item spans. It then
     * rebinds all rows so the view type chosen from currentSpanCount takes effect.
     */
    private void setSpanCount(int spanCount) {

        currentSpanCount = spanCount;
        // itemSpan = 2 + 1 - spanCount, so spanCount 2 gives 1 and two items share a row, while
        // spanCount 1 gives 2 and each item fills the row.
        final int itemSpan = defaultSpanCount + listSpanCount - spanCount;

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and footer always take both columns.
                if (recyclerView.isHeaderPosition(position) || recyclerView.isFooterPosition(position)) {
                    return 2;
                }
                return itemSpan;
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLiveList(LiveListcBean trailerListBean, boolean isLoadMore) {
        List<LiveListitem> liveListitems = trailerListBean.getListx();


        // An empty page completes the pending refresh or load-more and marks the end of the data;
        // an empty refresh also clears the rows and shows the empty layout.
        if (liveListitems.size() <= 0) {
            if (isLoadMore) {
                recyclerView.loadMoreComplete();
            } else {
                adapter.setData(liveListitems);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                emptyLayout.setVisibility(View.VISIBLE);
            }
            recyclerView.setNoMoreData(true);
        } else {
            // A non-empty refresh replaces the rows and re-enables load-more after an earlier
            // empty page turned it off, while a load-more appends.
            if (isLoadMore) {
                adapter.addAll(liveListitems);
                recyclerView.loadMoreComplete();
            } else {
                adapter.setData(liveListitems);
                recyclerView.refreshComplete();
                recyclerView.setNoMoreData(false);
            }
            adapter.notifyDataSetChanged();
            // The empty layout follows the adapter's count after the update.
            if (adapter.getItemCount() > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An inner class, so getItemViewType can read the fragment's currentSpanCount. One column maps
     * to VIEW_TYPE_01 and item_job_fair_type4, and anything else maps to VIEW_TYPE_02 and
     * item_talen_new_live_2.
     */
    public class LiveListTypeSupport implements MultiTypeSupport<LiveListitem> {
        @Override
        public int getItemViewType(LiveListitem item, int position) {
            if (currentSpanCount == 1) {
                return LiveListFragment.LiveItemType.VIEW_TYPE_01;
            } else {
                return LiveListFragment.LiveItemType.VIEW_TYPE_02;
            }

        }

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public int getLayoutId(int itemType) {
            switch (itemType) {
                case LiveListFragment.LiveItemType.VIEW_TYPE_01:
                    return R.layout.item_job_fair_type4;

                case LiveListFragment.LiveItemType.VIEW_TYPE_02:
                    return R.layout.item_talen_new_live_2;


            }
            // Any view type other than the two constants yields -1.
            return -1;
        }
    }

    /**
     * Two distinct view type ids, used only by LiveListTypeSupport.
     */
    public final class LiveItemType {
        static final int VIEW_TYPE_01 = 0xFF01;
        static final int VIEW_TYPE_02 = 0xFF02;

    }
}
