/*
 * Shows a company's post list in an XRecycleview, driven by PostListPresenter. Loading starts from
 * event-bus messages. An action-0 PostListEvent stores the entity id and company flag and
 * refreshes, an action-1 event refreshes with the stored id, and pull-to-refresh does the same.
 * Pages come back through showPostList, which replaces or appends rows. Row taps arrive through
 * the adapter's child-click listener: the deliver button asks the presenter to mark the post
 * delivered, and any other tap opens a PostDetailDialog for that post.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.postlist;

import com.talnodor.martian.utils.Logger;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.register.Register;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.SpaceItemDecoration;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.postcompany.PostListBean;
import com.valberix.mobile.android.bean.postcompany.PostlistItemBean;
import com.valberix.mobile.android.ui.widget.liveDialog.live.postdetail.PostDetailDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Register
public class PostListFragment extends BaseFragment<PostListPresenter>
        implements PostListView {

    private XRecycleview recyclerView;
    private PostListAdapter adapter;
    /**
     * Returned as ItemTypeSupport.getCount. Nothing in this class changes it from 0.
     */
    private int itemCount = 0;

    /**
     * Stays "" until an action-0 event arrives, so a pull-to-refresh before then requests with an
     * empty id.
     */
    private String entId = "";
    private boolean company;

    private void onItemClick(int position, View clickView) {
        final PostlistItemBean item = adapter.getItem(position);
        // The presenter hides the loading indicator when the request ends, whether it succeeds or
        // fails.
        if (clickView.getId() == R.id.btn_toudi) {//快捷投递
            showLoading();
            presenter.deliver(item, adapter);

        } else {
            String delivered = item.getDelivered();
            String postId = item.getPostId();
            PostDetailDialog dialog = new PostDetailDialog();
            // Mode 0 means not yet delivered, and mode 1 covers any other value. This matches the
            // adapter's check for "0".
            if ("0".equals(delivered)) {
                //未投递
                dialog.setPostParams(postId, 0, company);
            } else {
                //已投递
                dialog.setPostParams(postId, 1, company);
            }
            androidx.fragment.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(4099);
            dialog.show(fragmentTransaction, "postdetail");
        }

    }


    @Override
    public void showPostList(PostListBean listBean, boolean isaddMoreDate) {
        List<PostlistItemBean> list = listBean.getListx();
        // An empty page turns load-more off and ends the refresh; on a refresh it also clears the
        // current rows.
        if (list.size() <= 0) {//没有更多数据
            recyclerView.setLoadMoreEnabled(false);
            if (!isaddMoreDate) {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
            recyclerView.refreshComplete();
        } else {
            // Load-more appends the page and a refresh replaces the rows. The company flag is
            // pushed again on every non-empty page, so the rows follow the flag from the latest
            // action-0 event.
            if (isaddMoreDate) {
                adapter.addAll(list);
                recyclerView.refreshComplete();
            } else {
                adapter.clear();
                adapter.setData(list);
                recyclerView.refreshComplete();
            }
            adapter.setCompany(company);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected PostListPresenter createPresenter() {
        return new PostListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_post_list_layout;
    }

    @Override
    protected void initView() {
        recyclerView = (XRecycleview) viewHolder.getView(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter's own company flag starts false and is set only in showPostList.
        adapter = new PostListAdapter(getActivity(), new ItemTypeSupport(),company);
        recyclerView.setAdapter(adapter);
        // Load-more starts off. showPostList turns it off again on an empty page, and nothing in
        // this class turns it on.
        recyclerView.setLoadMoreEnabled(false);

        recyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                Logger.log("postlist --refresh even==" + entId);
                // presenter.refresh resets paging to the first page and replaces the list.
                presenter.refresh(entId);
            }

            @Override
            public void onLoadMore() {
                //加载更多
            }
        });


        recyclerView.addItemDecoration(new SpaceItemDecoration(10, true));

        // Both row taps and deliver-button taps arrive here. onItemClick tells them apart by the
        // clicked view's id.
        adapter.setOnChildClickListener((position, clickView) -> {
            onItemClick(position, clickView);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, no more PostListEvents reach this instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both subscriber methods receive every PostListEvent, and the action code decides which one
     * acts. This one reloads with the stored entId and ignores the id carried by the event.
     */
    @org.greenrobot.eventbus.Subscribe
    public void refreshList(PostListEvent postListEvent) {
        if (postListEvent != null) {
            if (postListEvent.getAction() == 1) {
                showLoading();
                presenter.refresh(entId);
            }
        }

    }

    @org.greenrobot.eventbus.Subscribe
    public void setentid(PostListEvent postListEvent) {
        // Action 0 is what PostListDialog posts. The event's id and flag replace the stored ones
        // before the first page is requested.
        if (postListEvent.getAction() == 0) {
            Logger.log("postlist  even==" + postListEvent.getEntId());
            entId = postListEvent.getEntId();
            company = postListEvent.isCompany();
            showLoading();
            presenter.refresh(entId);
        }
    }

    private class ItemTypeSupport implements MultiTypeSupport<PostlistItemBean> {

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_live_post_list_layout;
        }

        @Override
        public int getItemViewType(PostlistItemBean item, int position) {
            // Every row uses this one view type and the single layout above.
            return 0xFF01;
        }
    }

}
