/*
 * Validates and saves the self-evaluation text. saveEvaluation returns false without any request
 * when the text is null or empty. Otherwise it subscribes and returns true at once, before the
 * answer arrives, and the activity shows loading only on true. On success the presenter hides
 * loading, posts ResumeUpdatedEvent and then calls onSaveSuccess, so subscribers hear of the
 * change before the screen finishes.
 */
package com.valberix.mobile.android.ui.pager.onlinemyselfevaluate;

import android.text.TextUtils;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.ui.pager.onlineResume.ResumeUpdatedEvent;

public class MyselfEvaluatePresenter extends MvpPresenter<MyselfEvaluateView, MyselfEvaluateModel> {
    public MyselfEvaluatePresenter(MyselfEvaluateView view) {
        super(view);
    }

    @Override
    protected MyselfEvaluateModel createModel() {
        return new MyselfEvaluateModel();
    }

    public boolean saveEvaluation(String s) {
        if (TextUtils.isEmpty(s)) {
            Logger.e("内容不能为空");
            return false;
        }
        subscribe(model.saveSignature(s), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String error) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult o) {
                view.hideLoading();
                Logger.e("保存信息成功");
                EventBusHelper.post(new ResumeUpdatedEvent());
                view.onSaveSuccess();
            }
        });
        return true;
    }
}
