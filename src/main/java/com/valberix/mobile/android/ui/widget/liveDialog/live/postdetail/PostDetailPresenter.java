/*
 * Fetches a post's detail through PostDetailModel and hands it to the view. fetchPostDetail
 * subscribes to the model's Observable. On success the view hides its loading state and then shows
 * the bean; on failure it only hides the loading state and the shown detail stays as it was.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.postdetail;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.postcompany.PostDetailBean;

public class PostDetailPresenter extends MvpPresenter<PostDetailView, PostDetailModel> {
    public PostDetailPresenter(PostDetailView view) {
        super(view);
    }

    @Override
    protected PostDetailModel createModel() {
        return new PostDetailModel();
    }

    public void fetchPostDetail(String postId) {
        subscribe(model.loadPostDetail(postId), new RxSubscriber<PostDetailBean>() {

            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(PostDetailBean bean) {
                view.hideLoading();
                view.showPostDetail(bean);
            }
        });
    }
}
