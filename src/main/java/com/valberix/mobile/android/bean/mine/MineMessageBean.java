/*
 * Describes one message through nine Strings: id, title, content, mesType, showType, a user name
 * and user id, and a send time kept in two forms. Each has a plain getter and setter.
 */
package com.valberix.mobile.android.bean.mine;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class MineMessageBean extends Basebean {

    private String mesContent;
    private String mesTitle;
    /**
     * mesType and showType are separate Strings. A caller choosing by them must compare text, and
     * null is distinct from every value.
     */
    private String mesType;
    private String id;
    /**
     * fmtSendTime and sendTime are independent fields; nothing here derives one from the other, so
     * updating one leaves the other unchanged.
     */
    private String fmtSendTime;
    private String showType;
    private String sendTime;
    private String userName;
    private String userId;

    public String getFmtSendTime() {
        return fmtSendTime;
    }

    public String getId() {
        return id;
    }

    public String getMesContent() {
        return mesContent;
    }

    public String getMesTitle() {
        return mesTitle;
    }

    public String getMesType() {
        return mesType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getShowType() {
        return showType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setFmtSendTime(String fmtSendTime) {
        this.fmtSendTime = fmtSendTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMesContent(String mesContent) {
        this.mesContent = mesContent;
    }

    public void setMesTitle(String mesTitle) {
        this.mesTitle = mesTitle;
    }

    public void setMesType(String mesType) {
        this.mesType = mesType;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
