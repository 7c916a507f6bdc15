// Stand-in for NIM's RequestCallback (com.netease.nimlib.sdk): the answer to a service request.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
