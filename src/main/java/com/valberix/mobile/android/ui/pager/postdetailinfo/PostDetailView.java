/*
 * Callbacks the presenter uses to push results to the screen: post detail, recommendations, load
 * error, and delivery success or failure with its error type and message.
 */
package com.valberix.mobile.android.ui.pager.postdetailinfo;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.postcompany.PostDetailBean;
import com.valberix.mobile.android.bean.postcompany.PostRecommedItemBean;

import java.util.List;

public interface PostDetailView extends MvpView{
    void showLoadError();
    void showRecommendList(List<PostRecommedItemBean> results);
    void showDeliverSuccess();
    void showPostDetail(PostDetailBean bean);

    void showDeliverFailure(int type,String msg);
}
