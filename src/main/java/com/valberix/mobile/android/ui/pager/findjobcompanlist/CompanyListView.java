/*
 * Callbacks the presenter uses to report a failed load and to hand over a loaded page through
 * showFirstPage or appendPage.
 */
package com.valberix.mobile.android.ui.pager.findjobcompanlist;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;

public interface CompanyListView extends MvpView {
    void  onLoadError();

    void  showFirstPage(RecyitListBasen listBean);

    void appendPage(RecyitListBasen listBean);

}
