/*
 * Holds a profile record: names, contact details, city, territory, tags and a channel. Several
 * values appear twice, as a raw field and a fmt-prefixed counterpart (entpCity and fmtEntpCity,
 * territory and fmtTerritory), and both are stored without one being derived from the other. Every
 * field except fmtEntpTag is a single string, and fields not set stay null.
 */
package com.valberix.mobile.android.bean;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.util.List;

public class LogoPrefectInfoBean extends Basebean {

    private String contactInfo;
    private String entName;
    private String entpCity;
    private String entpEmail;
    private String entpWeals;
    private String fmtEntpCity;
    /**
     * The only list field. The getter returns the stored list itself and the setter keeps the
     * caller's reference, so edits on either side show through the other.
     */
    private List<String> fmtEntpTag;
    private String fmtTerritory;
    private String id;
    /**
     * snipEntpTag is a single string while fmtEntpTag is a list, and nothing here keeps the two
     * consistent.
     */
    private String snipEntpTag;
    private String terrDirection;
    /**
     * territory and fmtTerritory are set independently, so one can be null while the other holds a
     * value.
     */
    private String territory;
    private String userChannel;
    private String userName;

    public String getContactInfo() {
        return contactInfo;
    }

    public String getEntName() {
        return entName;
    }

    public String getEntpCity() {
        return entpCity;
    }

    public String getEntpEmail() {
        return entpEmail;
    }

    public String getEntpWeals() {
        return entpWeals;
    }

    public String getFmtEntpCity() {
        return fmtEntpCity;
    }

    public List<String> getFmtEntpTag() {
        return fmtEntpTag;
    }

    public String getFmtTerritory() {
        return fmtTerritory;
    }

    public String getId() {
        return id;
    }

    public String getSnipEntpTag() {
        return snipEntpTag;
    }

    public String getTerrDirection() {
        return terrDirection;
    }

    public String getTerritory() {
        return territory;
    }

    public String getUserChannel() {
        return userChannel;
    }

    public String getUserName() {
        return userName;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setEntpCity(String entpCity) {
        this.entpCity = entpCity;
    }

    public void setEntpEmail(String entpEmail) {
        this.entpEmail = entpEmail;
    }

    public void setEntpWeals(String entpWeals) {
        this.entpWeals = entpWeals;
    }

    public void setFmtEntpCity(String fmtEntpCity) {
        this.fmtEntpCity = fmtEntpCity;
    }

    public void setFmtEntpTag(List<String> fmtEntpTag) {
        this.fmtEntpTag = fmtEntpTag;
    }

    public void setFmtTerritory(String fmtTerritory) {
        this.fmtTerritory = fmtTerritory;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSnipEntpTag(String snipEntpTag) {
        this.snipEntpTag = snipEntpTag;
    }

    public void setTerrDirection(String terrDirection) {
        this.terrDirection = terrDirection;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    public void setUserChannel(String userChannel) {
        this.userChannel = userChannel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
