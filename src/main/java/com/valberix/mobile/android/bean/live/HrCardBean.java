/*
 * Carries one card record of user and entp details as ten string fields. Each field has a plain
 * getter and setter pair that stores and returns the value unchanged. Nothing is initialized, so a
 * getter returns null until its setter has run, and no field depends on another.
 */
package com.valberix.mobile.android.bean.live;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class HrCardBean extends Basebean {

    private String entpId;
    private String cityName;
    private String entpNature;
    private String territory;
    /**
     * Stored as given; this class does not check that the value is a usable image reference.
     */
    private String headPic;
    private String entpName;
    private String userId;
    /**
     * Kept under the name recruitPostx as it stands and stored as one string, with no splitting or
     * list handling in this class.
     */
    private String recruitPostx;
    private String userName;
    private String entpScope;

    public String getCityName() {
        return cityName;
    }

    public String getEntpId() {
        return entpId;
    }

    public String getEntpName() {
        return entpName;
    }

    public String getEntpNature() {
        return entpNature;
    }

    public String getEntpScope() {
        return entpScope;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getRecruitPostx() {
        return recruitPostx;
    }

    public String getTerritory() {
        return territory;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setEntpId(String entpId) {
        this.entpId = entpId;
    }

    public void setEntpName(String entpName) {
        this.entpName = entpName;
    }

    public void setEntpNature(String entpNature) {
        this.entpNature = entpNature;
    }

    public void setEntpScope(String entpScope) {
        this.entpScope = entpScope;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setRecruitPostx(String recruitPostx) {
        this.recruitPostx = recruitPostx;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
