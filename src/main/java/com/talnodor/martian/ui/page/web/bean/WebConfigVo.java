package com.talnodor.martian.ui.page.web.bean;

import java.io.Serializable;

/**
 * How a web page screen dresses its navigation bar: the title and one right item, an icon or a
 * text, whose tap is posted with the tag.
 */
public class WebConfigVo implements Serializable {
    /**
     * The class has only getters; rightSrc and rightTextColor stay 0 unless filled. Serializable
     * lets it travel in a Bundle.
     */
    private String title;
    private int rightSrc;
    private String rightText;
    private int rightTextColor;
    private String tag;

    public String getTitle() {
        return title;
    }

    public int getRightSrc() {
        return rightSrc;
    }

    public String getRightText() {
        return rightText;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public String getTag() {
        return tag;
    }
}
