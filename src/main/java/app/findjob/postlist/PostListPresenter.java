/*
 * Connects a PostListView to a new PostListModel, supplied through createModel, and adds no
 * behaviour of its own.
 */
package app.findjob.postlist;

import com.talnodor.martian.mvp.MvpPresenter;

public class PostListPresenter extends MvpPresenter<PostListView, PostListModel> {
    public PostListPresenter(PostListView view) {
        super(view);
    }

    @Override
    protected PostListModel createModel() {
        return new PostListModel();
    }
}
