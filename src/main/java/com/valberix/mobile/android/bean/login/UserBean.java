/*
 * Holds an account's identity and session values: two token pairs, ids, contact fields, a picture
 * reference and two int values. Each accessor reads or writes one field directly, with no checks
 * or conversion.
 */
package com.valberix.mobile.android.bean.login;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class UserBean extends Basebean {

    /**
     * tokenKey and tokenVal are stored separately and nothing here joins them, so a caller that
     * needs both reads both getters.
     */
    private String tokenKey;
    private String tokenVal;
    private String userId;
    /**
     * A primitive int, so it reads 0 when never set rather than null; an unset value cannot be
     * told apart from an explicit 0.
     */
    private int hadPasswd;
    private String mobile;
    private String userName;
    /**
     * nimToken and nimAccid form a second pair, independent of tokenKey and tokenVal; setting one
     * pair leaves the other untouched.
     */
    private String nimToken;
    private String userType;
    private String nimAccid;
    private String headPic;
    private String accountNum;
    /**
     * Has a getter but no setter, so outside code cannot assign it through this class; it stays 0
     * unless set by field-level access such as reflection.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public int getHadPasswd() {
        return hadPasswd;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNimAccid() {
        return nimAccid;
    }

    public String getNimToken() {
        return nimToken;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public String getTokenVal() {
        return tokenVal;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setHadPasswd(int hadPasswd) {
        this.hadPasswd = hadPasswd;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNimAccid(String nimAccid) {
        this.nimAccid = nimAccid;
    }

    public void setNimToken(String nimToken) {
        this.nimToken = nimToken;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public void setTokenVal(String tokenVal) {
        this.tokenVal = tokenVal;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
