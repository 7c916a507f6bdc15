/*
 * Empty view contract; MaskCompanyActivity implements it to satisfy MaskCompanyPresenter's type.
 */
package com.valberix.mobile.android.ui.pager.maskCompany;

import com.talnodor.martian.mvp.MvpView;

public interface MaskCompanyView extends MvpView{

}
