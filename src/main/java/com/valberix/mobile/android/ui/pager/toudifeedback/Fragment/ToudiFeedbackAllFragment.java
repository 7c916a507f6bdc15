/*
 * Shows one category of job-application feedback in a pull-to-refresh, load-more list. The
 * category comes from the fragment's "type" argument and is sent with every request to the
 * presenter. The presenter answers through the view callbacks: showFeedbackList replaces the list
 * after a refresh, appendFeedbackList adds the next page, and showLoadError stops the indicators.
 * An empty-state panel appears when a refresh yields no items, and tapping a row opens the detail
 * screen for that application.
 */
package com.valberix.mobile.android.ui.pager.toudifeedback.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.OnItemClickListener;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.toudiFeedback.ToudiFeedbackItemBean;
import com.valberix.mobile.android.bean.toudiFeedback.ToudiFeedbackListBean;
import com.valberix.mobile.android.ui.pager.toudifeedback.ToudiInfoActivity;
import com.valberix.mobile.android.ui.pager.toudifeedback.ToudiFeedbackPresenter;
import com.valberix.mobile.android.ui.pager.toudifeedback.ToudiFeedbackView;

@SuppressLint("ValidFragment")
public class ToudiFeedbackAllFragment extends BaseFragment<ToudiFeedbackPresenter> implements ToudiFeedbackView {

    /**
     * Looked up by hand in initView rather than bound, so it is null until initView runs.
     * startRefreshing checks for that.
     */
    private XRecycleview recyclerView;

    @BindView(R.id.image_empty)
    ImageView imageEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty_linearLayout)
    LinearLayout liEmptyLinearLayout;
    Unbinder unbinder;
    private ToudiFeedbackAdapter adapter;
    /**
     * Category key read from the arguments and sent with every refresh and load-more request.
     */
    private String feedbackType;


    /**
     * Ends both the refresh and the load-more indicators, because the failed request may have been
     * either kind.
     */
    @Override
    public void showLoadError() {
        hideLoading();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void showFeedbackList(ToudiFeedbackListBean toudiFeedbackListBean) {
        hideLoading();
        recyclerView.refreshComplete();
        // Replaces the whole list, so a refresh discards any pages appended earlier.
        adapter.setData(toudiFeedbackListBean.getListx());
        adapter.notifyDataSetChanged();
        // The panel is toggled in both directions, so it hides again once a later refresh returns
        // items.
        if (adapter.getItemCount() <=0){
            liEmptyLinearLayout.setVisibility(View.VISIBLE);
        }else {
            liEmptyLinearLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void appendFeedbackList(ToudiFeedbackListBean toudiFeedbackListBean) {
        hideLoading();
        // An empty page sets the no-more-data flag and adds nothing. onRefresh resets the flag to
        // false.
        if (toudiFeedbackListBean.getListx().size() == 0) {
            recyclerView.setNoMoreData(true);
        } else {
            recyclerView.loadMoreComplete();
            adapter.addAll(toudiFeedbackListBean.getListx());
            adapter.notifyDataSetChanged();
        }
    }

    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        tvEmpty.setText("   还没有任何职位哦~\n抓住机会，赶快去投递吧~");
        imageEmpty.setImageResource(R.drawable.image_empty_list);
        // Must run before the first refreshFeedbackList call below, which sends this value. It
        // expects an arguments bundle to have been set on the fragment.
        this.feedbackType = getArguments().getString("type");
        recyclerView = (XRecycleview) viewHolder.getView(R.id.feedback_alllist);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        // Every item uses the same layout and the same constant view type, so getLayoutId ignores
        // its type argument.
        recyclerView.setAdapter(adapter = new ToudiFeedbackAdapter(getContext(), new MultiTypeSupport<ToudiFeedbackItemBean>() {
            @Override
            public int getLayoutId(int type) {
                return R.layout.item_toudi_feedback_layout;
            }

            @Override
            public int getItemViewType(ToudiFeedbackItemBean item, int position) {
                return 0xFF01;
            }

            @Override
            public int getCount() {
                return 0;
            }
        }));
        recyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clears the flag set by an empty page in appendFeedbackList, so paging can resume
                // after a refresh.
                recyclerView.setNoMoreData(false);
                presenter.refreshFeedbackList(feedbackType);
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage(feedbackType);
            }
        });
        // Initial load. Its result arrives in showFeedbackList, which hides the loading indicator
        // again.
        showLoading();
        presenter.refreshFeedbackList(this.feedbackType);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen with the item's id and its current status code.
                ToudiFeedbackItemBean itemBean = adapter.getItem(position);
                ToudiInfoActivity.start(itemBean.getId(),itemBean.getRecruitFlowStatus());
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated view. The Unbinder is kept so that
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Requests a fresh list every time the fragment resumes, in addition to the request made
        // in initView.
        presenter.refreshFeedbackList(this.feedbackType);
        super.onResume();
    }

    @Override
    protected ToudiFeedbackPresenter createPresenter() {
        return new ToudiFeedbackPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_toudi_feedback_all_layout;
    }


    /**
     * Shows the pull-to-refresh indicator from code. The null checks make it do nothing before
     * initView has created the list or once the fragment has no context.
     */
    public void startRefreshing() {
        if (recyclerView!=null && getContext()!=null){
            recyclerView.setRefreshing(true);
        }
    }
}
