package com.valberix.mobile.android.base;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.util.List;

/**
 * A page of items as the server sends it, in its field listx.
 */
public class BaseListBean<T> extends Basebean {
    /**
     * Keep the name listx, since the page's items arrive under it.
     */
    private List<T> listx;

    public List<T> getListx() {
        return listx;
    }
}
