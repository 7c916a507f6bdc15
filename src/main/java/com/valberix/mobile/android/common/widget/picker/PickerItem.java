package com.valberix.mobile.android.common.widget.picker;

/**
 * One choice of a picker: the key reported back and the value shown.
 */
public class PickerItem {
    private final String key;
    private final Object value;

    public PickerItem(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
