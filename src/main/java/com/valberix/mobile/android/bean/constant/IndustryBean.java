/*
 * The industry options as one flat list; each ContentBean has only the key and shown text of
 * BaseConstantBean and no children.
 */
package com.valberix.mobile.android.bean.constant;

import java.util.List;

/**
 * The industries, each an option.
 */
public class IndustryBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean extends BaseConstantBean {
    }
}
