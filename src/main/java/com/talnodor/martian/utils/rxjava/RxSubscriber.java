package com.talnodor.martian.utils.rxjava;

import com.talnodor.rxretrofit.exception.ServerResultException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that reports a failure as a code and a message: the server's for a
 * ServerResultException, else -1 and the error's message.
 */
public abstract class RxSubscriber<T> implements Observer<T> {

    public abstract void onFailure(int code, String message);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ServerResultException) {
            // Here the message is the server's msg.
            onFailure(((ServerResultException) e).getCode(), e.getMessage());
        } else {
            // -1 marks failures that did not come from the server. The message may be null.
            onFailure(-1, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
