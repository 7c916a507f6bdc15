package com.valberix.mobile.android.common.validator;

/**
 * The field must not be left empty (blanks do not count).
 */
public class EmptyValidator implements Validator {
    @Override
    public boolean isValid(String value) {
        // Null and all-blank text fail; one non-blank character is enough to pass.
        return value != null && value.trim().length() > 0;
    }

    @Override
    public String getErrorMessage(String fieldName) {
        return fieldName + "不能为空";
    }
}
