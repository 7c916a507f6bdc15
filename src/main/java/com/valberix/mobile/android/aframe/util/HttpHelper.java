package com.valberix.mobile.android.aframe.util;

import app.session.AppKeys;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking requests of the legacy screens to their backend, and the address every legacy request
 * goes to: a path ("/mobile/...") is put after the server's address, and an absolute address gets
 * the server's scheme, host and port, when the setting app.server (a system property) gives one.
 */
public class HttpHelper {

    /** The legacy backend that the code names, used for paths while app.server is unset. */
    private static final String LEGACY_SERVER = "http://app.recruit.example";

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * One shared client reuses connections; calls block, so they cannot run on the main thread.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public static String resolve(String url) {
        // The one setting: AppKeys gives app.server, or its own production address when unset; in
        // that case the addresses the legacy code names stay in force.
        String server = AppKeys.getBaseUrl();
        boolean set = server != null && !server.isEmpty() && !AppKeys.API_URL_PROD.equals(server);
        // A path goes after the server; an absolute address keeps its own path.
        if (url.startsWith("/")) {
            return (set ? server : LEGACY_SERVER) + url;
        }
        if (set) {
            // Only scheme, host and port are swapped; a server ending in "/" would give a double
            // slash before the path.
            return url.replaceFirst("^[a-zA-Z]+://[^/]+", server);
        }
        return url;
    }

    /** POSTs the form-encoded body and returns the response text, or null when the request fails. */
    public static String post(String url, String body) {
        Request request = new Request.Builder().url(resolve(url))
                .post(RequestBody.create(FORM, body == null ? "" : body)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            // A status outside 2xx returns null like a transport failure; the response is closed
            // either way.
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
