/*
 * Holds sender identifiers, display fields and numeric codes for a chat room message, plus a
 * MemberType from the NetEase NIM chat room SDK. Values are stored and returned unchanged. The
 * strings and memberType are null, and the ints are 0, until set. Because the class is
 * Serializable, serializing it also serializes the MemberType value it holds.
 */
package com.valberix.mobile.android.bean.live;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.io.Serializable;

public class MessageExtBean extends Basebean implements Serializable{

    private String yxUserId;
    private String userType;
    private String content;
    private String userId;
    private String yzUserNickName;
    private String roomAvatar;
    /**
     * formType, action and code are plain ints with no range check, so any int value is accepted.
     */
    private int formType;
    private String roleLevel;
    /**
     * Holds the SDK's member type value directly rather than a string copy of it.
     */
    private MemberType memberType;
    private int action;
    private int code;

    /**
     *@Description:聊天操作
     */
    public int getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public int getFormType() {
        return formType;
    }

    public MemberType getMemberType() {
        return memberType;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoomAvatar() {
        return roomAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getYxUserId() {
        return yxUserId;
    }

    public String getYzUserNickName() {
        return yzUserNickName;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }

    public void setMemberType(MemberType memberType) {
        this.memberType = memberType;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoomAvatar(String roomAvatar) {
        this.roomAvatar = roomAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setYxUserId(String yxUserId) {
        this.yxUserId = yxUserId;
    }

    public void setYzUserNickName(String yzUserNickName) {
        this.yzUserNickName = yzUserNickName;
    }
}
