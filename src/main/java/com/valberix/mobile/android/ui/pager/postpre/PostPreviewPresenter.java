/*
 * Loads a post preview and takes a post offline through PostPreviewModel, reporting to
 * PostPreviewView. Both requests hide the loading indicator on success and on failure. Only the
 * preview result reaches the view, through showPreview, while a successful offline call is just
 * logged.
 */
package com.valberix.mobile.android.ui.pager.postpre;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.postcompany.PostPreviewBean;

public class PostPreviewPresenter  extends MvpPresenter<PostPreviewView, PostPreviewModel> {


    public PostPreviewPresenter(PostPreviewView view) {
        super(view);
    }
    /**
     * The view is never told that the post went offline, so the preview stays as it is.
     */
    public void takeOffline(String postid){

        subscribe(model.takeOffline(postid), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult postDetailBean) {
                view.hideLoading();
                Logger.e("职位下线成功");
            }
        });

    }
    @Override
    protected PostPreviewModel createModel() {
        return new PostPreviewModel();
    }

    /**
     * The loaded bean is handed whole to showPreview.
     */
    public void loadPreview(String postid) {
        subscribe(model.getPostPreview(postid), new RxSubscriber<PostPreviewBean>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(PostPreviewBean postDetailBean) {
                view.hideLoading();
                view.showPreview(postDetailBean);
            }
        });

    }
}
