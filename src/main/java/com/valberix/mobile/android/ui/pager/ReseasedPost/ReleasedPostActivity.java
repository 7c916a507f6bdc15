/*
 * Shows a paged list of an enterprise's posts and hands the tapped post back to the activity that
 * started it. startForResult passes the enterprise id as an extra. initView reads that id, sets up
 * the recycler and adapter, and asks the presenter for the first page. The presenter then calls
 * showPosts or onRequestFailed, which fill the adapter and stop the recycler's loading indicators.
 * Tapping a row puts that post's id and name in the result intent and closes the screen.
 */
package com.valberix.mobile.android.ui.pager.ReseasedPost;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.SpaceItemDecoration;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.DensityUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.postcompany.PostListBean;
import com.valberix.mobile.android.bean.postcompany.PostlistItemBean;

@NavigationBarStyle(titleText = "已发布职位", showBack = true)
public class ReleasedPostActivity extends BaseActivity<ReleasedPostPresenter> implements ReleasedPostView {
    /**
     * Request code used by startForResult; the caller's onActivityResult sees this value.
     */
    private static final int REQUEST_CODE = 100;
    @BindView(R.id.recycle)
    XRecycleview recycle_view;
    private String entpId;
    private static final String EXTRA_ENTP_ID = "entpid";

    /**
     * Starts this screen for a result, with entpId stored under EXTRA_ENTP_ID so that initView can
     * read it back.
     */
    public static void startForResult(BaseActivity baseActivity , String entpId) {
        ActivityNavigator.startActivityForResultConfigured(baseActivity,ReleasedPostActivity.class, REQUEST_CODE, intent -> {
           intent.putExtra(EXTRA_ENTP_ID , entpId);
        });
    }

    /**
     * 具体创建Presenter
     */
    @Override
    protected ReleasedPostPresenter createPresenter() {
        return new ReleasedPostPresenter(this);
    }


    private ReleasedPostAdapter adapter;

    /**
     * The failed request may have been a refresh or a load-more, so both indicators are stopped;
     * the rows already shown stay as they are.
     */
    @Override
    public void onRequestFailed() {
        recycle_view.loadMoreComplete();
        recycle_view.refreshComplete();
    }

    /**
     * When isaddMoreDate is true (loadNextPage), the page is appended: 10 rows plus a page of 10
     * gives 20. When it is false (refreshPosts), the page replaces every row. Both paths end with
     * notifyDataSetChanged.
     */
    @Override
    public void showPosts(PostListBean postListBean , boolean isaddMoreDate) {
        if(isaddMoreDate){
            adapter.addAll(postListBean.getListx());
            recycle_view.loadMoreComplete();
        }else{
            adapter.setData(postListBean .getListx());
            recycle_view.refreshComplete();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_entp_released_post);
        // Every row uses the same layout and the same view type, whatever the item is.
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
            public int getItemViewType(PostlistItemBean postBean , int i) {
                return 65281;
            }
        });
        // Puts a 10dp gap, converted to pixels, between rows.
        recycle_view.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(10.0F) , true));
        recycle_view.setAdapter(adapter);
        // Must be read before refreshPosts below, which sends it as the id of the request; a
        // missing extra gives null.
        entpId = getIntent().getStringExtra(EXTRA_ENTP_ID);
        recycle_view.setReFreshEnabled(false);
        recycle_view.setLayoutManager(new LinearLayoutManager(this , LinearLayoutManager.VERTICAL , false));
        presenter.refreshPosts(entpId);
        recycle_view.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                presenter.refreshPosts(entpId);

            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage(entpId);
            }
        });
        // The adapter position of the tapped row goes to finishWithPost.
        adapter.setOnItemClickListener(index ->finishWithPost(index));
    }
    @Override
    protected void initListener() {

    }
    // 返回所选职位的 id 和名称
    private void finishWithPost(int index){
        // The index is a position in the adapter's current list, so it refers to the rows shown at
        // the moment of the tap.
        PostlistItemBean item = adapter.getItem(index);
        String need = item.getPostId();
        Intent intent = new Intent();
        intent.putExtra("postId", need);
        intent.putExtra("postName",item.getPostName());
        // The result code is 120, not RESULT_OK, so the caller must check for 120 to read postId
        // and postName.
        setResult(120, intent);
        finish();
    }
}
