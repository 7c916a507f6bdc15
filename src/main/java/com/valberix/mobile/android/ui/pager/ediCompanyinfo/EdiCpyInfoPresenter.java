/*
 * Presenter for the company-info editing screen. It turns view requests into Observables or upload
 * calls, subscribes to them, and hands each result back to the view. Every request hides the
 * loading indicator on both success and failure, so the caller is expected to show it beforehand.
 * Company info comes from this screen's own model and base info from a second model created next
 * to it in createModel, while the logo goes through an upload helper. Error codes and messages are
 * not passed to the view; a failure only changes the loading state.
 */
package com.valberix.mobile.android.ui.pager.ediCompanyinfo;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import app.upload.UploadUtils;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.bean.mineb.BBaseinfoBean;
import com.valberix.mobile.android.bean.mineb.MineEntpInfoBean;
import com.valberix.mobile.android.bean.uploadDown.UpLoadEntpLogoBean;
import com.valberix.mobile.android.ui.pager.personLiable.PersonLiableModel;

import io.reactivex.Observable;

import java.util.Map;

public class EdiCpyInfoPresenter extends MvpPresenter<EdiCpyInfoView, EdiCpyInfoModel>{

    /**
     * Used only by fetchBaseInfo. It is assigned in createModel, so it is null until that method
     * has run.
     */
    private PersonLiableModel personLiableModel;

    public EdiCpyInfoPresenter(EdiCpyInfoView view) {
        super(view);
    }

    public void fetchEntpInfo(){
        // Success and failure both hide loading, but only success hands the bean to showEntpInfo.
        Observable<MineEntpInfoBean> observable = model.fetchEntpInfo();
        subscribe(observable, new RxSubscriber<MineEntpInfoBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(MineEntpInfoBean mineEntpInfoBean) {
                view.hideLoading();
                view.showEntpInfo(mineEntpInfoBean);
            }
        });
    }

    public void fetchBaseInfo(){
        // Depends on createModel having already set personLiableModel.
        Observable<BBaseinfoBean> observable = personLiableModel.fetchBaseInfo();
        subscribe(observable, new RxSubscriber<BBaseinfoBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(BBaseinfoBean bBaseinfoBean) {
                view.hideLoading();
                view.showBaseInfo(bBaseinfoBean);
            }
        });
    }

    /**
     * Takes the activity so it can be finished on success. The map is passed unchanged to the save
     * request.
     */
    public void saveEntpInfo(final EdiCpyInfoActivity activity, Map<String, String> map){
        Observable<HttpResult> observable = model.saveEntpDetail(map);
        subscribe(observable, new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("保存成功");
                // The screen closes only after a successful save. On failure it stays open with
                // the user's input intact.
                activity.finish();
            }
        });
    }

    /**
     * The upload helper receives the subscriber directly, so this request does not go through the
     * subscribe method that the other requests use.
     */
    public void uploadLogo(EdiCpyInfoActivity activity,String path,String targetId){
        UploadUtils.uploadEntpLogo(activity, path, targetId, new RxSubscriber<UpLoadEntpLogoBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(UpLoadEntpLogoBean upLoadEntpLogoBean) {
                view.hideLoading();
                view.onLogoUploaded(upLoadEntpLogoBean);
            }
        });
    }

    @Override
    protected EdiCpyInfoModel createModel() {
        // Both models are created in the same call, so the base-info model is ready whenever the
        // main model is.
        personLiableModel = new PersonLiableModel();
        return new EdiCpyInfoModel();
    }
}
