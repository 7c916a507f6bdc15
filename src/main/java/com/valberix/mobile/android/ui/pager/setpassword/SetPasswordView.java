/*
 * Callback the presenter uses once a password has been set successfully.
 */
package com.valberix.mobile.android.ui.pager.setpassword;

import com.talnodor.martian.mvp.MvpView;

interface SetPasswordView extends MvpView {
    void onPasswordReset();
}
