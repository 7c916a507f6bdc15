/*
 * Carries eight string values for the bottom area of an HR resume view, in a class that extends
 * Basebean. Every getter returns its field unchanged and every setter overwrites it without
 * checks, so a value is null until set and nothing keeps the fields consistent with one another.
 */
package com.valberix.mobile.android.bean.onlineresume;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * 功能描述:HR简历查看底部bean
 */

public class HrResumeBottomBean extends Basebean {
    /**
     * entpId :
     * hasFee :
     * hasOrder :
     * isDown :
     * isFirstSel :
     * isInterview :
     * isUnfit :
     * resumeFrom :
     */

    private String entpId;
    /**
     * The has- and is- prefixed fields hold their flags as String, not boolean, so callers must
     * compare the text themselves; this class never turns a null into false.
     */
    private String hasFee;
    private String hasOrder;
    private String isDown;
    private String isFirstSel;
    private String isInterview;
    private String isUnfit;
    private String resumeFrom;

    public String getEntpId() {
        return entpId;
    }

    public String getHasFee() {
        return hasFee;
    }

    public String getHasOrder() {
        return hasOrder;
    }

    public String getIsDown() {
        return isDown;
    }

    public String getIsFirstSel() {
        return isFirstSel;
    }

    public String getIsInterview() {
        return isInterview;
    }

    public String getIsUnfit() {
        return isUnfit;
    }

    public String getResumeFrom() {
        return resumeFrom;
    }

    public void setEntpId(String entpId) {
        this.entpId = entpId;
    }

    public void setHasFee(String hasFee) {
        this.hasFee = hasFee;
    }

    public void setHasOrder(String hasOrder) {
        this.hasOrder = hasOrder;
    }

    public void setIsDown(String isDown) {
        this.isDown = isDown;
    }

    public void setIsFirstSel(String isFirstSel) {
        this.isFirstSel = isFirstSel;
    }

    public void setIsInterview(String isInterview) {
        this.isInterview = isInterview;
    }

    public void setIsUnfit(String isUnfit) {
        this.isUnfit = isUnfit;
    }

    public void setResumeFrom(String resumeFrom) {
        this.resumeFrom = resumeFrom;
    }
}
