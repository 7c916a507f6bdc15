package com.valberix.mobile.android.aframe.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Values stored per owner (an activity or a fragment), then per key, so equal keys of different
 * owners stay apart.
 */
public class ParamStorage<T> {
    /**
     * Owners stay referenced here until clear(owner) is called, so a finished activity is held
     * until then.
     */
    private final Map<Object, Map<String, T>> store = new HashMap<Object, Map<String, T>>();

    public void put(Object owner, String key, T value) {
        Map<String, T> values = store.get(owner);
        if (values == null) {
            values = new HashMap<String, T>();
            store.put(owner, values);
        }
        values.put(key, value);
    }

    public T get(Object owner, String key) {
        Map<String, T> values = store.get(owner);
        return values != null ? values.get(key) : null;
    }

    public T remove(Object owner, String key) {
        Map<String, T> values = store.get(owner);
        return values != null ? values.remove(key) : null;
    }

    /** Drops every value of the owner and returns them. */
    public Map<String, T> clear(Object owner) {
        // Returns null when the owner has no values.
        return store.remove(owner);
    }
}
