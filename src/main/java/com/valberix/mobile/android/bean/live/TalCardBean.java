/*
 * Read-only card data. There are no setters, so the fields are set by reflection when the bean is
 * built from data, and a field the data lacks stays null. Every field is a String, workYears and
 * expectSalary included.
 */
package com.valberix.mobile.android.bean.live;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * A talent's card shown to the HR during a live.
 */
public class TalCardBean extends Basebean {
    private String userId;
    private String userName;
    private String headPic;
    private String eduBackground;
    private String schoolName;
    private String proName;
    private String workYears;
    private String expectCity;
    private String expectPost;
    private String expectSalary;

    /**
     * userId is the only field that identifies the talent; the others are descriptive text.
     */
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getEduBackground() {
        return eduBackground;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getProName() {
        return proName;
    }

    public String getWorkYears() {
        return workYears;
    }

    public String getExpectCity() {
        return expectCity;
    }

    public String getExpectPost() {
        return expectPost;
    }

    public String getExpectSalary() {
        return expectSalary;
    }
}
