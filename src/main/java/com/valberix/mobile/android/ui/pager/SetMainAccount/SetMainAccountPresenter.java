/*
 * Checks the mobile number, then sends the main account choice through the model and routes the
 * result. An empty number is logged and rejected. Otherwise the request is subscribed and true is
 * returned at once, before any result. A failure hides loading and passes its code to the view. A
 * success navigates home for choice "0", or calls onAccountChangeRequired for any other choice.
 */
package com.valberix.mobile.android.ui.pager.SetMainAccount;

import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import android.text.TextUtils;

import com.talnodor.martian.mvp.MvpPresenter;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.login.UserBean;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

public class SetMainAccountPresenter extends MvpPresenter<SetMainAccountView,SetMainAccountModel> {
    public SetMainAccountPresenter(SetMainAccountView setMainAccountView) {
        super(setMainAccountView);
    }

    @Override
    protected SetMainAccountModel createModel() {
        return new SetMainAccountModel();
    }

    public boolean submitMainAccount(String mobie,String choose) {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(mobie)) {
            Logger.e(ColorUtils.getString(R.string.err_mobile_empty));
            return false;
        }
        subscribe(model.requestSetMainAccount( mobie,choose), new RxSubscriber<UserBean>() {
            @Override
            public void onFailure(int codeId, String errorMsg) {
                view.hideLoading();
                view.onRequestError(codeId);

            }

            @Override
            public void onNext(UserBean s) {
                // Only the exact string "0" goes home; "1" and any other value go to the view's
                // callback.
                if ((choose.equals("0"))) {
                    {
                        HomeActivity.checkProfileAndNavigate();
                    }
                } else {

                        view.onAccountChangeRequired();
                    }
                // Loading is hidden after the navigation call, in both branches.
                view.hideLoading();
            }
        });

        // True means only that the request was sent; the activity uses it to decide whether to
        // show loading.
        return true;
    }

    public boolean checkThirdAccountValid(String account) {
        return true;
    }

    public boolean checkMobileValid(String mobile) {
        return true;
    }
}
