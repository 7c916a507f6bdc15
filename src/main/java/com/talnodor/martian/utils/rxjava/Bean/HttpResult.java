/*
 * Read-only holder of a server reply's code, message and data behind the ApiResult getters; the
 * class itself never assigns its three fields.
 */
package com.talnodor.martian.utils.rxjava.Bean;

import net.norrevo.callback.ApiResult;

/**
 * The server's answer: a status code, its message and the data.
 */
public class HttpResult<T> implements ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // String concatenation prints data through its own toString, and any null field as "null".
        return "HttpResult{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
