/*
 * Empty model; this screen's data calls go through MineService instead.
 */
package com.valberix.mobile.android.ui.pager.maskCompany;

import com.talnodor.martian.mvp.MvpModel;

public class MaskCompanyModel implements MvpModel {
}
