/*
 * Holds one process-wide Retrofit setup and runs API calls through it with RxJava2. init must come
 * first: it stores the StatusChecker and builds the Retrofit instance with an OkHttp client made
 * from RequestConfig, and both fields stay null until then. createService hands out interface
 * proxies that look up the current Retrofit on each call. request, requestWithOption and execute
 * subscribe an Observable of ApiResult on the io scheduler, pass each result through check, unwrap
 * its data and deliver it to a ResultSubscriber on the Android main thread.
 */
package net.norrevo;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.talnodor.rxretrofit.exception.ServerResultException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.norrevo.callback.ApiResult;
import net.norrevo.callback.ResponseCallback;
import net.norrevo.callback.StatusChecker;
import net.norrevo.config.RequestConfig;
import net.norrevo.log.RxLog;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * api管理类
 */
public class RetrofitClient {
    /**
     * Replaced on every init; the proxies from createService read it at call time, not when they
     * are created.
     */
    private Retrofit retrofit;
    /**
     * Null until init; check dereferences it inside the map step, so a request made before init
     * ends in onError.
     */
    private StatusChecker checker;//状态码检查者

    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RetrofitClient() {
    }


    /**
     * 初始化retrofit
     * @param baseUrl api地址
     * @param checker StatusChecker
     */
    public void init(String baseUrl, StatusChecker checker, RequestConfig config) {
        this.checker=checker;
        // config is dereferenced and must not be null; a null converter or call adapter factory
        // falls back to a default Gson converter and the RxJava2 adapter.
        Converter.Factory converterFactory = config.getConverterFactory();
        CallAdapter.Factory adapterFactory = config.getCallAdapterFactory();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory == null ? GsonConverterFactory.create(new GsonBuilder().create()) : converterFactory)
                .addCallAdapterFactory(adapterFactory == null ? RxJava2CallAdapterFactory.create() : adapterFactory)
                .client(buildClient(config))
                .build();
    }

    private OkHttpClient buildClient(RequestConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        int connectTimeout = config.getConnectTimeout();
        // Each timeout is in seconds and applied only when positive; zero or a negative value
        // keeps OkHttp's default for that timeout.
        if(connectTimeout>0){
            builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        }
        int readTimeout = config.getReadTimeout();
        if(readTimeout>0){
            builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        }
        int writeTimeout = config.getWriteTimeout();
        if(writeTimeout>0){
            builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        }
        // The body-level logger is added before the configured interceptors, so as the outermost
        // application interceptor it logs each request before they change it.
        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        ArrayList<Interceptor> interceptors = config.getInterceptors();
        // A null or empty list adds nothing; otherwise the interceptors run in list order after
        // the logger.
        if(interceptors!=null&&interceptors.size()>0){
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        return builder.build();
    }

    /** Each call goes through the client of the latest init, so the service follows the server setting of the app. */
    @SuppressWarnings("unchecked")
    public <ApiType> ApiType createService(Class<ApiType> clazz) {
        return (ApiType) java.lang.reflect.Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz},
                (proxy, method, args) -> {
                    // retrofit.create runs on every call instead of being cached, so each call
                    // builds a new service proxy but always uses the current client.
                    method.setAccessible(true);
                    return method.invoke(retrofit.create(clazz), args);
                });
    }

    public <T, Result extends ApiResult<T>> ResultSubscriber<T> request(Observable<Result> observable, Context context, ResponseCallback<T> callback) {
        ResultSubscriber<T> resultSubscriber = new ResultSubscriber<>(context, callback);
        return execute(observable, resultSubscriber);
    }

    public <T, Result extends ApiResult<T>> ResultSubscriber<T> requestWithOption(Observable<Result> observable, Context context, ResponseCallback<T> callback, boolean useDialog) {
        // Differs from request only in passing useDialog on to the ResultSubscriber.
        ResultSubscriber<T> resultSubscriber = new ResultSubscriber<>(context, callback, useDialog);
        return execute(observable, resultSubscriber);
    }


    /**
     * 执行请求
     * @param observable  RxJava2 被观察者
     * @param resultSubscriber 被观察者发射数据的订阅者，也就是最终结果的订阅者，在这里呈现给观察者
     * @return ResultSubscriber
     */
    public <T, Result extends ApiResult<T>> ResultSubscriber<T> execute(Observable<Result> observable, ResultSubscriber<T> resultSubscriber) {

        // A failing check, or a null from getData (RxJava2 map does not accept null), ends the
        // stream in onError instead of onNext.
        observable.map(new Function<Result, T>() {
            @Override
            public T apply(Result result) throws Exception {
                return check(result).getData();
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultSubscriber);
        // The request runs on the io scheduler and the subscriber's callbacks run on the main
        // thread; the subscriber is returned at once, before any result arrives.
        return resultSubscriber;
    }

    /**
     * The result itself when the checker counts its code a success; else a ServerResultException with the code and
     * its message, which reaches the subscriber's onError.
     */
    public <Result extends ApiResult> Result check(Result result) {
        if (result == null) {
            throw new IllegalStateException("数据为空~");
        }
        // The result is logged before its code is checked, so failed responses show up in the log
        // too.
        RxLog.debug(result.toString());
        int code = result.getCode();
        // The checker set in init decides which codes count as success and builds the error text
        // from the code and the server message.
        if (!checker.isSuccessCode(code)) {
            throw new ServerResultException(code, checker.buildErrorMessage(code, result.getMsg()));
        }
        return result;
    }

    /**
     * 单例实现
     */
    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first used, that is on the first getInstance, and class
         * initialisation makes that happen once.
         */
        static RetrofitClient INSTANCE = new RetrofitClient();
    }

}
