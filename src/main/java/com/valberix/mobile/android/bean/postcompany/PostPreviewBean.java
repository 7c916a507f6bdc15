/*
 * Holds one post's preview data as String fields plus one list of Strings. Each field has its own
 * getter and setter, with no checks, conversion or derived values. Every field is null until its
 * setter runs, so callers must handle null from any getter. No method reads another field, so
 * paired values such as postCity and fmtPostCity are set separately and nothing keeps them
 * consistent.
 */
package com.valberix.mobile.android.bean.postcompany;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the other beans here, this class declares Serializable, and it sets no serialVersionUID,
 * so the JVM computes one from the class shape. Adding, removing or retyping a field changes that
 * value, and data written before the change then fails to deserialize with InvalidClassException.
 * Writing an instance also needs the object stored in fmtPostAllureArr to be serializable, because
 * List itself does not require it.
 */
public class PostPreviewBean extends Basebean implements Serializable{

    private String entpId;
    private String entpIsAuth;
    private String entpLogo;
    private String entpName;
    private String entpNature;
    private String entpScale;
    private String fmtEntpNature;
    private String fmtEntpScale;
    private String fmtPostCity;
    private String fmtPostSalary;
    private String fmtPostWorktype;
    private String fmtReflushTime;
    private String fmtReqAcademic;
    private String fmtReqJobExp;
    private String fmtTerritory;
    private String hrUserId;
    /**
     * poslat and poslng are kept as Strings like every other single-value field here, so a caller
     * that needs a number must parse them. A null or non-numeric value makes Double.parseDouble
     * throw.
     */
    private String poslat;
    private String poslng;
    /**
     * This is a single String, while fmtPostAllureArr holds a separate List, and neither is
     * derived from the other here. PostlistItemBean uses the same name postAllure for a
     * List<String>, so copying between the two classes needs a conversion.
     */
    private String postAllure;
    private String postCatg;
    private String postCatgCode;
    private String postCity;
    private String postDept;
    private String postDes;
    private String postId;
    private String postName;
    private String postSalary;
    private String postWorkplace;
    private String postWorktype;
    private String publishStatus;
    /**
     * Stored as text, so comparisons on it are lexical unless it is parsed first: with
     * String.compareTo, "10" compares less than "9".
     */
    private String recruitNum;
    private String reqAcademic;
    private String reqJobExp;
    private String snipEntpTag;
    /**
     * Holds whatever list instance the setter received, and getFmtPostAllureArr hands back that
     * same reference. Changes made through it show up both in this bean and in the caller's
     * original list.
     */
    private java.util.List<String> fmtPostAllureArr;



    /**
     * Getters from here on return the stored field directly, with no defaulting or formatting
     * applied.
     */
    public String getEntpId() {
        return entpId;
    }

    public String getEntpIsAuth() {
        return entpIsAuth;
    }

    public String getEntpLogo() {
        return entpLogo;
    }

    public String getEntpName() {
        return entpName;
    }

    public String getEntpNature() {
        return entpNature;
    }

    public String getEntpScale() {
        return entpScale;
    }

    public String getFmtEntpNature() {
        return fmtEntpNature;
    }

    public String getFmtEntpScale() {
        return fmtEntpScale;
    }

    public String getFmtPostCity() {
        return fmtPostCity;
    }

    public String getFmtPostSalary() {
        return fmtPostSalary;
    }

    public String getFmtPostWorktype() {
        return fmtPostWorktype;
    }

    public String getFmtReflushTime() {
        return fmtReflushTime;
    }

    public String getFmtReqAcademic() {
        return fmtReqAcademic;
    }

    public String getFmtReqJobExp() {
        return fmtReqJobExp;
    }

    public String getFmtTerritory() {
        return fmtTerritory;
    }

    public String getHrUserId() {
        return hrUserId;
    }

    public String getPoslat() {
        return poslat;
    }

    public String getPoslng() {
        return poslng;
    }

    public String getPostAllure() {
        return postAllure;
    }

    public String getPostCatg() {
        return postCatg;
    }

    public String getPostCatgCode() {
        return postCatgCode;
    }

    public String getPostCity() {
        return postCity;
    }

    public String getPostDept() {
        return postDept;
    }

    public String getPostDes() {
        return postDes;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public String getPostSalary() {
        return postSalary;
    }

    public String getPostWorkplace() {
        return postWorkplace;
    }

    public String getPostWorktype() {
        return postWorktype;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public String getRecruitNum() {
        return recruitNum;
    }

    public String getReqAcademic() {
        return reqAcademic;
    }

    public String getReqJobExp() {
        return reqJobExp;
    }

    public String getSnipEntpTag() {
        return snipEntpTag;
    }

    /**
     * Setters from here on accept any value, including null or empty, and overwrite the previous
     * one without validation.
     */
    public void setEntpId(String entpId) {
        this.entpId = entpId;
    }

    public void setEntpIsAuth(String entpIsAuth) {
        this.entpIsAuth = entpIsAuth;
    }

    public void setEntpLogo(String entpLogo) {
        this.entpLogo = entpLogo;
    }

    public void setEntpName(String entpName) {
        this.entpName = entpName;
    }

    public void setEntpNature(String entpNature) {
        this.entpNature = entpNature;
    }

    public void setEntpScale(String entpScale) {
        this.entpScale = entpScale;
    }

    public void setFmtEntpNature(String fmtEntpNature) {
        this.fmtEntpNature = fmtEntpNature;
    }

    public void setFmtEntpScale(String fmtEntpScale) {
        this.fmtEntpScale = fmtEntpScale;
    }

    public void setFmtPostCity(String fmtPostCity) {
        this.fmtPostCity = fmtPostCity;
    }

    public void setFmtPostSalary(String fmtPostSalary) {
        this.fmtPostSalary = fmtPostSalary;
    }

    public void setFmtPostWorktype(String fmtPostWorktype) {
        this.fmtPostWorktype = fmtPostWorktype;
    }

    public void setFmtReflushTime(String fmtReflushTime) {
        this.fmtReflushTime = fmtReflushTime;
    }

    public void setFmtReqAcademic(String fmtReqAcademic) {
        this.fmtReqAcademic = fmtReqAcademic;
    }

    public void setFmtReqJobExp(String fmtReqJobExp) {
        this.fmtReqJobExp = fmtReqJobExp;
    }

    public void setFmtTerritory(String fmtTerritory) {
        this.fmtTerritory = fmtTerritory;
    }

    public void setHrUserId(String hrUserId) {
        this.hrUserId = hrUserId;
    }

    public void setPoslat(String poslat) {
        this.poslat = poslat;
    }

    public void setPoslng(String poslng) {
        this.poslng = poslng;
    }

    public void setPostAllure(String postAllure) {
        this.postAllure = postAllure;
    }

    public void setPostCatg(String postCatg) {
        this.postCatg = postCatg;
    }

    public void setPostCatgCode(String postCatgCode) {
        this.postCatgCode = postCatgCode;
    }

    public void setPostCity(String postCity) {
        this.postCity = postCity;
    }

    public void setPostDept(String postDept) {
        this.postDept = postDept;
    }

    public void setPostDes(String postDes) {
        this.postDes = postDes;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setPostSalary(String postSalary) {
        this.postSalary = postSalary;
    }

    public void setPostWorkplace(String postWorkplace) {
        this.postWorkplace = postWorkplace;
    }

    public void setPostWorktype(String postWorktype) {
        this.postWorktype = postWorktype;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setRecruitNum(String recruitNum) {
        this.recruitNum = recruitNum;
    }

    public void setReqAcademic(String reqAcademic) {
        this.reqAcademic = reqAcademic;
    }

    public void setReqJobExp(String reqJobExp) {
        this.reqJobExp = reqJobExp;
    }

    public void setSnipEntpTag(String snipEntpTag) {
        this.snipEntpTag = snipEntpTag;
    }

    /**
     * Returns null rather than an empty list until setFmtPostAllureArr is called, so loops over
     * the result need a null check.
     */
    public List<String> getFmtPostAllureArr() {
        return fmtPostAllureArr;
    }

    /**
     * Stores the given reference as is, including null, so a later change the caller makes to that
     * list also changes this bean's contents.
     */
    public void setFmtPostAllureArr(List<String> fmtPostAllureArr) {
        this.fmtPostAllureArr = fmtPostAllureArr;
    }

}
