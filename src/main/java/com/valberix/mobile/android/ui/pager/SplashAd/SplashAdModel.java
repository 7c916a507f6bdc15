/*
 * Empty model that fills the presenter's model type parameter; it holds no data and makes no
 * calls.
 */
package com.valberix.mobile.android.ui.pager.SplashAd;

import com.talnodor.martian.mvp.MvpModel;

public class SplashAdModel implements MvpModel {
}
