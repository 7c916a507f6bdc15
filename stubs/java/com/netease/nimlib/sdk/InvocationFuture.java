// Stand-in for NIM's InvocationFuture (com.netease.nimlib.sdk): the pending answer of a service request.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
