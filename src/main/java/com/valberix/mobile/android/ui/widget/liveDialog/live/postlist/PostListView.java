package com.valberix.mobile.android.ui.widget.liveDialog.live.postlist;

import com.talnodor.martian.mvp.BaseView;
import com.valberix.mobile.android.bean.postcompany.PostListBean;

public interface PostListView extends BaseView {
    void showPostList(PostListBean listBean, boolean isaddMoreDate);
}
