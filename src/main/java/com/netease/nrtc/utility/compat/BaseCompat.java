/*
 * Holds named configuration values in a concurrent map, which subclasses fill through addValues.
 * Instances are compared and ordered through the CompatInfo given at construction.
 */
package com.netease.nrtc.utility.compat;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseCompat implements Comparable {

    /**
     * Subclass constructors write to this map; a ConcurrentHashMap rejects null keys and values.
     */
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    private final CompatInfo compatInfo;

    public BaseCompat(CompatInfo info) {
        compatInfo = info;
        // The field is assigned before the check, but the throw aborts construction, so no
        // instance exists with a null info.
        if (info == null) {
            throw new NullPointerException("Illegal compat with null compat info");
        }
    }

    public final Object getValue(String name) {
        // A null or empty name yields null, the same result as an absent key.
        return !TextUtils.isEmpty(name) ? values.get(name) : null;
    }

    @Override
    public int compareTo(Object o) {
        // Ordering follows the two infos' priorities, so a lower priority sorts first.
        return compatInfo.comparePriority(((BaseCompat)o).compatInfo);
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the info, which compares by name, so two sources with the same
        // name are equal even if their values differ.
        return this == o || (
                o instanceof BaseCompat && compatInfo.equals(((BaseCompat)o).compatInfo)
            );
    }

    /**
     * Null or empty maps are ignored, and keys already present are overwritten by later maps.
     */
    protected final void addValues(Map<String, Object> map) {
        if (map != null && !map.isEmpty()) {
            values.putAll(map);
        }
    }

}
