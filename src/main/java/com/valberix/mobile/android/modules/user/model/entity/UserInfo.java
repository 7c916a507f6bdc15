/*
 * Holds the signed-in user's data as plain bean properties, each with a getter and a setter and no
 * logic. It implements Serializable, so a whole instance can be written out and read back. Every
 * int field reads 0 until it is set, and every String field reads null.
 */
package com.valberix.mobile.android.modules.user.model.entity;

import java.io.Serializable;

/**
 * The signed-in user of the legacy screens: account, role ids and the states of its profile, résumé
 * and circle membership; UserManager keeps it.
 */
public class UserInfo implements Serializable {
    /**
     * An explicit serialVersionUID keeps already serialized instances readable when fields are
     * added; changing the value makes older ones fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String, unlike the int talentId and hrId.
     */
    private String id;
    private String userName;
    private String mobile;
    /** The user's phone: the screens read it (BaseApplication.getUserToken) as his mobile. */
    private String token;
    /** The session a login answered (tokenKey=authToken, as legacy requests carry it), kept for a restart. */
    private String tokenKey;
    private String authToken;
    /**
     * type, status, circleStatus, profileState, authProcessStatus, resumeState and regType are
     * stored as plain int codes with no range check.
     */
    private int type;
    private String headPic;
    private int status;
    private int circleStatus;
    private int profileState;
    private int authProcessStatus;
    private int resumeState;
    /**
     * As a String, an unset résumé id reads null rather than 0.
     */
    private String resumeId;
    /**
     * talentId and hrId default to 0 when never set.
     */
    private int talentId;
    private int hrId;
    private int regType;

    public String getId() {
        return id;
    }

    /**
     * Setters store the value exactly as given, with no validation, trimming or null check.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    /**
     * Nothing in the class ties token to mobile; the two fields are set independently.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * authToken and tokenKey are separate fields, and the class never derives one from the other.
     */
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCircleStatus() {
        return circleStatus;
    }

    public void setCircleStatus(int circleStatus) {
        this.circleStatus = circleStatus;
    }

    public int getProfileState() {
        return profileState;
    }

    public void setProfileState(int profileState) {
        this.profileState = profileState;
    }

    public int getAuthProcessStatus() {
        return authProcessStatus;
    }

    public void setAuthProcessStatus(int authProcessStatus) {
        this.authProcessStatus = authProcessStatus;
    }

    public int getResumeState() {
        return resumeState;
    }

    public void setResumeState(int resumeState) {
        this.resumeState = resumeState;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public int getTalentId() {
        return talentId;
    }

    public void setTalentId(int talentId) {
        this.talentId = talentId;
    }

    public int getHrId() {
        return hrId;
    }

    public void setHrId(int hrId) {
        this.hrId = hrId;
    }

    public int getRegType() {
        return regType;
    }

    public void setRegType(int regType) {
        this.regType = regType;
    }
}
