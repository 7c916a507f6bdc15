/*
 * Empty model type that only fills the MvpModel type parameter of GuidePresenter; it holds no
 * data.
 */
package com.valberix.mobile.android.ui.pager.guide;

import com.talnodor.martian.mvp.MvpModel;

public class GuideModel implements MvpModel {
}
