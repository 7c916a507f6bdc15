/*
 * Lets the presenter hand a fetched trailer page to the screen, marked as refresh or load-more.
 */
package com.valberix.mobile.android.ui.pager.morejobfair.livetrailerlist;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.live.NewTiralerListBean;

public interface TrailerView extends MvpView {


    void showTrailers(NewTiralerListBean trailerListBean, boolean isLoadMore);

}
