/*
 * Callbacks from the presenter: showPosts with the append flag, or onRequestFailed after any
 * failed request.
 */
package com.valberix.mobile.android.ui.pager.ReseasedPost;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.postcompany.PostListBean;

public interface ReleasedPostView extends MvpView {
    void onRequestFailed();

    void showPosts(PostListBean postListBean , boolean isAddMore);
    
}
