package com.valberix.mobile.android.aframe.util;

import com.talnodor.martian.utils.DataUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.callback.DownloadCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * Downloads files from, and sends xUtils forms to, the legacy backend.
 */
public class HttpRequestUtils {

    /**
     * Saves the file at url to target, reporting (true, total bytes, bytes so far) on the way and
     * at the end a Map with success and msg.
     */
    public static void download(RequestParams params, String url, final String target, final DownloadCallback callback) {
        // The callback cannot be null: progress, success and failure all call it.
        new AsyncHttpClient().get(HttpHelper.resolve(url), params, new FileAsyncHttpResponseHandler(new File(target)) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // The callback takes the total before the bytes written, the reverse of the
                // handler's order.
                callback.onProgress(true, totalSize, bytesWritten);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                callback.onFinish(true, answer(true, "下载成功"));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
                callback.onFinish(false, answer(false, "下载失败"));
            }
        });
    }

    /** The form with the signed-in user's token pair added, as every legacy request carries it. */
    static com.lidroid.xutils.http.RequestParams withSession(com.lidroid.xutils.http.RequestParams params) {
        // Added only when signed in; the parameter's name is cachedUserId and its value
        // cachedUserName.
        if (!StringUtils.isEmpty(BaseApplication.cachedUserId)) {
            params.addBodyParameter(BaseApplication.cachedUserId, BaseApplication.cachedUserName);
        }
        return params;
    }

    /**
     * POSTs the form with the signed-in user's token pair; the callback gets the server's answer as a Map
     * (success, msg, content).
     */
    public static void send(com.lidroid.xutils.http.RequestParams params, String url, final ActionCallback callback) {
        new HttpUtils().send(HttpRequest.HttpMethod.POST, HttpHelper.resolve(url), withSession(params), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Map<String, Object> answer = ImageUploader.parse(responseInfo.result);
                // Success needs a reply that parses and whose success field reads true; a reply
                // that does not parse gives false with a null Map.
                callback.actCallback(answer != null && DataUtils.toBooleanSafe(answer.get("success")), answer);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Transport failures get the same Map shape as download, with the library's
                // message.
                callback.actCallback(false, answer(false, msg));
            }
        });
    }

    private static Map<String, Object> answer(boolean success, String msg) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("success", success);
        map.put("msg", msg);
        return map;
    }
}
