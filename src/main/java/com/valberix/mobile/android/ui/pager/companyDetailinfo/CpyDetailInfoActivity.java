/*
 * Shows one company, picked by the "entpId" extra, as a header view above a pull-to-refresh list
 * of its posts, with a collect toggle in the navigation bar. initView fires the detail request and
 * the first post page together. The presenter answers through the CompanyDetailView callbacks:
 * showCompanyDetail fills the header and the collect state, showPostList replaces or appends rows,
 * and showLoadError ends both list spinners. The collected flag decides whether the next tap on
 * the bar item collects or cancels.
 */
package com.valberix.mobile.android.ui.pager.companyDetailinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;


import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.postcompany.ComPanyDetailBean;
import com.valberix.mobile.android.bean.postcompany.PostListBean;
import com.valberix.mobile.android.bean.postcompany.PostlistItemBean;
import com.valberix.mobile.android.ui.pager.ReseasedPost.ReleasedPostAdapter;
import com.valberix.mobile.android.ui.pager.postdetailinfo.PostDetailActivity;

/**
 * 公司详情：公司信息头部、在招职位列表（分页）和收藏
 */
@NavigationBarStyle(titleText = "公司详情", showBack = true)
public class CpyDetailInfoActivity extends BaseActivity<CompanyDetailPresenter> implements CompanyDetailView {
    /**
     * Extra key used by both start() and initView, so the id written by the caller is the one read
     * here.
     */
    private static final String EXTRA_ENTP_ID = "entpId";
    NavigationBar navigationbar;
    XRecycleview recycle;
    private CompanyDetailHeadView headView;
    private ReleasedPostAdapter adapter;
    private String entpId;
    /**
     * Changes only in setCollectState, so a tap whose request never leads to that call leaves both
     * the flag and the label as they were.
     */
    private boolean collected;
    private NavigationBar.NavigationItem collectItem;

    /**
     * The id is passed through as given, including null, and initView then sends it unchanged to
     * the presenter.
     */
    public static void start(String entpId) {
        ActivityNavigator.startActivityConfigured(CpyDetailInfoActivity.class, intent -> intent.putExtra(EXTRA_ENTP_ID, entpId));
    }

    @Override
    protected CompanyDetailPresenter createPresenter() {
        return new CompanyDetailPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cpy_detail_info);
        navigationbar = findViewById(R.id.navigationbar);
        recycle = findViewById(R.id.recycle);
        entpId = getIntent().getStringExtra(EXTRA_ENTP_ID);
        headView = new CompanyDetailHeadView(this);
        // The type support gives the same row layout whatever the view type, so every post row
        // looks alike.
        adapter = new ReleasedPostAdapter(this, new MultiTypeSupport<PostlistItemBean>() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public int getLayoutId(int entity) {
                return R.layout.criy_itme_lauyout;
            }

            @Override
            public int getItemViewType(PostlistItemBean postBean, int i) {
                return 65281;
            }
        });
        recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The header stays above the posts; its post count is rewritten after each page in
        // showPostList.
        recycle.addHeaderView(headView);
        recycle.setAdapter(adapter);
        recycle.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                presenter.refreshPosts(entpId);
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPostPage(entpId);
            }
        });
        // The tapped row's post id opens the post detail screen.
        adapter.setOnItemClickListener(index -> PostDetailActivity.start(adapter.getItem(index).getPostId()));
        collectItem = new NavigationBar.NavigationItem("收藏", ColorUtils.getColor(R.color.black)) {
            @Override
            public void onClick(View v) {
                // A tap sends cancel when already collected and collect otherwise; the label
                // itself is changed only by setCollectState.
                showLoading();
                if (collected) {
                    presenter.cancelCollectCompany(entpId);
                } else {
                    presenter.collectCompany(entpId);
                }
            }
        };
        navigationbar.addItem(collectItem);
        // The detail and the first page are requested back to back, and their answers come through
        // separate callbacks that need not arrive in order.
        showLoading();
        presenter.loadCompanyDetail(entpId);
        presenter.refreshPosts(entpId);
    }

    @Override
    public void setCollectState(boolean isCollect) {
        // The cast relies on the navigation bar drawing the item as a TextView; the label reads
        // 已收藏 when collected and 收藏 otherwise.
        collected = isCollect;
        ((TextView) navigationbar.getItemView(collectItem)).setText(isCollect ? "已收藏" : "收藏");
    }

    @Override
    public void showLoadError() {
        // Both spinners are ended because the failed request may have been a refresh or a
        // load-more.
        recycle.loadMoreComplete();
        recycle.refreshComplete();
    }

    @Override
    public void showCompanyDetail(ComPanyDetailBean companyDetail) {
        headView.setDate(companyDetail);
        // Only the exact string "1" counts as collected; null, "0" or any other value leave the
        // item at 收藏.
        setCollectState("1".equals(companyDetail.getIsCollection()));
    }

    @Override
    public void showPostList(PostListBean posts, boolean isLoadMore) {
        // A later page is appended to the rows already shown, while a refresh replaces them all.
        if (isLoadMore) {
            adapter.addAll(posts.getListx());
            recycle.loadMoreComplete();
        } else {
            adapter.setData(posts.getListx());
            recycle.refreshComplete();
        }
        adapter.notifyDataSetChanged();
        // The count is the adapter's rows so far, not a total from the server, e.g. 10 after the
        // first page and 20 after one load-more.
        headView.setPostNum(adapter.getItemCount());
    }
}
