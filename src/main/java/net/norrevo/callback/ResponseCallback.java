/*
 * Gets either the result or an error code and message.
 */
package net.norrevo.callback;

public interface ResponseCallback<T> {
    void onNext(T result);
    void onError(int code, String message);
}
