/*
 * create starts an empty body. Each add appends a key=value pair, with both parts URL-encoded as
 * UTF-8 and pairs joined by &, and toString returns the text, ready as a form body for
 * HttpHelper.post.
 */
package com.valberix.mobile.android.aframe.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds a form-encoded request body, "key=value&amp;key2=value2".
 */
public class UrlParamsBuilder {

    private final StringBuilder body = new StringBuilder();

    public static UrlParamsBuilder create() {
        return new UrlParamsBuilder();
    }

    public UrlParamsBuilder add(String key, Object value) {
        // A null key adds nothing and a null value gives an empty one, so add("a", null) followed
        // by add("b", 2) gives "a=&b=2".
        if (key != null) {
            if (body.length() > 0) {
                body.append('&');
            }
            // URLEncoder writes a space as +, so "a b" becomes "a+b".
            body.append(encode(key)).append('=').append(encode(value == null ? "" : String.valueOf(value)));
        }
        return this;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    @Override
    public String toString() {
        return body.toString();
    }
}
