/*
 * Subclassable adapter exposing only the single-item multi-type and list-with-layout constructors
 * of the base; subclasses still implement convert.
 */
package com.talnodor.martian.ui.recycler;

import android.content.Context;

import java.util.List;

public abstract class SimpleRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {
    public SimpleRecyclerAdapter(Context context, T singleData, MultiTypeSupport<T> multiTypeSupport) {
        super(context, singleData, multiTypeSupport);
    }

    public SimpleRecyclerAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }
}
