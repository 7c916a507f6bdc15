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

    //返回是否保存成功，如果成功返回true失败返回false
    public boolean saveInfo(Map<String,String> requestMap) {
        // A one-element array lets the anonymous observer write a result the enclosing method can
        // read.
        boolean[] result = new boolean[1];
        subscribe(model.saveUserInfo(requestMap),new RxSubscriber<HttpResult>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Both outcomes clear the loading indicator first.
                view.hideLoading();
                result[0] = false;
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("信息保存成功");
                // On success the view is told through onSaveSuccess as well as by the return
                // value.
                view.onSaveSuccess();
                result[0] = true;
            }
        });
        return result[0];
    }
}
