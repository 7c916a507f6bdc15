package com.valberix.mobile.android.bean.constant;

/**
 * An entry of a grouped list: a group header with its title, or an item.
 */
public class MyGroupBean<T> {
    private final boolean isHeader;
    private final String title;
    private final T t;

    /**
     * The header argument becomes title. Nothing checks that isHeader agrees with which of title
     * and t is set.
     */
    public MyGroupBean(boolean isHeader, String header, T t) {
        this.isHeader = isHeader;
        this.title = header;
        this.t = t;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public String getTitle() {
        return title;
    }

    public T getT() {
        return t;
    }
}
