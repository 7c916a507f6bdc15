/*
 * Carries fourteen String fields of user data, set and read through plain accessors that do no
 * validation, trimming or parsing. Values that look numeric, such as ages and years, stay text, so
 * a caller doing arithmetic must parse them and handle null or non-numeric content itself. Every
 * field starts null and stays null until its setter is called.
 */
package com.valberix.mobile.android.bean.mineb;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class BBaseinfoBean extends Basebean {
    private String asterism;
    private String birthYear;
    private String eduBackground;
    private String livingCity;
    /**
     * livingCity and livingCityCode are set separately and neither setter touches the other, so a
     * caller changing the city must set both or the pair will disagree.
     */
    private String livingCityCode;
    private String stratWorkTime;
    /**
     * userAge is stored as given and is not computed from birthYear, so the two can contradict
     * each other when only one is updated.
     */
    private String userAge;
    private String userEmail;
    private String userHeadPic;
    private String userId;
    private String userMobile;
    private String userName;
    private String userSex;
    /**
     * workYears has no link to stratWorkTime either; each holds whatever text its own setter last
     * received, or null.
     */
    private String workYears;

    public String getAsterism() {
        return asterism;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public String getEduBackground() {
        return eduBackground;
    }

    public String getLivingCity() {
        return livingCity;
    }

    public String getLivingCityCode() {
        return livingCityCode;
    }

    public String getStratWorkTime() {
        return stratWorkTime;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getWorkYears() {
        return workYears;
    }

    public void setAsterism(String asterism) {
        this.asterism = asterism;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public void setEduBackground(String eduBackground) {
        this.eduBackground = eduBackground;
    }

    public void setLivingCity(String livingCity) {
        this.livingCity = livingCity;
    }

    public void setLivingCityCode(String livingCityCode) {
        this.livingCityCode = livingCityCode;
    }

    public void setStratWorkTime(String stratWorkTime) {
        this.stratWorkTime = stratWorkTime;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserHeadPic(String userHeadPic) {
        this.userHeadPic = userHeadPic;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setWorkYears(String workYears) {
        this.workYears = workYears;
    }
}
