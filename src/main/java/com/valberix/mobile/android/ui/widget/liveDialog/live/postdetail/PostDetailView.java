/*
 * View contract for the post detail screen: the presenter calls showPostDetail with each
 * successfully loaded post.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.postdetail;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.postcompany.PostDetailBean;

public interface PostDetailView extends MvpView {

    void showPostDetail(PostDetailBean bean);
}
