/*
 * Lets the presenter hand a fetched live page to the screen, marked as refresh or load-more.
 */
package com.valberix.mobile.android.ui.pager.morejobfair.livelist;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.live.LiveListcBean;

public interface LiveListView extends MvpView {


    void showLiveList(LiveListcBean trailerListBean, boolean isLoadMore);

}
