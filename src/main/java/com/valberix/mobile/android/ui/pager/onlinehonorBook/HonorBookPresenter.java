/*
 * Runs each honor-certificate request through the model and reports back to HonorBookView. Every
 * method subscribes with an RxSubscriber that calls hideLoading on both failure and success, so
 * callers show the loading indicator first, as HonorBookActivity does. A loaded list goes to
 * showHonorBooks. A successful deleteHonorBook or uploadHonorBook calls onHonorBookChanged, which
 * makes the activity load the list again. deleteSelfMirror and uploadHeadpic only hide the
 * indicator on success.
 */
package com.valberix.mobile.android.ui.pager.onlinehonorBook;

import android.os.Environment;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.onlineresume.HonorBookListBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHeadpicBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHonorBookBean;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HonorBookPresenter extends MvpPresenter<HonorBookView, HonorBookModel> {
    public HonorBookPresenter(HonorBookView view) {
        super(view);
    }

    @Override
    protected HonorBookModel createModel() {
        return new HonorBookModel();
    }


    /**
     * Sends the same delete request as deleteSelfMirror, but also triggers a reload on success.
     */
    public void deleteHonorBook(String id) {
        subscribe(model.deleteSelfMirror(id),new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String error) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult s) {
                view.hideLoading();
                Logger.e("删除成功");
                view.onHonorBookChanged();
            }
        });
    }

    public void deleteSelfMirror(String delSelfMirror) {
        subscribe(model.deleteSelfMirror(delSelfMirror),new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String error) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult s) {
                view.hideLoading();
            }
        });
    }

    public void loadHonorBooks() {
        subscribe(model.getHonorBooks(),new RxSubscriber<List<HonorBookListBean>>() {
            @Override
            public void onFailure(int code, String error) {
                view.hideLoading();
            }

            @Override
            public void onNext(List<HonorBookListBean> honorBookListBeans) {
                view.hideLoading();
                view.showHonorBooks(honorBookListBeans);
            }
        });
    }

    public void uploadHeadpic(String path) {
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(path);
        // The file is wrapped as an image body without being read here; OkHttp reads its contents
        // when the request body is written.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        subscribe(model.uploadHeadpic(body),new RxSubscriber<UploadHeadpicBean>() {
            @Override
            public void onFailure(int code, String error) {
                view.hideLoading();
            }

            @Override
            public void onNext(UploadHeadpicBean uploadHeadpicBean) {
                view.hideLoading();
            }
        });
    }

    /**
     * The response bean is not read: success only logs and asks the view to reload.
     */
    public void uploadHonorBook(String path) {
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        subscribe(model.uploadHonorBook(body),new RxSubscriber<UploadHonorBookBean>() {
            @Override
            public void onFailure(int code, String error) {
                view.hideLoading();
            }

            @Override
            public void onNext(UploadHonorBookBean uploadHeadpicBean) {
                Logger.e("证书上传成功");
                view.hideLoading();
                view.onHonorBookChanged();
            }
        });
    }
}
