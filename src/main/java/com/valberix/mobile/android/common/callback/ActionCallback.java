package com.valberix.mobile.android.common.callback;

import java.io.Serializable;

/**
 * Result of an asynchronous action: whether it succeeded, and what it returned. A screen hands one to the screen
 * it starts in an Intent (the recorders' upload "callback"), so it is Serializable.
 */
public interface ActionCallback extends Serializable {
    /**
     * extras carries what the action returned; an implementation must hold only serializable
     * fields.
     */
    void actCallback(boolean isSuccess, Object extras);
}
