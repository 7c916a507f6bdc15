/*
 * Loads the online resume and uploads a new head picture, passing each result to the view.
 * loadResume subscribes to the data source's resume request and shows the returned bean.
 * uploadHeadPic hands a local file path to UploadUtils, then stores the returned picture URL as
 * the session avatar before showing it. In both flows the loading indicator is hidden on success
 * and on failure, and a failure has no other effect.
 */
package com.valberix.mobile.android.ui.pager.onlineResume;

import app.session.UserSession;
import app.upload.UploadUtils;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.onlineresume.OnlineBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHeadpicBean;

public class OnlineResumePresenter extends MvpPresenter<OnlineResumeView,OnlineResumeDataSource> {

    public OnlineResumePresenter(OnlineResumeView view) {
        super(view);
    }

    @Override
    protected OnlineResumeDataSource createModel() {
        return new OnlineResumeDataSource();
    }

    //加载简历
    public void loadResume() {
        // The request comes from the model created by createModel, and the callbacks below run
        // once it answers.
        subscribe(model.loadOnlineResume(),new RxSubscriber<OnlineBean>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A failed load only hides the loading indicator, so the previously shown resume
                // stays on screen.
                view.hideLoading();
            }

            @Override
            public void onNext(OnlineBean onlineBean) {
                view.hideLoading();
                view.showOnlineResume(onlineBean);
            }
        });
    }

    //上传头像并设置结果
    public void uploadHeadPic(BaseActivity activity, String path){
        // The activity goes to UploadUtils along with the path, and the result arrives in the
        // subscriber below.
        UploadUtils.uploadHeadPicFromPath(activity,path,new RxSubscriber<UploadHeadpicBean>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(UploadHeadpicBean uploadHeadpicBean) {
                view.hideLoading();
                // The session avatar is set before the view updates, so any screen reading
                // UserSession afterwards sees the new URL.
                UserSession.setAvatar(uploadHeadpicBean.getHeadPicUrl());
                view.showHeadPic(uploadHeadpicBean);
            }
        });
    }
}
