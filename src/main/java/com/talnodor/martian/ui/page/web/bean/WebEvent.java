/*
 * Event posted on the event bus by a web page's navigation item. It carries the sending activity
 * so subscribers can tell pages apart, an action type from EventType and the tag from the page's
 * config. All fields stay mutable through setters.
 */
package com.talnodor.martian.ui.page.web.bean;

import com.talnodor.martian.ui.page.web.WebActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WebEvent {

    private String tag;
    private int type;
    private WebActivity webActivity;

    /**
     * @param webActivity 区分不同的web
     * @param type 行为类型
     * @param tag 标签
     */
    public WebEvent(WebActivity webActivity,int type,String tag){
        this.webActivity=webActivity;
        this.type=type;
        this.tag=tag;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public WebActivity getActivity() {
        return webActivity;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setActivity(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    /**
     * The annotation is kept only in source, so nothing checks at runtime that type is one of
     * these constants.
     */
    @Retention(RetentionPolicy.SOURCE)  // 注解仅存在于源码中，在class字节码文件中不包含
    public @interface EventType {
        int TYPE_0 = 0;
        int TYPE_1 = 1;
        int TYPE_2 = 2;
    }
}
