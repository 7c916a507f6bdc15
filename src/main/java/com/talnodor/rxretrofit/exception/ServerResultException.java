package com.talnodor.rxretrofit.exception;

/**
 * A response whose status code the StatusChecker refused; carries that code and its message.
 */
public class ServerResultException extends RuntimeException {
    private final int code;

    /**
     * The message is what getMessage returns; RxSubscriber passes it on with the code.
     */
    public ServerResultException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
