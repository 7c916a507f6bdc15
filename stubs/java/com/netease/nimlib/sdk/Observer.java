// Stand-in for NIM's Observer (com.netease.nimlib.sdk): an event listener (the stand-in SDK raises no events).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {

    void onEvent(T t);
}
