/*
 * Settings holder for the HTTP client: timeouts, interceptors, converter factory and call-adapter
 * factory. Every setter returns this, so calls can be chained on one instance. Fields keep their
 * Java defaults, 0 for the timeouts and null for the rest, until they are set. Callers of the
 * getters must cope with those defaults.
 */
package net.norrevo.config;

import java.util.ArrayList;

import okhttp3.Interceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * rxretrofit 初始化配置
 */

public class RequestConfig {

    private int connectTimeout;//连接超时
    private int readTimeout;//读取超时
    private int writeTimeout;
    /**
     * Holds the list reference passed to setInterceptors, not a copy. Later changes the caller
     * makes to that list show up through getInterceptors.
     */
    private ArrayList<Interceptor> interceptors;

    private Converter.Factory converterFactory;
    private CallAdapter.Factory callAdapterFactory;


    public CallAdapter.Factory getCallAdapterFactory() {
        return callAdapterFactory;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public Converter.Factory getConverterFactory() {
        return converterFactory;
    }

    public ArrayList<Interceptor> getInterceptors() {
        return interceptors;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }


    /**
     * Returning this allows chaining, for example new
     * RequestConfig().setConnectTimeout(10).setReadTimeout(10).
     */
    public RequestConfig setCallAdapterFactory(CallAdapter.Factory CallAdapterFactory) {
        callAdapterFactory = CallAdapterFactory;
        return this;
    }

    public RequestConfig setConnectTimeout(int mConnectTimeout) {
        connectTimeout = mConnectTimeout;
        return this;
    }

    public RequestConfig setConverterFactory(Converter.Factory ConverterFactory) {
        converterFactory = ConverterFactory;
        return this;
    }

    public RequestConfig setInterceptors(ArrayList<Interceptor> mInterceptors) {
        interceptors = mInterceptors;
        return this;
    }

    public RequestConfig setReadTimeout(int mReadTimeout) {
        readTimeout = mReadTimeout;
        return this;
    }

    public RequestConfig setWriteTimeout(int mWriteTimeout) {
        writeTimeout = mWriteTimeout;
        return this;
    }

}
