// Stand-in for NIM AVChat's AVChatCallback (com.netease.nimlib.sdk.avchat): the answer to a call request.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {

    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
