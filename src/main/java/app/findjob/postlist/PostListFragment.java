/*
 * Shows an XRecycleview list on a BaseFragment with PostListPresenter attached. initView finds the
 * list in the layout, and the reloadPosts callback ends both its pull-to-refresh and load-more
 * states.
 */
package app.findjob.postlist;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;

public class PostListFragment extends BaseFragment<PostListPresenter> implements PostListView {
    /**
     * Null until initView runs, so reloadPosts needs the view to have been set up first.
     */
    private XRecycleview postList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findjob_postlist_layout;
    }

    @Override
    protected void initView() {
        postList = (XRecycleview) viewHolder.getView(R.id.postlist);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected PostListPresenter createPresenter() {
        return new PostListPresenter(this);
    }

    @Override
    public void reloadPosts() {
        // Only stops both loading indicators; no items are bound or replaced here.
        postList.refreshComplete();
        postList.loadMoreComplete();
    }
}
