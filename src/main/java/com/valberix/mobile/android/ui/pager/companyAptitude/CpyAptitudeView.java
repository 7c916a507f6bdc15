/*
 * Marker view contract for the aptitude screen that declares no methods of its own.
 */
package com.valberix.mobile.android.ui.pager.companyAptitude;

import com.talnodor.martian.mvp.MvpView;

public interface CpyAptitudeView extends MvpView{

}
