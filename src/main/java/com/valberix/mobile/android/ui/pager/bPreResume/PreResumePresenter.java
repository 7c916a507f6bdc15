/*
 * Sends each model request through the base class's subscribe and forwards the results to the
 * view. Every failure handler only hides the loading indicator; the error code and message are
 * dropped. On success, markUnsuitable and loadPreview hide the indicator before calling the view.
 * loadBottomInfo's success path does not call hideLoading.
 */
package com.valberix.mobile.android.ui.pager.bPreResume;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.bean.onlineresume.HrResumeBottomBean;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;

public class PreResumePresenter extends MvpPresenter<PreResumeView, PreResumeModel> {

	public PreResumePresenter(PreResumeView view) {
		super(view);
	}


	@Override
	protected PreResumeModel createModel() {
		return new PreResumeModel();
	}

	public void loadBottomInfo(String resumeid, String userid) {
		subscribe(model.requestBottomInfo(resumeid, userid), new RxSubscriber<HrResumeBottomBean>() {

			@Override
			public void onFailure(int code, String message) {
				view.hideLoading();
			}

			@Override
			public void onNext(HrResumeBottomBean resumeBottomBean) {
				view.showResumeBottom(resumeBottomBean);
			}
		});
	}

	/**
	 * chanceid fills the second, user-id slot of requestMarkUnsuitable.
	 */
	public void markUnsuitable(String resumeId, String chanceid) {
		subscribe(model.requestMarkUnsuitable(resumeId, chanceid), new RxSubscriber<HttpResult>() {

			@Override
			public void onFailure(int code, String message) {
				view.hideLoading();
			}

			@Override
			public void onNext(HttpResult httpResult) {
				view.hideLoading();
				// onMarkSuccess is called after hideLoading, so the indicator is gone before the
				// view closes.
				view.onMarkSuccess();
				Logger.e("简历标记不合适成功");
			}
		});
	}


	/**
	 * The screen receives data through showPreview only from this method.
	 */
	public void loadPreview(String resumeId, String userId,String talId) {

		subscribe(model.requestPreview(resumeId, userId,talId), new RxSubscriber<PreViewResumeBean>() {

			@Override
			public void onFailure(int code, String message) {
				view.hideLoading();
			}

			@Override
			public void onNext(PreViewResumeBean data) {
				view.hideLoading();
				view.showPreview(data);
			}
		});
	}
}
