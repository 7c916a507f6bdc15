/*
 * Connects the view to the model. loadBaseInfo subscribes to the fetch and hands the result to
 * showBaseInfo, while saveBaseInfo posts the form map and then calls onSaveSuccess. Both hide the
 * loading state on success and on failure. The failure code and message are otherwise ignored, so
 * the form stays open.
 */
package com.valberix.mobile.android.ui.pager.personLiable;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.mineb.BBaseinfoBean;

import java.util.Map;

public class PersonLiablePresenter extends MvpPresenter<PersonLiableView, PersonLiableModel> {

    public PersonLiablePresenter(PersonLiableView view) {
        super(view);
    }

    @Override
    protected PersonLiableModel createModel() {
        return new PersonLiableModel();
    }
    public void loadBaseInfo() {
        subscribe(model.fetchBaseInfo(), new RxSubscriber<BBaseinfoBean>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(BBaseinfoBean bBaseinfoBean) {
                view.hideLoading();
                view.showBaseInfo(bBaseinfoBean);
            }
        });
    }
    public void saveBaseInfo(Map<String, String> map) {
        subscribe(model.saveBaseInfo(map), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {view.hideLoading();}

            @Override
            public void onNext(HttpResult o) {
                // Loading is hidden before onSaveSuccess, which finishes the activity.
                Logger.log("保存成功");
                view.hideLoading();
                view.onSaveSuccess();
            }
        });
    }
}
