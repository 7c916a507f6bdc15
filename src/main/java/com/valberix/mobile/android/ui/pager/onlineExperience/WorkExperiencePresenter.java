/*
 * Connects WorkExperienceActivity to WorkExperienceModel. Each public method subscribes to the
 * matching model Observable through MvpPresenter.subscribe with an RxSubscriber. On success it
 * hides loading, logs a message and calls one WorkExperienceView callback; on failure it only
 * hides loading. The activity calls showLoading before a save, and these handlers are what close
 * it again.
 */
package com.valberix.mobile.android.ui.pager.onlineExperience;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;

import java.util.Map;

public class WorkExperiencePresenter extends MvpPresenter<WorkExperienceView, WorkExperienceModel> {

    public WorkExperiencePresenter(WorkExperienceView view) {
        super(view);
    }

    @Override
    protected WorkExperienceModel createModel() {
        return new WorkExperienceModel();
    }

    public void createExperience(Map<String, String> map) {
        subscribe(model.createExperience(map), new RxSubscriber<HttpResult>() {

            // Failure calls no view callback, so the activity stays open with the entered values
            // intact.
            @Override

            public void onFailure(int code, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("保存成功");
                view.onAddSuccess();
            }
        });
    }

    public void deleteExperienceRecord(String expId) {
        subscribe(model.deleteExperienceRecord(expId), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("删除成功");
                view.onDeleteSuccess();
            }
        });
    }

    public void updateExperienceInfo(Map<String, String> map) {
        subscribe(model.updateExperienceInfo(map), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("保存成功");
                view.onAddSuccess();
            }
        });
    }

    public void deleteExperience(String momentId) {
        subscribe(model.deleteExperience(momentId), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("删除成功");
                view.onDeleteSuccess();
            }
        });
    }

    public void updateExperienceList(Map<String, String> map) {
        subscribe(model.updateExperienceList(map), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("保存成功");
                view.onUpdateSuccess();
            }
        });
    }

    /**
     * Used by saveExperience in add mode; success leads to onAddSuccess.
     */
    public void createExperienceInfo(Map<String, String> map) {
        subscribe(model.createExperienceInfo(map), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("保存信息成功");
                view.onAddSuccess();
            }
        });
    }

    /**
     * Used by saveExperience in edit mode, with the map's "id" naming the entry; success leads to
     * onUpdateSuccess.
     */
    public void updateExperience(Map<String, String> map) {
        subscribe(model.updateExperience(map), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("保存信息成功");
                view.onUpdateSuccess();
            }
        });
    }

    /**
     * Used by the activity's delete row; success leads to onDeleteSuccess, which also ends in
     * backToList.
     */
    public void deleteExperienceItem(String momentId) {
        subscribe(model.deleteExperienceItem(momentId), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("删除成功");
                view.onDeleteSuccess();
            }
        });
    }
}
