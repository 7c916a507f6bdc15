package net.norrevo.callback;

/**
 *  loading dialog 的取消回调
 */
public interface CancelListener {
    /**
     * Single abstract method, so a lambda can serve as the listener.
     */
    void onCancel();
}
