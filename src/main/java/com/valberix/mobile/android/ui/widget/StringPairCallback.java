/*
 * Callback interface that receives one key and value string pair.
 */
package com.valberix.mobile.android.ui.widget;

public interface StringPairCallback {
    public void onPair(String key, String value);
}
