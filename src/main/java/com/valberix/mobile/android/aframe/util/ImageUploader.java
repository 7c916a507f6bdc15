/*
 * Posts a form, with its files, to the address HttpHelper.resolve gives and turns the JSON answer
 * into a Map. Every upload overload ends in handler. The loopj forms go through post, which adds
 * the signed-in user's session pair first. The xUtils form gets the pair from
 * HttpRequestUtils.withSession, is written into a byte array, and is sent as a raw entity with
 * that form's content type. The handler parses the reply with parse and calls the Result with
 * either success and the whole Map, or failure and the server's msg or the FAILED text;
 * HttpRequestUtils.send reuses parse.
 */
package com.valberix.mobile.android.aframe.util;

import com.talnodor.martian.utils.DataUtils;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.callback.DownloadCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;

/**
 * Sends files and fields as a multipart POST to the legacy backend. The callback gets true and the
 * answer as a Map (success, msg, content) when the server reports success, otherwise false and
 * its message.
 */
public class ImageUploader {

    /**
     * Data passed on failure when there is no readable answer: a transport or HTTP error, a reply
     * that is not a JSON object, or a failed write of the xUtils form.
     */
    private static final String FAILED = "网络连接失败";

    /**
     * A null callback is allowed here because the Result simply drops the answer; the
     * three-argument overload relies on that to send without listening.
     */
    public static void upload(RequestParams params, String url, Context context, final ActionCallback callback) {
        post(params, url, context, new Result() {
            @Override
            void done(boolean success, Object data) {
                if (callback != null) {
                    callback.actCallback(success, data);
                }
            }
        }, null);
    }

    /** As upload, with nobody told of the answer. */
    public static void upload(RequestParams params, String url, Context context) {
        // The cast picks the ActionCallback overload, since a bare null would match both callback
        // types.
        upload(params, url, context, (ActionCallback) null);
    }

    /** As upload (with the session pair), for a form built with xUtils' RequestParams; a file of it that is gone throws. */
    public static void upload(com.lidroid.xutils.http.RequestParams params, String url, Context context,
                              final ActionCallback callback) throws FileNotFoundException {
        // The whole multipart form, files included, is held in memory before it is sent.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            HttpRequestUtils.withSession(params).writeTo(body);
        } catch (FileNotFoundException e) {
            // A missing file is rethrown to the caller, while other write errors go to the
            // callback, so callback must not be null here, unlike in the loopj overload.
            throw e;
        } catch (IOException e) {
            callback.actCallback(false, FAILED);
            return;
        }
        // The body goes out exactly as written, with the content type that params reports; no
        // progress listener is passed.
        new AsyncHttpClient().post(context, HttpHelper.resolve(url), new ByteArrayEntity(body.toByteArray()),
                params.getContentType(), handler(new Result() {
                    @Override
                    void done(boolean success, Object data) {
                        callback.actCallback(success, data);
                    }
                }, null));
    }

    /** As upload, reporting the bytes sent on the way. */
    public static void upload(RequestParams params, String url, Context context, final DownloadCallback callback) {
        // The same callback receives progress, as the handler's progress listener, and then the
        // final answer through onFinish, so it must not be null.
        post(params, url, context, new Result() {
            @Override
            void done(boolean success, Object data) {
                callback.onFinish(success, data);
            }
        }, callback);
    }

    /**
     * Lets the public overloads share one handler even though their callbacks have different
     * types.
     */
    private abstract static class Result {
        abstract void done(boolean success, Object data);
    }

    private static void post(RequestParams params, String url, Context context, final Result result,
                             final DownloadCallback progress) {
        // The pair uses the cached user id as the parameter name and the user name as its value;
        // with no cached id nothing is added.
        if (!StringUtils.isEmpty(BaseApplication.cachedUserId)) {
            params.put(BaseApplication.cachedUserId, BaseApplication.cachedUserName); // the session, as every legacy request
        }
        // Sending is asynchronous: this returns at once and the handler runs later.
        new AsyncHttpClient().post(context, HttpHelper.resolve(url), params, handler(result, progress));
    }

    private static TextHttpResponseHandler handler(final Result result, final DownloadCallback progress) {
        return new TextHttpResponseHandler() {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Forwards the bytes sent and the total in the callback's (flag, total, done)
                // order.
                if (progress != null) {
                    progress.onProgress(true, totalSize, bytesWritten);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String text) {
                // Success needs an answer that parses as a JSON object and a success field that
                // DataUtils reads as true, so an HTTP 200 alone is not enough. For example,
                // {"success":false,"msg":"x"} gives done(false, "x"), and plain text gives
                // done(false, FAILED).
                Map<String, Object> answer = parse(text);
                boolean success = answer != null && DataUtils.toBooleanSafe(answer.get("success"));
                result.done(success, success ? answer : (answer != null ? answer.get("msg") : FAILED));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String text, Throwable error) {
                // Every failing status or transport error ends the same way, and the response text
                // is dropped.
                result.done(false, FAILED);
            }
        };
    }

    /** The JSON object as a Map, nested objects as Maps and arrays as Lists; null if it is not one. */
    static Map<String, Object> parse(String text) {
        // Both caught cases turn into null, so callers test the result for null instead of
        // catching.
        try {
            return toMap(new JSONObject(text));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values are converted recursively, so the Map holds no org.json types; a JSON null is
            // stored as a null value under its key.
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                // Each element also goes through toValue, so an array of objects becomes a List of
                // Maps.
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // Strings, numbers and booleans pass through as org.json produced them.
        return value == JSONObject.NULL ? null : value;
    }
}
