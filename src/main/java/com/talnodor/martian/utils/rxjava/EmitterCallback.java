package com.talnodor.martian.utils.rxjava;

import com.talnodor.rxretrofit.exception.ServerResultException;

import io.reactivex.ObservableEmitter;

import net.norrevo.callback.ResponseCallback;

/**
 * Passes a service's answer on to the emitter of an Observable.create: the result and the end
 * of the stream, or the error code and message as a ServerResultException.
 */
public class EmitterCallback<T> implements ResponseCallback<T> {
    private final ObservableEmitter<T> emitter;

    public EmitterCallback(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onNext(T result) {
        // A single answer ends the stream, so subscribers see exactly one item.
        emitter.onNext(result);
        emitter.onComplete();
    }

    @Override
    public void onError(int code, String message) {
        // tryOnError drops the error if the stream has already ended or been disposed.
        emitter.tryOnError(new ServerResultException(code, message));
    }
}
