/*
 * Holds a user summary: three count-like Strings (alreadySend, notProcessed, notSuitable), a
 * company name, a head picture, a user name and the int haveEntp, each passed through as set.
 */
package com.valberix.mobile.android.bean.mine;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class MineBeanB extends Basebean {

    private String alreadySend;
    private String companyName;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int haveEntp;
    private String headPic;
    private String notProcessed;
    private String notSuitable;
    private String userName; //用户名

    public String getAlreadySend() {
        return alreadySend;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * The accessors are named getHaveTntp and setHaveTntp. Bean introspection therefore reports
     * the property as haveTntp while the field stays haveEntp, so code matching by field name and
     * code matching by property name see different keys.
     */
    public int getHaveTntp() {
        return haveEntp;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNotProcessed() {
        return notProcessed;
    }

    public String getNotSuitable() {
        return notSuitable;
    }

    public String getUserName() {
        return userName;
    }

    public void setAlreadySend(String alreadySend) {
        this.alreadySend = alreadySend;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setHaveTntp(int haveEntp) {
        this.haveEntp = haveEntp;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setNotProcessed(String notProcessed) {
        this.notProcessed = notProcessed;
    }

    public void setNotSuitable(String notSuitable) {
        this.notSuitable = notSuitable;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
