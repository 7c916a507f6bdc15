/*
 * Fetches share details with type "06" and packs them into one comma-joined string for a
 * SuccessCallback. Errors are not passed on.
 */
package app.social;

import com.valberix.mobile.android.bean.mine.ShareBean;

import app.net.http.api.ApiRequests;
import net.norrevo.callback.ResponseCallback;

public class ShareApi {

    public void fetchShareInfo(final SuccessCallback<String> callback) {
        ApiRequests.getShareByType("06", new ResponseCallback<ShareBean>() {
            @Override
            public void onNext(ShareBean shareBean) {
                String pic = shareBean.getPic();
                String title = shareBean.getTitle();
                String summary = shareBean.getSummary();
                String url = shareBean.getUrl();
                // The order is url, title, pic, summary. For example, "u", "t", "p", "s" gives
                // "u,t,p,s". A null field is written as the text "null" by string concatenation.
                url = url + "," + title + "," + pic + "," + summary;
                callback.onSuccess(url);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

}
