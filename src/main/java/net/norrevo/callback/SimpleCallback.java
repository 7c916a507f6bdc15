/*
 * Base class that lets subclasses override only onNext.
 */
package net.norrevo.callback;

/**
 * 简单回调
 */
public abstract class SimpleCallback<T> implements ResponseCallback<T> {


    @Override
    public void onError(int code, String message) {

    }

}
