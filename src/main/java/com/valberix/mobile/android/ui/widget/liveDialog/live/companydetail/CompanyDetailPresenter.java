/*
 * Connects the detail view to the model: loadDetail subscribes to the model's request and passes
 * the result or the failure back to the view. In both cases it hides the loading indicator.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.companydetail;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.mvp.MvpPresenter;
import com.valberix.mobile.android.bean.postcompany.ComPanyDetailBean;

public class CompanyDetailPresenter extends MvpPresenter<CompanyDetailView, CompanyDetailModel> {


    public CompanyDetailPresenter(CompanyDetailView postView) {
        super(postView);
    }

    @Override
    protected CompanyDetailModel createModel() {
        return new CompanyDetailModel();
    }

    /**
     * On success the loading indicator is hidden before the bean is handed to showCompanyDetail.
     */
    public void loadDetail(String entid) {
        subscribe(model.requestDetail(entid), new RxSubscriber<ComPanyDetailBean>() {

            @Override
            public void onNext(ComPanyDetailBean comPanyDetailBean) {
                view.hideLoading();

                view.showCompanyDetail(comPanyDetailBean);

            }

            @Override
            public void onFailure(int resultCode, String errorBody) {
                // Failure only hides the loading indicator; the view keeps whatever it already
                // shows and the error code and body are not used.
                view.hideLoading();
            }
        });


    }

}
