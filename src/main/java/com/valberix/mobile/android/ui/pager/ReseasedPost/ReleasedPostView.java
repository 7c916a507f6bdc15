package com.valberix.mobile.android.ui.pager.ReseasedPost;

import com.talnodor.martian.mvp.BaseView;
import com.valberix.mobile.android.bean.postcompany.PostListBean;

public interface ReleasedPostView extends BaseView {
    /**
     * Called when a request fails, so the list can stop its loading indicators.
     */
    void onRequestFailed();

    void showPosts(PostListBean postListBean , boolean isAddMore);
    
}
