/*
 * Sits between PostListModel and PostListView and handles page-based loading of company posts and
 * delivery marking. refresh goes back to the first page and replaces the list, and loadMore moves
 * to the next page and appends. Both run through fetchPostList, which hides the loading indicator
 * and passes the page to showPostList with the append flag. deliver marks one post; on success it
 * sets the item's delivered flag to "1" and redraws the adapter.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.postlist;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.postcompany.PostListBean;
import com.valberix.mobile.android.bean.postcompany.PostlistItemBean;

public class PostListPresenter extends MvpPresenter<PostListView, PostListModel> {
    /**
     * First page 1 and page size 10. Both are sent to the model as decimal strings.
     */
    private int startPage = 1;
    private int pageSize = 10;
    /**
     * Refresh resets this to the first page, and loadMore counts up from the last page it loaded.
     */
    private int currentPage = 1;

    @Override
    protected PostListModel createModel() {
        return new PostListModel();
    }

    public PostListPresenter(PostListView view) {
        super(view);
    }

    public void loadMore(String entid) {
        // The page number is increased before the request is made and is rolled back if the
        // request fails.
        currentPage++;
        fetchPostList(currentPage + "", pageSize + "", entid,true);
    }

    private void fetchPostList(String startPage, String pageSize, String entId,boolean isaddMoreDate) {
        subscribe(model.requestPostList(startPage, pageSize, entId), new RxSubscriber<PostListBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Only load-more failures undo the page step, because refresh has already set
                // currentPage to startPage.
                if (isaddMoreDate) {
                    currentPage--;
                }
                view.hideLoading();
            }

            @Override
            public void onNext(PostListBean listBean) {
                view.hideLoading();
                view.showPostList(listBean,isaddMoreDate);
            }
        });
    }

    public void refresh(String entId) {
        currentPage = startPage;
        fetchPostList(startPage + "", pageSize + "", entId,false);
    }


    public void deliver(PostlistItemBean item, PostListAdapter adapter) {
        String postId = item.getPostId();
        subscribe(model.deliverPost(postId), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult result) {
                view.hideLoading();
                // The item object held by the adapter is changed in place. The row then shows the
                // disabled label, and a later tap opens the detail dialog in mode 1, with no
                // re-fetch.
                item.setDelivered("1");
                adapter.notifyDataSetChanged();
            }
        });
    }
}
