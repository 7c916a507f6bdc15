/*
 * Checks that a text holds only digits and builds an error text that starts with the field's name.
 */
package com.valberix.mobile.android.common.validator;

/**
 * The field may hold digits only.
 */
public class NumberValidator implements Validator {
    @Override
    public boolean isValid(String value) {
        // An empty string passes, since \d* matches zero digits; null fails.
        return value != null && value.matches("\\d*");
    }

    @Override
    public String getErrorMessage(String fieldName) {
        return fieldName + "只能是数字";
    }
}
