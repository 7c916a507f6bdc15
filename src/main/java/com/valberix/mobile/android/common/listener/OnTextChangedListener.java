package com.valberix.mobile.android.common.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for callers that only want the change itself.
 */
public abstract class OnTextChangedListener implements TextWatcher {
    /**
     * Both hooks are empty, so subclasses implement only onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
