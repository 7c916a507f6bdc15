// Stand-in for AVChatKit's AVChatControllerCallback (com.netease.nim.avchatkit.module): the outcome of a call action.
package com.netease.nim.avchatkit.module;

public interface AVChatControllerCallback<T> {

    void onSuccess(T t);

    void onFailed(int code, String errorMsg);
}
