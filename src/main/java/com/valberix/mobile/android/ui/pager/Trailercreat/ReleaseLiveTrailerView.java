/*
 * Callbacks the presenter uses to hand the uploaded cover, and the id of a created or updated
 * preview, back to the page.
 */
package com.valberix.mobile.android.ui.pager.Trailercreat;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.uploadDown.UploadCoverBean;

public interface ReleaseLiveTrailerView extends MvpView {
    void showUploadedCover(UploadCoverBean uploadCoverBean);

    void onPublishSuccess(String previewId);
}
