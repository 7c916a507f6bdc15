package com.valberix.mobile.android.common.callback;

import java.io.Serializable;

/**
 * Result handed back from another screen; it travels in an Intent, so it is Serializable.
 */
public interface ResultCallback extends Serializable {
    /**
     * Only serializable fields, or putting it in an Intent fails.
     */
    void onResult(boolean isSuccess, Object data);
}
