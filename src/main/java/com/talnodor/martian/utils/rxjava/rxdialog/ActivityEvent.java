/*
 * Lists the activity lifecycle states from creation through destruction.
 */
package com.talnodor.martian.utils.rxjava.rxdialog;

/**
 * Activity 生命周期状态枚举
 */
public enum ActivityEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
