/*
 * View callbacks for ending a refresh, receiving the first page of results and receiving further
 * pages.
 */
package com.valberix.mobile.android.ui.pager.positiorecruiting;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;

public interface RecruitingListView extends MvpView {

    void onRefreshComplete();

    void onDataLoaded(RecyitListBasen data);

    void onMoreDataLoaded(RecyitListBasen data);

}
