/*
 * Declares callbacks that receive a byte range of a buffer, given by offset and byte count, for
 * received and sent data.
 */
package com.netease.nrtc.engine.core;

public interface DataCallback {
    void onReceive(byte[] buffer, int offset, int nbytes);

    void onSend(byte[] buffer, int offset, int nbytes);
}
