/*
 * Declares a single callback that carries a row position and an integer id.
 */
package com.valberix.mobile.android.common.listener;

public interface ItemCallback {
    void callback(int position, int id);
}
