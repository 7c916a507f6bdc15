package com.valberix.mobile.android.ui.widget.liveDialog.live.companydetail;

import com.talnodor.martian.mvp.BaseView;
import com.valberix.mobile.android.bean.postcompany.ComPanyDetailBean;

public interface CompanyDetailView extends BaseView {
    /**
     * Called with the loaded company detail on a successful request.
     */
    void showCompanyDetail(ComPanyDetailBean comPanyDetailBean);
}
