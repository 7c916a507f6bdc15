package app.net.http;

import com.talnodor.martian.app.MartianApp;
import com.talnodor.martian.utils.rxjava.Bean.Basebean;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.HttpManager;
import com.talnodor.martian.utils.rxjava.HttpObserver;

import io.reactivex.w;

import java.util.List;

import net.norrevo.callback.ApiResult;
import net.norrevo.callback.ResponseCallback;

/**
 * Bridges the API observables into HttpManager, always passing the application instance as the
 * context.
 */
public class RequestHelper {

    /**
     * For responses whose payload is a list of Basebean items; the toast flag is always true.
     */
    public static <T extends Basebean> HttpObserver<List<T>> requestList(w<HttpResult<List<T>>> observable,
                                                              final ResponseCallback<List<T>> listener) {
        return HttpManager.getInstance().subscribeList(observable, MartianApp.getInstance(), listener, true);
    }

    /**
     * For responses used as raw beans without unwrapping, such as a bare HttpResult. The toast
     * flag is always true.
     */
    public static <T extends ApiResult> HttpObserver<T> requestBean(w<T> observable, final ResponseCallback<T> listener) {
        return HttpManager.getInstance().subscribeBean(observable, MartianApp.getInstance(), listener, true);
    }

    /**
     * Same as requestWithToast with the toast turned on.
     */
    public static <T extends Basebean> HttpObserver<T> request(w<HttpResult<T>> observable, final ResponseCallback<T> listener) {
        return requestWithToast(observable, listener, true);
    }

    /**
     * Unwraps HttpResult<T> and passes T to the listener; showToast decides whether failures are
     * shown to the user.
     */
    public static <T extends Basebean> HttpObserver<T> requestWithToast(w<HttpResult<T>> observable, final ResponseCallback<T> listener, boolean showToast) {
        return HttpManager.getInstance().subscribeResult(observable, MartianApp.getInstance(), listener, showToast);
    }

}
