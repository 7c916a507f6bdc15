/*
 * Shows one tab of received applications as a list with pull-to-refresh and load-more. The
 * presenter fetches pages for the list type read from the fragment arguments, then calls back into
 * showResumeList or onLoadFailed. A refresh replaces the adapter's data and a load-more appends to
 * it. An empty-state layout replaces the list when no rows remain. Tapping a row opens the resume
 * preview screen.
 */
package com.valberix.mobile.android.ui.pager.BpostMannger.resumelist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.SpaceItemDecoration;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.DensityUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.mineb.BResumeMgItemBean;
import com.valberix.mobile.android.bean.mineb.BResumeMgListBean;
import com.valberix.mobile.android.ui.pager.BpostMannger.BpostManngerActivity;
import com.valberix.mobile.android.ui.pager.BpostMannger.BpostManngerPresenter;
import com.valberix.mobile.android.ui.pager.BpostMannger.BpostManngerView;
import com.valberix.mobile.android.ui.pager.bPreResume.BPreResumeActivity;

@SuppressLint("ValidFragment")
public class ResumeListFragment extends BaseFragment<BpostManngerPresenter> implements BpostManngerView {

    private XRecycleview recyclerView;
    private ResumeAdapter adapter;
    private String type;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    private ViewPager viewPager;

    @Override
    protected BpostManngerPresenter createPresenter() {
        return new BpostManngerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_toudi_feedback_all_layout;
    }

    @Override
    protected void initView() {
        // The cast requires the fragment to be hosted by BpostManngerActivity. The arguments must
        // also be set with a "type" string, which every presenter request passes on.
        viewPager=((BpostManngerActivity)getActivity()).viewpager;
        type = getArguments().getString("type");
        recyclerView = viewHolder.getView(R.id.feedback_alllist);
        emptyImage = viewHolder.getView(R.id.image_empty);
        emptyLayout =viewHolder.getView(R.id.li_empty_linearLayout);
        emptyText=viewHolder.getView(R.id.tv_empty);
        emptyImage.setImageResource(R.drawable.image_empty_list);
        emptyText.setText(R.string.no_resume_empty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(10.0F), true));
        // Every row uses the same item layout and the single view type 0XFF01.
        adapter = new ResumeAdapter(getContext(), new MultiTypeSupport<BResumeMgItemBean>() {
            @Override
            public int getLayoutId(int type) {
                return R.layout.item_resume_mannger_layout;
            }

            @Override
            public int getItemViewType(BResumeMgItemBean item, int position) {
                return 0XFF01;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });
        // The loading indicator shown here is hidden only in showResumeList or onLoadFailed.
        showLoading();
        presenter.refreshResumes(type);
        recyclerView.setAdapter(adapter);

        recyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                presenter.refreshResumes(type);
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage(type);
            }
        });
        // A row click passes its position to the preview launcher.
        adapter.setOnItemClickListener((position)->openResumePreview(position));
    }

    /**
     * Opens the preview for the tapped entry, carrying the bean as an extra keyed by its class
     * name, with request code 150.
     */
    private void openResumePreview(int position) {
        BResumeMgItemBean bResumeMgItemBean = adapter.getItem(position);
        Intent intent =new Intent(getActivity(), BPreResumeActivity.class);
        intent.putExtra("BResumeMgItemBean",bResumeMgItemBean);
        startActivityForResult(intent,150);
    }

    /**
     * Reloads the first page on every resume, so the list is current after returning from the
     * preview; on first display this follows the request already made in initView.
     */
    @Override
    public void onResume() {
        presenter.refreshResumes(type);
        super.onResume();
    }

    /**
     * isloadmore chooses between appending a page and replacing the whole list. For example, a
     * refresh that returns zero items clears the adapter and shows the empty layout instead of the
     * list.
     */
    @Override
    public void showResumeList(BResumeMgListBean bResumeMgListBean, boolean isloadmore) {
        if (isloadmore) {
            recyclerView.loadMoreComplete();
            adapter.addAll(bResumeMgListBean.getListx());
            adapter.notifyDataSetChanged();

        } else {
            recyclerView.refreshComplete();
            adapter.clear();
            adapter.addAll(bResumeMgListBean.getListx());
            adapter.notifyDataSetChanged();
        }
        if (adapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        hideLoading();
    }

    /**
     * Skips the request while the fragment has no activity.
     */
    public void refreshData() {
        if (getActivity() != null) {
            presenter.refreshResumes(type);
        }
    }

    /**
     * The failure callback does not say which request failed, so both the load-more and the
     * refresh indicators are reset.
     */
    @Override
    public void onLoadFailed() {
        recyclerView.loadMoreError();
        recyclerView.refreshComplete();
        hideLoading();
    }
}
