/*
 * checkNotNull returns obj unchanged, or throws NullPointerException with errMsg when obj is null;
 * the class cannot be instantiated.
 */
package com.talnodor.martian.utils.rxjava.rxdialog;

import java.util.Objects;

public final class Preconditions {
    private Preconditions() {
        throw new AssertionError("No instances.");
    }

    public static <T> T checkNotNull(T obj, String errMsg) {
        return Objects.requireNonNull(obj,errMsg);
    }
}
