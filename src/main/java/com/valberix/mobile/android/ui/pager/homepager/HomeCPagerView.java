/*
 * Callbacks for the home view: home data, replaced or appended job pages and load errors, plus the
 * city code and job type used in requests.
 */
package com.valberix.mobile.android.ui.pager.homepager;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.HomeMainBean1;
import com.valberix.mobile.android.bean.postcompany.FindJobberListBean;

public interface HomeCPagerView extends MvpView {

    void showHomeData(HomeMainBean1 baseBean1);

    void showJobs(FindJobberListBean newJobBean);

    void appendJobs(FindJobberListBean newJobBean);

    void onLoadError();

    String getCityCode();

    String getJobType();
}
