/*
 * Callback the presenter uses to hand the loaded resume preview to the screen.
 */
package com.valberix.mobile.android.ui.pager.onlinePreviewResume;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;

public interface ResumeView extends MvpView {
    void showResume(PreViewResumeBean resume);
}
