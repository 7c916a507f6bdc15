package app.net.http;

import com.talnodor.martian.app.MartianApp;
import com.talnodor.martian.utils.rxjava.Bean.Basebean;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.norrevo.ResultSubscriber;
import net.norrevo.RetrofitClient;
import net.norrevo.callback.ApiResult;
import net.norrevo.callback.ResponseCallback;

/**
 * Bridges the API observables into RetrofitClient, always passing the application instance as the
 * context.
 */
public class RequestHelper {

    /**
     * For responses whose payload is a list of Basebean items; the toast flag is always true.
     */
    public static <T extends Basebean> ResultSubscriber<List<T>> requestList(Observable<HttpResult<List<T>>> observable,
                                                              final ResponseCallback<List<T>> listener) {
        return RetrofitClient.getInstance().requestWithOption(observable, MartianApp.getInstance(), listener, true);
    }

    /**
     * For responses used as raw beans without unwrapping, such as a bare HttpResult: the bean goes
     * to onNext when the client's StatusChecker counts its code a success, a refused code to
     * onError. The toast flag is always true.
     */
    public static <T extends ApiResult> ResultSubscriber<T> requestBean(Observable<T> observable, final ResponseCallback<T> listener) {
        ResultSubscriber<T> subscriber = new ResultSubscriber<>(MartianApp.getInstance(), listener, true);
        observable.map(RetrofitClient.getInstance()::check)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscriber;
    }

    /**
     * Same as requestWithToast with the toast turned on.
     */
    public static <T extends Basebean> ResultSubscriber<T> request(Observable<HttpResult<T>> observable, final ResponseCallback<T> listener) {
        return requestWithToast(observable, listener, true);
    }

    /**
     * Unwraps HttpResult<T> and passes T to the listener; showToast decides whether failures are
     * shown to the user.
     */
    public static <T extends Basebean> ResultSubscriber<T> requestWithToast(Observable<HttpResult<T>> observable, final ResponseCallback<T> listener, boolean showToast) {
        return RetrofitClient.getInstance().requestWithOption(observable, MartianApp.getInstance(), listener, showToast);
    }

}
