/*
 * Callback with a single method that receives a successful result.
 */
package app.social;

public interface SuccessCallback<T>{
    void onSuccess(T result);
}
