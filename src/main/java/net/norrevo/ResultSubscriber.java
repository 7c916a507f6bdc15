package net.norrevo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.talnodor.rxretrofit.exception.ServerResultException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.norrevo.callback.ResponseCallback;
import net.norrevo.log.RxLog;

/**
 * Hands the result of a request to its ResponseCallback: the data to onNext, a refused status
 * code with its message, or -1 with the failure's message, to onError.
 */
public class ResultSubscriber<T> implements Observer<T> {
    public static final int ERROR_CODE = -1;

    private final Context context;
    private final ResponseCallback<T> callback;
    private final boolean showError;
    private Disposable disposable;

    public ResultSubscriber(Context context, ResponseCallback<T> callback) {
        this(context, callback, false);
    }

    /**
     * @param showError also tells the user the message of a failure
     */
    public ResultSubscriber(Context context, ResponseCallback<T> callback, boolean showError) {
        this.context = context;
        this.callback = callback;
        this.showError = showError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        callback.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        RxLog.error(String.valueOf(e));
        // Only a ServerResultException carries the server's code. Every other failure maps to
        // ERROR_CODE (-1).
        int code = e instanceof ServerResultException ? ((ServerResultException) e).getCode() : ERROR_CODE;
        String message = e.getMessage();
        // A toast needs showError, a context and a non-empty message. The callback's onError runs
        // either way.
        if (showError && context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        callback.onError(code, message);
    }

    /**
     * Nothing to do here: each item has already gone to the callback's onNext.
     */
    @Override
    public void onComplete() {
    }

    /**
     * Does nothing until onSubscribe has stored the disposable.
     */
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
