package com.valberix.mobile.android.bean.constant;


/**
 * One option of a picker: its key and the text shown.
 */
public class BaseConstantBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The text a picker shows for this option. */
    @Override
    public String toString() {
        // Returns value as it is, which is null when no value was set.
        return value;
    }
}
