package com.valberix.mobile.android.bean;


/**
 * An EventBus message carrying one text.
 */
public class MessageEvent {
    /**
     * Set only by the constructor, so every subscriber reads the same text.
     */
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
