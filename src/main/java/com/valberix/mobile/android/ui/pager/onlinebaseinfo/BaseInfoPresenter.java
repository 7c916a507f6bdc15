/*
 * Saves edited basic info through BaseInfoModel and reports the result to the view. saveInfo
 * subscribes to the model's request. Both outcomes hide the loading indicator, while only success
 * logs and calls onSaveSuccess. A failure shows nothing else, so the screen stays open with its
 * edits.
 */
package com.valberix.mobile.android.ui.pager.onlinebaseinfo;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;

import java.util.Map;

public class BaseInfoPresenter extends MvpPresenter<BaseInfoView, BaseInfoModel> {
    public BaseInfoPresenter(BaseInfoView view) {
        super(view);
    }

    @Override
    protected BaseInfoModel createModel() {
        return new BaseInfoModel();
    }

    //保存信息，成功时通过onSaveSuccess告知界面
    public void saveInfo(Map<String,String> requestMap) {
        // The map is passed to the model as built by the activity, with no changes.
        subscribe(model.saveUserInfo(requestMap),new RxSubscriber<HttpResult>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A failed save only hides the loading indicator; the view gets no callback.
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("信息保存成功");
                // The request answers after saveInfo has returned, so the view learns of a
                // success only through onSaveSuccess.
                view.onSaveSuccess();
            }
        });
    }
}
