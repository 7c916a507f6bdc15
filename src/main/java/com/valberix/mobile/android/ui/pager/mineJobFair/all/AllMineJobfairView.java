/*
 * Callbacks the presenter uses to deliver a page of previews, or to stop the loading indicators
 * after a failure.
 */
package com.valberix.mobile.android.ui.pager.mineJobFair.all;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.live.MIneJobFairListBean;

public interface AllMineJobfairView extends MvpView {

  void showJobFairList(MIneJobFairListBean trailerList, boolean isloadMore);


  void finishLoading();

}
