/*
 * Converts between JSON text and objects with fastjson; fromJson parses into the requested class
 * and returns null on a JSONException instead of throwing.
 */
package com.talnodor.martian.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/*
 * Json数据与对象转换.
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            // An empty Feature array parses with fastjson's default features only.
            T object = JSON.parseObject(json, (Type) classOfT, new Feature[0]);
            // Primitives.wrap maps e.g. int.class to Integer.class, so requesting a primitive
            // class casts the boxed result without a ClassCastException.
            return com.google.gson.internal.Primitives.wrap(classOfT).cast(object);
        } catch (JsonSyntaxException | JSONException e) {
            return null;
        }
    }

    public static String toJson(Object src) {
        return JSON.toJSONString(src);
    }
}
