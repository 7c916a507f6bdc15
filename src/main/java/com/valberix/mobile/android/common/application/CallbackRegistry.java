package com.valberix.mobile.android.common.application;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps an object under a key while another screen works, so a callback that travelled in an
 * Intent can find it again when the result comes.
 */
public class CallbackRegistry {

    /**
     * One map for the whole process; an entry stays until removed, keeping its object alive.
     */
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();

    private final Map<String, Object> entries = new HashMap<String, Object>();

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * A repeated key replaces the earlier value.
     */
    public synchronized void register(String key, Object value) {
        entries.put(key, value);
    }

    public synchronized Object get(String key) {
        return entries.get(key);
    }

    public synchronized Object remove(String key) {
        return entries.remove(key);
    }
}
