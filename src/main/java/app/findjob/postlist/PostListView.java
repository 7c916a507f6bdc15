package app.findjob.postlist;

import com.talnodor.martian.mvp.BaseView;

public interface PostListView extends BaseView {
    /**
     * Ends any pull-to-refresh or load-more spinner still showing on the list.
     */
    void reloadPosts();
}
