/*
 * Shows the user's collected jobs in a list with pull-to-refresh and load-more, rendered by
 * JobCollectAdapter and driven by JobCollectPresenter. initView builds the adapter, starts the
 * first load and routes refresh, load-more, row, cancel and deliver events to presenter calls,
 * with cancel and deliver showing a loading state first. The presenter answers through the
 * JobCollectView callbacks: showJobs replaces the list and switches between list and empty layout,
 * appendJobs adds a page, removeItem drops a cancelled row, and showResumeRequiredDialog picks a
 * prompt by error code.
 */
package com.valberix.mobile.android.ui.pager.mineFollow.jobcollect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.mine.JobcollecBean;
import com.valberix.mobile.android.bean.mine.JobcollecListBean;
import com.valberix.mobile.android.ui.pager.postdetailinfo.PostDetailActivity;
import com.valberix.mobile.android.ui.pager.resumeMannger.ResumeManngerActivity1;
import com.valberix.mobile.android.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位收藏 fragment
 */
public class JobCollectFragment extends BaseFragment<JobCollectPresenter> implements JobCollectView {

    // View 层引用（UI 渲染相关）
    private XRecycleview recyclerView;
    private JobCollectAdapter adapter;
    /**
     * Holds the list from the most recent showJobs; removeJobAt removes cancelled rows from it.
     */
    private List<JobcollecBean> JobcollecBeans;
    private List<JobcollecBean> mData = new ArrayList<>();
    private LinearLayout emptyLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_trailer_layout;
    }
    @Override
    protected JobCollectPresenter createPresenter() {
        return new JobCollectPresenter(this);
    }

    @Override
    protected void initView() {
        recyclerView = viewHolder.getView(R.id.recycle_view);
        emptyLayout = viewHolder.getView(R.id.li_empty_linearLayout);
        // Sets this screen's own image and message on the empty-state layout.
        ImageView imageView = emptyLayout.findViewById(R.id.image_empty);
        TextView emtpyText = emptyLayout.findViewById(R.id.tv_empty);
        emtpyText.setText("还没有收藏任何职位哦~");
        imageView.setImageResource(R.drawable.image_empty_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // Every row inflates itme_job_layout, and getItemViewType returns the same constant for
        // each item, so the list has a single view type.
        adapter = new JobCollectAdapter(getActivity(), new MultiTypeSupport<JobcollecBean>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.itme_job_layout;
            }

            @Override
            public int getItemViewType(JobcollecBean data, int position) {
                return 0xFF01;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });
        // Starts the first page load with the loading indicator shown; rows appear when the
        // presenter calls showJobs.
        startJobRefresh();
        recyclerView.setAdapter(adapter);

        recyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // refresh
                presenter.refreshJobs();
            }

            @Override
            public void onLoadMore() {
                // load
                presenter.loadNextPage();
            }
        });
        adapter.setOnItemClickListener(position ->{
            openPostDetail(position);
        });
        // Loading is shown here and hidden by the presenter on both success and failure of the
        // request.
        adapter.setCancelClickListener((postId, position) -> {
            showLoading();
            presenter.cancelCollect(postId, position);
        });
        adapter.setTodiClickListener((postId, position) -> {
            showLoading();
            presenter.deliverResume(postId, position);
        });
    }

    @Override
    protected void initData() { }

    /**
     * Removes the item at the given position from the last showJobs list and redraws every row; if
     * that leaves the adapter empty, the empty layout is shown.
     */
    private void removeJobAt(int position) {
        JobcollecBeans.remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void openPostDetail(int position) {
        // Looks up the bean by clicked position and opens its detail screen by post id.
        JobcollecBean jobcollecBean = adapter.getItem(position);
        PostDetailActivity.start(jobcollecBean.getPostId());
    }
    public void startJobRefresh() {
        showLoading();
        presenter.refreshJobs();
    }

    // ============= View 层回调 =============

    @Override
    public void showJobs(JobcollecListBean jobcollecListBean) {
        // Ends the pull-to-refresh animation before the data is swapped.
        recyclerView.refreshComplete();
        // Replaces the current rows rather than adding to them, since this is the page-one path.
        adapter.setData(jobcollecListBean.getListx());
        adapter.notifyDataSetChanged();
        JobcollecBeans = jobcollecListBean.getListx();
        // List and empty layout are toggled opposite each other, e.g. a first page with zero items
        // hides the list and shows only emptyLayout.
        if (adapter.getItemCount() !=0){
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeliverSuccess(int position) {
        // Redraws all rows after a successful delivery; the position argument is not used here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showResumeRequiredDialog(int code, String message) {

        // Each listed code opens a dialog whose confirm action starts ResumeManngerActivity1.
        // Codes 20042, 20044 and 20045 use showMainTitleDialog with two button labels, 20043 uses
        // showConfirmDialog with one, and any other code shows nothing.
        if (code == 20042) {
            DialogUtils.showMainTitleDialog(getContext(), "\u8bf7\u5148\u4e0a\u4f20\u9644\u4ef6\u7b80\u5386", message, "\u5148\u770b\u770b", "\u53bb\u5b8c\u5584", new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ResumeManngerActivity1.start();
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (code == 20044) {
            DialogUtils.showMainTitleDialog(getContext(), "\u8bf7\u5148\u5b8c\u5584\u5728\u7ebf\u7b80\u5386", message, "\u5148\u770b\u770b", "\u53bb\u5b8c\u5584", new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ResumeManngerActivity1.start();
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (code == 20045) {
            DialogUtils.showMainTitleDialog(getContext(), "\u8bf7\u5148\u5b8c\u5584\u5728\u7ebf\u7b80\u5386\u6216\u9644\u4ef6\u7b80\u5386", message, "\u5148\u770b\u770b", "\u53bb\u5b8c\u5584", new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ResumeManngerActivity1.start();
                }
                @Override
                public void onCancel() {
                }
            });
        } else if (code == 20043) {
            DialogUtils.showConfirmDialog(getContext(), "\u8bf7\u5148\u5b8c\u5584\u57fa\u672c\u4fe1\u606f", message, "\u53bb\u5b8c\u5584", true, new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ResumeManngerActivity1.start();
                }

                @Override
                public void onCancel() {

                }
            });
        }

    }


    @Override
    public void onListLoadFailed() {

        // Stops both the load-more and refresh indicators because a failed list request may have
        // come from either path.
        hideLoading();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void removeItem(int position) {
        // Delegates to removeJobAt, which also shows the empty layout when the last row goes.
        removeJobAt(position);
    }

    @Override
    public void appendJobs(JobcollecListBean jobcollecListBean) {
        // Ends the load-more indicator and adds the new page after the rows already shown.
        recyclerView.loadMoreComplete();
        adapter.addAll(jobcollecListBean.getListx());
        adapter.notifyDataSetChanged();
    }
}
