package com.valberix.mobile.android.common.validator;

/**
 * A rule an entered text must keep; getErrorMessage says, for the named field, what is wrong.
 */
public interface Validator {
    /**
     * True when value keeps the rule; the implementations here count null as invalid.
     */
    boolean isValid(String value);

    String getErrorMessage(String fieldName);
}
