/*
 * Shows a paged, pull-to-refresh list of job posts loaded with the status in status, and lets the
 * user preview, refresh, put online or delete each post. Every load goes through the presenter. A
 * first page comes back through showInvitingList and a later page through showMoreInvitingList. A
 * successful put-online or delete calls removeInvitingItem with the row position captured when the
 * dialog opened. The list is reloaded from page one in initView, on every onResume and after a
 * post refresh succeeds.
 */
package com.valberix.mobile.android.ui.pager.postmannger.downline;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.valberix.mobile.android.ui.pager.postmannger.PostManngerView;
import com.valberix.mobile.android.ui.pager.postpre2.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class OnlineInvitingFragment extends BaseFragment<OnlineInvitingPresenter> implements PostManngerView {


    private XRecycleview recyclerView;
    private LinearLayout emptyLayout;
    private TextView emptyText;

    private InvitingAdapter adapter;
    /**
     * Holds the list from the latest first-page result, and removeItem deletes from it by index.
     * It stays null until showInvitingList has run once.
     */
    private List<InvitingBean> invitingList;
    /**
     * Status filter passed unchanged to every first-page and next-page load.
     */
    String status = "0";
    private List<InvitingBean> items = new ArrayList<>();
    Handler handler = new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.inviting_act_layout;
    }

    @Override
    protected void initData() {

    }

    /**
     * Turns the tapped row into its post id and opens the preview screen for that id.
     */
    private void openPreview(int position) {
        PreviewActivity.start(adapter.getItem(position).getPostId());
    }

    /**
     * 上线职位
     */
    private void putOnline(final InvitingBean item, final int position, DialogInterface dialogInterface, int i) {
        // The dialog and button index are ignored. Only the post id and the row position reach the
        // presenter, which removes that row when the call succeeds.
        String postId = item.getPostId();
        presenter.putOnline(postId, position);
    }

    /**
     * 删除上线职位
     */
    private void deleteJob(final InvitingBean item, final int position, DialogInterface dialogInterface, int i) {
        String postId = item.getPostId();
        presenter.deleteJob(postId, position);
    }


    /**
     * Removes the row by index and redraws the whole adapter. The empty view is switched on once
     * the count reaches zero, but the list itself is left visible here.
     */
    private void removeItem(int position) {
        invitingList.remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The item and position are fixed when the dialog opens, and both buttons pass those same
     * values on. The returned false goes back to the adapter's long-click listener.
     */
    private boolean showActionDialog(int position) {
        final InvitingBean item = adapter.getItem(position);
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("上线该或删除职位")
                .setNegativeButton("上线", (dialogInterface, i) -> putOnline(item, position, dialogInterface, i))
                .setPositiveButton("删除", (dialogInterface, i) -> deleteJob(item, position, dialogInterface, i))
                .show();

        return false;
    }


    /**
     * Only the post id is sent. On success the presenter calls onPostRefreshed, which reloads page
     * one instead of updating the single row.
     */
    private void refreshJob(String postId, int position) {
        presenter.refreshJob(postId);
    }

    @Override
    protected void initView() {
        // The empty text is set once here and reused for every empty result.
        recyclerView = (XRecycleview) viewHolder.getView(R.id.XRecycleview);
        emptyLayout = (LinearLayout) viewHolder.getView(R.id.li_empty_linearLayout);
        emptyText = (TextView) emptyLayout.findViewById(R.id.tv_empty);
        emptyText.setText(R.string.no_jobs_empty);
        // Puts 10 dp of spacing between rows, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(10.0F), true));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Every row gets the same layout and the same view type, so the adapter never switches
        // layouts between rows.
        adapter = new InvitingAdapter(getActivity(), new MultiTypeSupport<InvitingBean>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_job_fair_type7;
            }

            @Override
            public int getItemViewType(InvitingBean bean, int position) {
                return 65281;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The presenter hides this loading indicator in both its success and failure callbacks.
        showLoading();
        presenter.loadFirstPage(status);
        // Pull-to-refresh restarts at page one, while load more leaves the page number to the
        // presenter's counter.
        recyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                presenter.loadFirstPage(status);
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage(status);
            }
        });
        // Long press opens the online/delete dialog, the row's refresh control refreshes the post,
        // and a plain tap opens the preview.
        adapter.setOnItemLongClickListener((position) -> showActionDialog(position));
        adapter.setRefreshClickListener((postId, position) -> refreshJob(postId, position));
        adapter.setOnItemClickListener((position) -> openPreview(position));

    }


    @Override
    public void onResume() {
        // Reloads page one before the superclass resume runs, each time the fragment comes back to
        // the foreground.
        reloadList();
        super.onResume();
    }

    public void reloadList() {
        showLoading();
        presenter.loadFirstPage(status);
    }


    @Override
    public void showMoreInvitingList(InvitingListBean invitingListBean) {
        // Appends a later page to the adapter. invitingList and the empty view are left as they
        // were.
        adapter.addAll(invitingListBean.getListx());
        adapter.notifyDataSetChanged();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void showInvitingList(InvitingListBean invitingListBean) {
        // Replaces the adapter data with page one and stops the refresh animation. The same list
        // is then kept in invitingList so later removals can find rows by position.
        adapter.setData(invitingListBean.getListx());
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        invitingList = invitingListBean.getListx();
        // Chooses between the list and the empty view by item count. For example, a first page
        // with zero items hides the list and shows the no-jobs text.
        if (adapter.getItemCount() != 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoadError() {
        // Ends both the refresh and the load-more animation, because the failed request may have
        // been either kind.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();

    }


    @Override
    protected OnlineInvitingPresenter createPresenter() {
        return new OnlineInvitingPresenter(this);
    }

    @Override
    public void removeInvitingItem(int position) {
        removeItem(position);
    }

    @Override
    public void onPostRefreshed() {

        // Runs after a successful post refresh and reloads page one with the loading indicator
        // shown.
        reloadList();
    }

}
