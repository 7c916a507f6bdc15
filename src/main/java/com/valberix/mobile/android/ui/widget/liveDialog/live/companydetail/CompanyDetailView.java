/*
 * Contract the presenter uses to deliver a loaded company detail to its view.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.companydetail;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.postcompany.ComPanyDetailBean;

public interface CompanyDetailView extends MvpView {
    void showCompanyDetail(ComPanyDetailBean comPanyDetailBean);
}
