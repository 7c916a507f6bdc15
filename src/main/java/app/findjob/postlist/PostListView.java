/*
 * MVP view contract for the post list, implemented by PostListFragment.
 */
package app.findjob.postlist;

import com.talnodor.martian.mvp.MvpView;

public interface PostListView extends MvpView {
    void reloadPosts();
}
