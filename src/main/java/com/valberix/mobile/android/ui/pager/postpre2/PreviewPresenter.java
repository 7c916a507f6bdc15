/*
 * Connects PreviewView to PreviewModel: each method subscribes to a model Observable and reports
 * back to the view. Only loading changes what the screen shows, through showPreview; publishing
 * just logs on success.
 */
package com.valberix.mobile.android.ui.pager.postpre2;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.bean.postcompany.PostPreviewBean;

public class PreviewPresenter extends MvpPresenter<PreviewView, PreviewModel> {

    public PreviewPresenter(PreviewView view) {
        super(view);
    }

    @Override
    protected PreviewModel createModel() {
        return new PreviewModel();
    }

    public void publishPost(String postId){
        // Either outcome hides the loading indicator; a failure changes nothing else on screen.
        subscribe(model.publishPost(postId),new RxSubscriber<HttpResult>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("职位上线成功");

            }
        });
    }




    public void loadPreview(String postId) {
        // On failure the view keeps whatever preview it already shows; on success the bean goes
        // straight to showPreview.
        subscribe(model.getPostPreview(postId), new RxSubscriber<PostPreviewBean>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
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
