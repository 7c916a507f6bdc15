package com.valberix.mobile.android.aframe.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters or a record handed between screens; Serializable, so it can travel in an
 * Intent.
 */
public class ParamMap extends HashMap<String, Object> {
    /**
     * Fixed so the class stays compatible when serialised; values must be Serializable too to
     * travel in an Intent.
     */
    private static final long serialVersionUID = 1L;

    /** A copy of the entries, which the caller may change freely. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Map getMap() {
        return new HashMap(this);
    }
}
