package com.valberix.mobile.android.aframe.model.bpo;

import android.content.Context;

/**
 * Base of the legacy business objects, which call the backend and turn its answers into maps;
 * they keep the context they work for.
 */
public abstract class BaseBpo {

    /**
     * Not final, so a subclass may replace the context.
     */
    protected Context context;

    public BaseBpo(Context context) {
        this.context = context;
    }
}
