/*
 * Loads pages of posts for an id through the model and passes each result or failure to the view.
 * The isLoadMore flag tells the view whether to append or replace. pageNum tracks the last page
 * asked for by load-more.
 */
package com.valberix.mobile.android.ui.pager.ReseasedPost;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.mvp.MvpPresenter;
import com.valberix.mobile.android.bean.postcompany.PostListBean;

public class ReleasedPostPresenter extends MvpPresenter<ReleasedPostView , ReleasedPostModel> {
    public ReleasedPostPresenter(ReleasedPostView releasedPostView) {
        super(releasedPostView);
    }

    @Override
    protected ReleasedPostModel createModel() {
        return new ReleasedPostModel();
    }


    /**
     * Refresh asks for page 1, not pageNum, and leaves pageNum as it is.
     */
    public void refreshPosts(String id){
        // 1+"" builds the string "1", and pageSize is turned into a string in the same way.
        loadPosts(1+"" , pageSize+"" ,id, false);
    }
    /**
     * pageNum is raised before the request and is lowered again if the request fails.
     */
    public void loadNextPage(String id){
        // Example: with pageNum 1 this asks for page 2. If that request fails, pageNum goes back
        // to 1, so the next load-more asks for page 2 again.
        pageNum +=1;
        loadPosts(pageNum+"" , pageSize+"", id,  true);
    }

    private void loadPosts(String pageindex, String pageSize , String id , boolean isLoadMore){
        subscribe(model.fetchPosts(pageindex, pageSize,id) , new RxSubscriber<PostListBean>() {
            @Override
            public void onFailure(int codeId, String errorMsg) {
                // Only the load-more path raised pageNum, so only that path lowers it.
                if (isLoadMore) {
                    pageNum -= 1;
                }
                view.hideLoading();
                view.onRequestFailed();
            }

            @Override
            public void onNext(PostListBean postListBean) {
                // The loading state is hidden before the rows are shown, in both refresh and
                // load-more.
                view.hideLoading();
                view.showPosts(postListBean , isLoadMore);
            }
        });
    }
    
}
