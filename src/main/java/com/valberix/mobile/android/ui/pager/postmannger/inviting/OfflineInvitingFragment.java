/*
 * Shows a pull-to-refresh list of posts, driven by a PostManngerPresenter that answers through the
 * PostManngerView callbacks below. initView wires the views, adapter and listeners and asks for
 * page one; onResume asks again each time the fragment returns. A refresh reloads page one, and
 * load more appends the next page. A long press offers to take a post offline, and success removes
 * its row by position. A refresh click ends in onPostRefreshed, which reloads the list.
 * invitingList is shared state: showInvitingList sets it and removeItem indexes it.
 */
package com.valberix.mobile.android.ui.pager.postmannger.inviting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.SpaceItemDecoration;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.DensityUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.mineb.InvitingBean;
import com.valberix.mobile.android.bean.mineb.InvitingListBean;
import com.valberix.mobile.android.ui.pager.postmannger.InvitingAdapter;
import com.valberix.mobile.android.ui.pager.postmannger.PostManngerPresenter;
import com.valberix.mobile.android.ui.pager.postmannger.PostManngerView;
import com.valberix.mobile.android.ui.pager.postpre.PostPreViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * List of posts with status "1"; long press asks to take the post offline, tap opens the preview.
 */
public class OfflineInvitingFragment extends BaseFragment<PostManngerPresenter> implements PostManngerView {

    private XRecycleview recyclerView;
    private LinearLayout emptyLayout;
    private TextView emptyText;

    private InvitingAdapter adapter;
    /**
     * Status filter passed to every page request made here, both for page one and for load more.
     */
    String status = "1";
    /**
     * Null until the first showInvitingList arrives; removeItem dereferences it.
     */
    private List<InvitingBean> invitingList;
    private List<InvitingBean> items = new ArrayList<>();
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.inviting_act_layout;
    }

    @Override
    protected PostManngerPresenter createPresenter() {
        return new PostManngerPresenter(this);
    }

    @Override
    protected void initData() {

    }

    private void openPreview(int position) {
        // The item is looked up in the adapter at click time, so position must be within the
        // adapter's current rows.
        PostPreViewActivity.start(adapter.getItem(position).getPostId());
    }


    private void confirmOffline(final int position, DialogInterface dialogInterface, int i) {
        // The post id is read when the button is pressed, not when the dialog opened, so a reload
        // in between can make position name a different row.
        String offlinePost = adapter.getItem(position).getPostId();
        // the item is removed only after the server confirms the post went offline
        presenter.offlinePost(offlinePost, position);
    }

    /**
     * Indexes the list from the last showInvitingList, so rows added by load more cannot be
     * removed by position.
     */
    private void removeItem(int position) {
        // Removes by index and then redraws the whole adapter, so positions of later rows shift
        // down by one.
        invitingList.remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            // Only the empty view is switched on here; the recycler keeps its visibility until the
            // next showInvitingList toggles both.
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The "否" button does nothing but close the dialog. Returns false for the long click result.
     */
    private boolean showOfflineDialog(int position) {

        // The confirming "是" sits on the negative button, and "否" on the positive one.
        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("是否要下线该职位")
                .setNegativeButton("是", (dialogInterface, i) -> confirmOffline(position, dialogInterface, i))
                .setPositiveButton("否", (dialogInterface, i) -> {

                })
                .show();

        return false;
    }

    /**
     * Sends a refresh for the post; success reloads the list.
     */
    private void refreshItem(String postId, int position) {
        presenter.refreshPost(postId);
    }


    @Override
    protected void initView() {
        recyclerView = (XRecycleview) viewHolder.getView(R.id.XRecycleview);
        emptyLayout = (LinearLayout) viewHolder.getView(R.id.li_empty_linearLayout);
        emptyText = (TextView) emptyLayout.findViewById(R.id.tv_empty);
        emptyText.setText(R.string.no_jobs_empty);
        // 10dp gap between rows, converted to pixels for the device.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(10.0F), true));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new InvitingAdapter(getActivity(), new MultiTypeSupport<InvitingBean>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_job_fair_type7;
            }

            @Override
            public int getItemViewType(InvitingBean bean, int position) {
                // Every row gets the same view type, so getLayoutId always resolves to
                // item_job_fair_type7.
                return 65281;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The loading view shown here is hidden by showInvitingList or showLoadError, both of
        // which call hideLoading.
        showLoading();
        presenter.reloadFirstPage(status);
        recyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh starts again from page one with the same status filter.
                presenter.reloadFirstPage(status);
            }

            @Override
            public void onLoadMore() {
                // Asks the presenter for the page after the last one loaded; the result arrives in
                // showMoreInvitingList.
                presenter.loadNextPage(status);
            }
        });

        // The value returned by showOfflineDialog becomes the long click result.
        adapter.setOnItemLongClickListener((position) -> showOfflineDialog(position));
        adapter.setRefreshClickListener((postId, position) -> refreshItem(postId, position));
        adapter.setOnItemClickListener((position) -> openPreview(position));
    }


    /**
     * Retained so the fragment and its presenter survive configuration changes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Reloads on each return without showing the loading view.
     */
    @Override
    public void onResume() {
        presenter.reloadFirstPage(status);
        super.onResume();
    }

    public void reloadList() {
        // Unlike onResume, this path shows the loading view before requesting.
        showLoading();
        presenter.reloadFirstPage(status);
    }


    @Override
    public void showMoreInvitingList(InvitingListBean invitingListBean) {
        // Appends to the adapter only; invitingList is left as the first page's list.
        adapter.addAll(invitingListBean.getListx());
        adapter.notifyDataSetChanged();
        recyclerView.loadMoreComplete();
    }

    /**
     * Hides loading, fills the adapter, toggles the empty view, and notifies after the visibility
     * change.
     */
    @Override
    public void showInvitingList(InvitingListBean invitingListBean) {
        hideLoading();
        recyclerView.refreshComplete();
        adapter.setData(invitingListBean.getListx());
        recyclerView.refreshComplete();
        // Keeps the list reference that removeItem later removes from.
        invitingList = invitingListBean.getListx();
        if (adapter.getItemCount() != 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // The notify comes last, after the empty-view and recycler visibility are settled.
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears loading and both recycler indicators, since either request kind may have failed.
     */
    @Override
    public void showLoadError() {
        // Hides loading first, since either a first-page load or a load more may have failed.
        hideLoading();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void removeInvitingItem(int position) {
        removeItem(position);
    }

    /**
     * Reloads page one with the loading view after a refresh succeeds.
     */
    @Override
    public void onPostRefreshed() {

        reloadList();
    }

}
