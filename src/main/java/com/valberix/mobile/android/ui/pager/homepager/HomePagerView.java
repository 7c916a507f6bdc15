/*
 * Lists the calls the presenter makes on the home page: show header data, replace or append a page
 * of jobs, report a load error, and supply the city code for job queries.
 */
package com.valberix.mobile.android.ui.pager.homepager;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.HomeMainBean1;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;

public interface HomePagerView extends MvpView {
    void showHomeMain(HomeMainBean1 data);

    void showJobs(RecyitListBasen data);

    /**
     * Receives pages after the first, to be added below the current list.
     */
    void appendJobs(RecyitListBasen data);

    void showLoadError();

    String getCityCode();
}
