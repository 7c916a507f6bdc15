/*
 * Runs the form's three server calls through the model and reports back to the view. Each method
 * subscribes to the model's Observable through the base class's subscribe. Both outcomes hide the
 * loading indicator the activity showed before the call. Create and update share one success path:
 * the result's data is passed as the preview id to onPublishSuccess, which closes the page. A
 * successful upload passes the bean to showUploadedCover, and a failed call only hides the loading
 * indicator, with no message to the view.
 */
package com.valberix.mobile.android.ui.pager.Trailercreat;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.uploadDown.UploadCoverBean;

import java.util.Map;

public class ReleaseLiveTrailerPresenter extends
        MvpPresenter<ReleaseLiveTrailerView, ReleaseLiveTrailerModel> {
    public ReleaseLiveTrailerPresenter(ReleaseLiveTrailerView view) {
        super(view);
    }

    @Override
    protected ReleaseLiveTrailerModel createModel() {
        return new ReleaseLiveTrailerModel();
    }


    public void createTrailer(Map<String, String> param) {
        subscribe(model.createTrailer(param), new RxSubscriber<HttpResult<String>>() {
            @Override
            public void onFailure(int code, String errorMessage) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult<String> hrAppointID) {
                view.hideLoading();
                // The result's data is read as the new preview's id and also logged.
                String previewId = hrAppointID.getData();
                view.onPublishSuccess(previewId);
                Logger.log("预告id==" + previewId);
            }
        });
    }

    /**
     * Handled the same way as createTrailer; the map also carries previewId, added by the
     * activity.
     */
    public void updateTrailer(Map<String, String> param) {
        subscribe(model.updateTrailer(param), new RxSubscriber<HttpResult<String>>() {
            @Override
            public void onFailure(int code, String errorMessage) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult<String> hrAppointID) {
                view.hideLoading();
                String previewId = hrAppointID.getData();
                view.onPublishSuccess(previewId);
                Logger.log("预告id==" + previewId);
            }
        });
    }

    public void uploadCover(String uriString) {
        subscribe(model.uploadCover(uriString), new RxSubscriber<UploadCoverBean>() {
            @Override
            public void onFailure(int code, String errorMessage) {
                view.hideLoading();
            }

            @Override
            public void onNext(UploadCoverBean coverBean) {
                view.hideLoading();
                view.showUploadedCover(coverBean);
                Logger.e("上传封面成功");
            }
        });
    }

}
