// Stand-in for Android-PickerView's OnDismissListener (com.bigkoo.pickerview.listener): told when a picker closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
