/*
 * Submits the form map through ReleasePostModel's request and handles its single result. A failure
 * only hides the loading indicator, so the form stays open for another try. A success hides it,
 * logs a message and finishes the activity passed in. That activity is called directly rather than
 * through the view.
 */
package com.valberix.mobile.android.ui.pager.releasePost;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.utils.Logger;

import java.util.HashMap;

public class ReleasePostPresenter extends MvpPresenter<ReleasePostView, ReleasePostModel> {

    public ReleasePostPresenter(ReleasePostView view) {
        super(view);
    }

    @Override
    protected ReleasePostModel createModel() {
        return new ReleasePostModel();
    }


    /**
     * 发布职位
     */
    public void submitPost(HashMap<String, String> paramsMap, ReleasePostActivity activity) {
        subscribe(model.createSubmitRequest(paramsMap), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult value) {
                view.hideLoading();
                Logger.e("保存成功");
                activity.finish();
            }
        });
    }
}
