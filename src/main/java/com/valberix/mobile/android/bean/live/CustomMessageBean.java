/*
 * Holds one custom message payload as plain strings. Each field is stored and returned unchanged
 * by its own setter and getter, with no validation or conversion, and stays null until its setter
 * runs. The class is Serializable, so the whole object can be passed wherever Java serialization
 * is used.
 */
package com.valberix.mobile.android.bean.live;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.io.Serializable;

public class CustomMessageBean extends Basebean implements Serializable {

    private String type;
    private String yxUserId;
    private String state;
    private String chanceSum;
    private String online;
    private String addOperation;
    /**
     * The field name is capitalized, so its setter assigns it without this; that works only
     * because the parameter name differs in case.
     */
    private String ChatRoomRequestProtocol;

    public String getAddOperation() {
        return addOperation;
    }

    public String getChanceSum() {
        return chanceSum;
    }

    public String getChatRoomRequestProtocol() {
        return ChatRoomRequestProtocol;
    }

    public String getOnline() {
        return online;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getYxUserId() {
        return yxUserId;
    }

    public void setAddOperation(String addOperation) {
        this.addOperation = addOperation;
    }

    public void setChanceSum(String chanceSum) {
        this.chanceSum = chanceSum;
    }

    public void setChatRoomRequestProtocol(String chatRoomRequestProtocol) {
        ChatRoomRequestProtocol = chatRoomRequestProtocol;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYxUserId(String yxUserId) {
        this.yxUserId = yxUserId;
    }
}
