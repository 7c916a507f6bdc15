// Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils): sends a request over HttpURLConnection on a background
// thread and hands the body (as a String) or the failure to the callback on the main thread. When the system property
// app.server is set, a request goes to that server (the URL keeps its path and query).
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /**
     * This returns nothing, and onLoading is never called. The library returns an HttpHandler that
     * can cancel the request, and it reports progress through onLoading.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        callBack.onStart();
        // Each request gets a new thread here, while the library runs requests on its shared
        // thread pool.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Handler main = new Handler(Looper.getMainLooper());
                try {
                    final String body = fetch(method, url, params);
                    main.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<T>((T) body));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e instanceof HttpException ? (HttpException) e : new HttpException(e),
                                    e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private static String fetch(HttpRequest.HttpMethod method, String url, RequestParams params) throws Exception {
        String server = System.getProperty("app.server");
        if (server != null && !server.isEmpty()) url = url.replaceFirst("^[a-zA-Z]+://[^/]+", server);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method.name());
            if (params != null && method == HttpRequest.HttpMethod.POST) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", params.getContentType());
                try (OutputStream out = conn.getOutputStream()) {
                    params.writeTo(out);
                }
            }
            int code = conn.getResponseCode();
            if (code >= 300) throw new HttpException(code + " " + conn.getResponseMessage());
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                return buf.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
