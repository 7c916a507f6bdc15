/*
 * An EditText that reports a released back key to a listener before the input method or the normal
 * key handling acts on it. With no listener, or for any other key or action, both hooks defer to
 * the superclass.
 */
package com.valberix.mobile.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class EdittextDown extends androidx.appcompat.widget.AppCompatEditText {
    private OnKeyDownListener keyListener;


    public EdittextDown(Context context) {
        super(context);
    }

    public EdittextDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdittextDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves the event unconsumed, so the back press still goes on to its
        // usual handling after the listener runs.
        if (keyListener != null && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event);
            keyListener.onBackKey(keyCode, event);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees the key before the soft keyboard does, so the listener fires even while
        // the keyboard is open.
        if (keyListener != null && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event);
            keyListener.onBackKey(keyCode, event);
            return false;
        }

        return super.onKeyPreIme(keyCode, event);

    }

    public void setOnkeyDown(OnKeyDownListener onkeyDownListener) {
        keyListener = onkeyDownListener;
    }

    public interface OnKeyDownListener {
        void onBackKey(int keyCode, KeyEvent event);
    }
}
