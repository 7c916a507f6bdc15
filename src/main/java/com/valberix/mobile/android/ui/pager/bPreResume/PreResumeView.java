/*
 * Callbacks the presenter uses to deliver the resume data, the bottom-bar flags and a successful
 * unsuitable mark to the screen.
 */
package com.valberix.mobile.android.ui.pager.bPreResume;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.onlineresume.HrResumeBottomBean;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;

public interface PreResumeView extends MvpView {
	void showPreview(PreViewResumeBean data);

	void onMarkSuccess();

	void showResumeBottom(HrResumeBottomBean hrResumeBottomBean);
}
