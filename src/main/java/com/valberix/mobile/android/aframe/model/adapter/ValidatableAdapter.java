package com.valberix.mobile.android.aframe.model.adapter;

/**
 * An adapter of form data that can tell whether what was entered is complete.
 */
public interface ValidatableAdapter {
    /**
     * DataAdapter answers whether a page could be loaded.
     */
    boolean isValidData();
}
