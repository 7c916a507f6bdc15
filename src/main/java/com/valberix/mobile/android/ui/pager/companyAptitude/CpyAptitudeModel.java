/*
 * Empty model for the company aptitude screen; it holds no data or behavior.
 */
package com.valberix.mobile.android.ui.pager.companyAptitude;

import com.talnodor.martian.mvp.MvpModel;

public class CpyAptitudeModel implements MvpModel {

}
