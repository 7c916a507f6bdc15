/*
 * Lets PostListPresenter hand a loaded page to the screen, with a flag saying whether to append it
 * to the list or replace the list.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.postlist;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.postcompany.PostListBean;

public interface PostListView extends MvpView {
    void showPostList(PostListBean listBean, boolean isaddMoreDate);
}
