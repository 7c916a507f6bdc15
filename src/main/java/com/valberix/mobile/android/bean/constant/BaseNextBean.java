package com.valberix.mobile.android.bean.constant;

import java.util.List;

/**
 * A node of a tree of options (industries, categories): key, text and its children.
 */
public class BaseNextBean {
    private String key;
    private String value;
    /**
     * Children are of the same type, so the tree can be any depth; next is null until set, so
     * check it before descending.
     */
    private List<BaseNextBean> next;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public List<BaseNextBean> getNext() {
        return next;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setNext(List<BaseNextBean> next) {
        this.next = next;
    }
}
