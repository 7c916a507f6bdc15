/*
 * Every getter goes through get, which first parses a String record as JSON, then looks the key up
 * in a JSONObject or a Map and turns JSONObject.NULL into null. The getters then convert the
 * value, with a missing one giving the default. getJSONObject and getJSONArray also accept a Map
 * or List value, or JSON text, and rebuild it as org.json. A record of any other type yields no
 * value.
 */
package com.valberix.mobile.android.aframe.util;


import com.talnodor.martian.utils.DataUtils;
import com.talnodor.martian.utils.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

/**
 * Reads fields of a JSON record, which may come as a JSONObject, a Map or JSON text.
 */
public class JsonUtils {

    public static String getString(Object record, String key) {
        return getString(record, key, null);
    }

    public static String getString(Object record, String key, String defValue) {
        Object value = get(record, key);
        // Any present value becomes text whatever its type, so a number 5 gives "5"; only a
        // missing or JSON null key gives defValue.
        return value == null ? defValue : String.valueOf(value);
    }

    public static boolean getBoolean(Object record, String key) {
        return DataUtils.toBooleanSafe(get(record, key));
    }

    public static int getInt(Object record, String key) {
        return getInt(record, key, 0);
    }

    public static int getInt(Object record, String key, int defValue) {
        Object value = get(record, key);
        // Present values of any type go to DataUtils.toInt; the default covers only the missing
        // case.
        return value == null ? defValue : DataUtils.toInt(value);
    }

    /** The element at index of a JSONArray, a List or an array, as an int. */
    public static int getInt(Object array, int index) {
        Object value = null;
        if (array instanceof JSONArray) {
            // opt gives null for an index out of range instead of throwing.
            value = ((JSONArray) array).opt(index);
        } else if (array instanceof List) {
            List<?> list = (List<?>) array;
            // An index past the end gives null, which then goes to DataUtils.toInt like a missing
            // element.
            value = index < list.size() ? list.get(index) : null;
        } else if (array != null && array.getClass().isArray() && index < Array.getLength(array)) {
            value = Array.get(array, index);
        }
        return DataUtils.toInt(value);
    }

    public static JSONObject getJSONObject(Object record, String key, JSONObject defValue) {
        Object value = get(record, key);
        if (value instanceof Map) {
            // A Map value, such as one from ImageUploader.parse, is rebuilt as a JSONObject.
            return new JSONObject((Map<?, ?>) value);
        }
        // Text is parsed only if, once trimmed, it starts with { or [; anything else, or JSON of
        // the other kind, gives defValue.
        Object json = value instanceof String ? parse((String) value) : value;
        return json instanceof JSONObject ? (JSONObject) json : defValue;
    }

    public static JSONArray getJSONArray(Object record, String key, JSONArray defValue) {
        Object value = get(record, key);
        if (value instanceof List) {
            return new JSONArray((List<?>) value);
        }
        Object json = value instanceof String ? parse((String) value) : value;
        return json instanceof JSONArray ? (JSONArray) json : defValue;
    }

    private static Object get(Object record, String key) {
        if (record instanceof String) {
            record = parse((String) record);
        }
        Object value = null;
        if (record instanceof JSONObject) {
            value = ((JSONObject) record).opt(key);
        } else if (record instanceof Map) {
            value = ((Map<?, ?>) record).get(key);
        }
        // JSON null counts as absent for every getter.
        return value == JSONObject.NULL ? null : value;
    }

    private static Object parse(String text) {
        try {
            String t = text.trim();
            if (t.startsWith("{")) {
                return new JSONObject(t);
            }
            if (t.startsWith("[")) {
                return new JSONArray(t);
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and read as no record, so the getters fall back to their
            // defaults.
            Logger.logException(e);
        }
        return null;
    }
}
