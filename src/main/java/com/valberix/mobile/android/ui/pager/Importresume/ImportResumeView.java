/*
 * View contract for the import-resume screen; adds nothing to MvpView.
 */
package com.valberix.mobile.android.ui.pager.Importresume;

import com.talnodor.martian.mvp.MvpView;

public interface ImportResumeView extends MvpView {
}
