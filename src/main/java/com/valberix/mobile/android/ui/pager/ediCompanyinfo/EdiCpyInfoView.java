/*
 * Callbacks the company-info presenter uses to hand loaded company data, base info and an uploaded
 * logo result back to the screen.
 */
package com.valberix.mobile.android.ui.pager.ediCompanyinfo;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.mineb.BBaseinfoBean;
import com.valberix.mobile.android.bean.mineb.MineEntpInfoBean;
import com.valberix.mobile.android.bean.uploadDown.UpLoadEntpLogoBean;

public interface EdiCpyInfoView extends MvpView{

    void onLogoUploaded(UpLoadEntpLogoBean bean);

    void showEntpInfo(MineEntpInfoBean bean);

    void showBaseInfo(BBaseinfoBean bean);

}
