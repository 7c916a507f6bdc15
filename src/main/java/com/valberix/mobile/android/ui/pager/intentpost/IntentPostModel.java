/*
 * Empty MVP model that IntentPostPresenter creates; it holds no data.
 */
package com.valberix.mobile.android.ui.pager.intentpost;

import com.talnodor.martian.mvp.MvpModel;

public class IntentPostModel implements MvpModel {

}
