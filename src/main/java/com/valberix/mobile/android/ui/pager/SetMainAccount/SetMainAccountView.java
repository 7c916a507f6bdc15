/*
 * Callbacks for a failed request's error code, and for a successful choice other than "0".
 */
package com.valberix.mobile.android.ui.pager.SetMainAccount;

import com.talnodor.martian.mvp.MvpView;

public interface SetMainAccountView extends MvpView {



    public void onRequestError(int errorcode);
    public void onAccountChangeRequired();
}
