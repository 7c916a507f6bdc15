// Stand-in for NetEase's live-streaming SDK lsMessageHandler (com.netease.LSMediaCapture): the capture's messages.
package com.netease.LSMediaCapture;

public interface lsMessageHandler {

    void handleMessage(int msgType, Object object);
}
