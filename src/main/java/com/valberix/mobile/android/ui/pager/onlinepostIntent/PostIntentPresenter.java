/*
 * Connects the intent screen to its model: submitIntent sends the view's form map through
 * PostIntentModel via the base presenter's subscribe. A failure leaves the screen open with the
 * user's edits, since onSaveSuccess, which closes it, runs only after a successful reply.
 */
package com.valberix.mobile.android.ui.pager.onlinepostIntent;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;

import java.util.Map;

public class PostIntentPresenter extends MvpPresenter<PostIntentView, PostIntentModel> {
    public PostIntentPresenter(PostIntentView postIntentView) {
        super(postIntentView);
    }

    @Override
    protected PostIntentModel createModel() {
        return new PostIntentModel();
    }

    /**
     * Both outcomes hide the loading dialog; a success also tells the view through onSaveSuccess.
     */
    public void submitIntent(Map<String, String> map) {
        subscribe(model.postIntent(map), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult intentPostBean) {
                view.hideLoading();
                Logger.e("信息保存成功");
                view.onSaveSuccess();
            }
        });
    }
}
