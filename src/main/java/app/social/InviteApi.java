/*
 * Requests invite data through PostApiCalls.checkCompanyAuth and hands the returned bean to the
 * caller's SuccessCallback. The callback is reached only from onNext, so nothing is passed on when
 * onError fires.
 */
package app.social;

import com.valberix.mobile.android.bean.mineb.InvieBean;

import app.net.post.PostApiCalls;
import net.norrevo.callback.ResponseCallback;

public class InviteApi {

    public void fetchInvite(final SuccessCallback<InvieBean> callback) {
        PostApiCalls.checkCompanyAuth(new ResponseCallback<InvieBean>() {
            @Override
            public void onNext(InvieBean invieBean) {
                callback.onSuccess(invieBean);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

}
