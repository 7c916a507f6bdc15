/*
 * Server response shape: status code, message and typed payload.
 */
package net.norrevo.callback;

/**
 * 自定义服务器返回结果接口
 */
public interface ApiResult<T> {
    int getCode();
    String getMsg();
    T getData();

}
