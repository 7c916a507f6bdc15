/*
 * Callbacks the resume presenter uses to show a loaded resume and an uploaded head picture.
 */
package com.valberix.mobile.android.ui.pager.onlineResume;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.onlineresume.OnlineBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHeadpicBean;

public interface OnlineResumeView extends MvpView {
    void showOnlineResume(OnlineBean onlineBean);

    void showHeadPic(UploadHeadpicBean uploadHeadpicBean);
}
