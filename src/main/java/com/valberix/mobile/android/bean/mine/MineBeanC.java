/*
 * Holds a user summary of six Strings: delivered, interview and refuse, an unread-message count, a
 * user name and a head picture, each passed through unchanged.
 */
package com.valberix.mobile.android.bean.mine;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class MineBeanC extends Basebean {

    private String delivered;
    private String headPic;
    private String interview;
    /**
     * Kept as a String, so turning it into a number needs Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String noReadNum;  //未读消息个数
    private String refuse;
    private String userName;

    public String getDelivered() {
        return delivered;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getInterview() {
        return interview;
    }

    public String getNoReadNum() {
        return noReadNum;
    }

    public String getRefuse() {
        return refuse;
    }

    public String getUserName() {
        return userName;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setInterview(String interview) {
        this.interview = interview;
    }

    public void setNoReadNum(String noReadNum) {
        this.noReadNum = noReadNum;
    }

    public void setRefuse(String refuse) {
        this.refuse = refuse;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
