/*
 * Callbacks the presenter uses to fill the form and report a finished save.
 */
package com.valberix.mobile.android.ui.pager.personLiable;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.mineb.BBaseinfoBean;

public interface PersonLiableView extends MvpView {
    void showBaseInfo(BBaseinfoBean baseInfo);
    void onSaveSuccess();
}
