package com.valberix.mobile.android.ui.pager.intentpost;

import com.talnodor.martian.mvp.MvpView;

/**
 * <p>desc: 选择求职意向view
 */
interface IntentPostView extends MvpView {


}
