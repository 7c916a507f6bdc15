/*
 * Holds one item of ToudiFeedbackListBean as a set of string properties plus one list of strings.
 * Each property has a getter that returns the field unchanged and a setter that overwrites it. No
 * method validates, converts or links fields to each other, so each value starts as null and stays
 * whatever the last setter stored. The class extends Basebean and implements Serializable, so
 * instances can go through Java serialization as long as the base class and the assigned list
 * allow it.
 */
package com.valberix.mobile.android.bean.toudiFeedback;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit constructor and no field initializer, so a new instance reports null from
 * every getter until its setter is called.
 */
public class ToudiFeedbackItemBean extends Basebean implements Serializable  {

    private String chanceCode;
    private String chanceSource;
    /**
     * createTime and createFmtTime are two separate strings, and so are the reco, recoTo, reflush
     * and postFlush time pairs. Setting one member of a pair leaves the other unchanged, so code
     * that reads both must fill both.
     */
    private String createFmtTime;
    private String createTime;
    private String fmtMixText;
    private String id;
    /**
     * isHadReward and isHadVideo are strings rather than booleans, so callers must compare text. A
     * null value matches no flag value and must be handled separately.
     */
    private String isHadReward;
    private String isHadVideo;
    /**
     * postAllure and postAllureList are independent: no method splits the string into the list or
     * joins the list into the string.
     */
    private String postAllure;
    private String postCity;
    private String postEntpId;
    private String postEntpLogo;
    private String postEntpName;
    private String postFlushTime;
    private String postFmtFlushTime;
    private String postId;
    private String postName;
    private String postSalary;
    private String postWorktype;
    private String recoFmtTime;
    private String recoTime;
    private String recoToFmtTime;
    private String recoToTime;
    private String recoUserId;
    /**
     * recruitChanceStatus, recruitFlowStatus and status are three unrelated strings, and nothing
     * here keeps them consistent.
     */
    private String recruitChanceStatus;
    private String recruitCode;
    private String recruitFlowStatus;
    private String recruitId;
    private String reflushFmtTime;
    private String reflushTime;
    private String reqAcademic;
    private String reqJobExp;
    private String scope;
    private String status;
    private String territory;
    private String userId;
    /**
     * This is the only non-string property. Because the class is Serializable, the List instance
     * assigned here must itself be serializable, or writing the object throws
     * NotSerializableException.
     */
    private List<String> postAllureList;

    public String getChanceCode() {
        return chanceCode;
    }

    public String getChanceSource() {
        return chanceSource;
    }

    public String getCreateFmtTime() {
        return createFmtTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFmtMixText() {
        return fmtMixText;
    }

    public String getId() {
        return id;
    }

    public String getIsHadReward() {
        return isHadReward;
    }

    public String getIsHadVideo() {
        return isHadVideo;
    }

    public String getPostAllure() {
        return postAllure;
    }

    /**
     * Returns the stored list reference, or null if setPostAllureList was never called, so callers
     * must check for null before iterating.
     */
    public List<String> getPostAllureList() {
        return postAllureList;
    }

    public String getPostCity() {
        return postCity;
    }

    public String getPostEntpId() {
        return postEntpId;
    }

    public String getPostEntpLogo() {
        return postEntpLogo;
    }

    public String getPostEntpName() {
        return postEntpName;
    }

    public String getPostFlushTime() {
        return postFlushTime;
    }

    public String getPostFmtFlushTime() {
        return postFmtFlushTime;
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

    public String getPostWorktype() {
        return postWorktype;
    }

    public String getRecoFmtTime() {
        return recoFmtTime;
    }

    public String getRecoTime() {
        return recoTime;
    }

    public String getRecoToFmtTime() {
        return recoToFmtTime;
    }

    public String getRecoToTime() {
        return recoToTime;
    }

    public String getRecoUserId() {
        return recoUserId;
    }

    public String getRecruitChanceStatus() {
        return recruitChanceStatus;
    }

    public String getRecruitCode() {
        return recruitCode;
    }

    public String getRecruitFlowStatus() {
        return recruitFlowStatus;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public String getReflushFmtTime() {
        return reflushFmtTime;
    }

    public String getReflushTime() {
        return reflushTime;
    }

    public String getReqAcademic() {
        return reqAcademic;
    }

    public String getReqJobExp() {
        return reqJobExp;
    }

    public String getScope() {
        return scope;
    }

    public String getStatus() {
        return status;
    }

    public String getTerritory() {
        return territory;
    }

    public String getUserId() {
        return userId;
    }

    public void setChanceCode(String chanceCode) {
        this.chanceCode = chanceCode;
    }

    public void setChanceSource(String chanceSource) {
        this.chanceSource = chanceSource;
    }

    public void setCreateFmtTime(String createFmtTime) {
        this.createFmtTime = createFmtTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFmtMixText(String fmtMixText) {
        this.fmtMixText = fmtMixText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsHadReward(String isHadReward) {
        this.isHadReward = isHadReward;
    }

    public void setIsHadVideo(String isHadVideo) {
        this.isHadVideo = isHadVideo;
    }

    public void setPostAllure(String postAllure) {
        this.postAllure = postAllure;
    }

    /**
     * Stores the caller's list without copying it. Later changes to that list, made through either
     * the caller's reference or getPostAllureList, show up in this bean.
     */
    public void setPostAllureList(List<String> postAllureList) {
        this.postAllureList = postAllureList;
    }

    public void setPostCity(String postCity) {
        this.postCity = postCity;
    }

    public void setPostEntpId(String postEntpId) {
        this.postEntpId = postEntpId;
    }

    public void setPostEntpLogo(String postEntpLogo) {
        this.postEntpLogo = postEntpLogo;
    }

    public void setPostEntpName(String postEntpName) {
        this.postEntpName = postEntpName;
    }

    public void setPostFlushTime(String postFlushTime) {
        this.postFlushTime = postFlushTime;
    }

    public void setPostFmtFlushTime(String postFmtFlushTime) {
        this.postFmtFlushTime = postFmtFlushTime;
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

    public void setPostWorktype(String postWorktype) {
        this.postWorktype = postWorktype;
    }

    public void setRecoFmtTime(String recoFmtTime) {
        this.recoFmtTime = recoFmtTime;
    }

    public void setRecoTime(String recoTime) {
        this.recoTime = recoTime;
    }

    public void setRecoToFmtTime(String recoToFmtTime) {
        this.recoToFmtTime = recoToFmtTime;
    }

    public void setRecoToTime(String recoToTime) {
        this.recoToTime = recoToTime;
    }

    public void setRecoUserId(String recoUserId) {
        this.recoUserId = recoUserId;
    }

    public void setRecruitChanceStatus(String recruitChanceStatus) {
        this.recruitChanceStatus = recruitChanceStatus;
    }

    public void setRecruitCode(String recruitCode) {
        this.recruitCode = recruitCode;
    }

    public void setRecruitFlowStatus(String recruitFlowStatus) {
        this.recruitFlowStatus = recruitFlowStatus;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public void setReflushFmtTime(String reflushFmtTime) {
        this.reflushFmtTime = reflushFmtTime;
    }

    public void setReflushTime(String reflushTime) {
        this.reflushTime = reflushTime;
    }

    public void setReqAcademic(String reqAcademic) {
        this.reqAcademic = reqAcademic;
    }

    public void setReqJobExp(String reqJobExp) {
        this.reqJobExp = reqJobExp;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
