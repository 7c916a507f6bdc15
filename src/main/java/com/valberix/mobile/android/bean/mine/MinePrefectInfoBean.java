/*
 * Groups a user's profile into two nested holders: one education record (eduExp) and personal
 * details (userInfo). Both start null; setters store the given instance and getters return it
 * unchanged, so callers must check each outer getter before reading nested values. Both nested
 * types are static and hold no link back to the outer object, and every value inside them is a
 * String with no parsing or validation.
 */
package com.valberix.mobile.android.bean.mine;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class MinePrefectInfoBean extends Basebean {

    /**
     * A single EduExpBean rather than a list, so this bean holds only one education record at a
     * time.
     */
    private EduExpBean eduExp;
    private UserInfoBean userInfo;

    public EduExpBean getEduExp() {
        return eduExp;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setEduExp(EduExpBean eduExp) {
        this.eduExp = eduExp;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Carries three ids (id, resumeId, userId), a school and proName, an education level, start,
     * end and add times, and the unified value. None of these is parsed or checked here.
     */
    public static class EduExpBean {

        /**
         * addTime, startTime and endTime are text. Comparing them for order works character by
         * character, so "2019-09" sorts before "2023-06" only when both values share the same
         * fixed format.
         */
        private String addTime;
        private String education; //学历
        private String endTime;
        private String id;
        private String proName;
        /**
         * resumeId and userId are held side by side with no check that they belong together.
         */
        private String resumeId;
        private String schoolName; //大学
        private String startTime;
        private String unified;
        private String userId;

        public String getAddTime() {
            return addTime;
        }

        public String getEducation() {
            return education;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getProName() {
            return proName;
        }

        public String getResumeId() {
            return resumeId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUnified() {
            return unified;
        }

        public String getUserId() {
            return userId;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUnified(String unified) {
            this.unified = unified;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Personal details in fifteen Strings. Numeric-looking values such as birthYear, userAge and
     * workYears are text, so arithmetic needs parsing by the caller, and nothing keeps these
     * values consistent with each other.
     */
    public static class UserInfoBean {

        private String asterism; //星座
        /**
         * Nothing recomputes userAge from birthYear; setting one leaves the other as it was, so
         * both must be set to keep them in step.
         */
        private String birthYear; //出生年份
        private String eduBackground; //第一学历
        /**
         * eduBackground and fmtEduBackground are set separately, and this class does no mapping
         * from one to the other.
         */
        private String fmtEduBackground; //第一学历(显示格式：本科)
        private String livingCity; //居住城市
        /**
         * livingCity and livingCityCode have independent setters, so updating the name alone
         * leaves the old code in place.
         */
        private String livingCityCode; ///居住城市code
        /**
         * Its accessors are getStratTime and setStratTime, so any code that refers to this value
         * must use the stratTime spelling.
         */
        private String stratTime; ///开始工作时间
        private String userAge; //年龄
        private String userEmail; //email
        private String userHeadPic; //头像
        private String userId; //用户id
        /**
         * userMobile, userEmail and userHeadPic are stored as given, with no format check.
         */
        private String userMobile; ///手机号
        private String userName; //用户姓名
        private String userSex; //性别
        private String workYears; //工作年限

        public String getAsterism() {
            return asterism;
        }

        public String getBirthYear() {
            return birthYear;
        }

        public String getEduBackground() {
            return eduBackground;
        }

        public String getFmtEduBackground() {
            return fmtEduBackground;
        }

        public String getLivingCity() {
            return livingCity;
        }

        public String getLivingCityCode() {
            return livingCityCode;
        }

        public String getStratTime() {
            return stratTime;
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

        public void setFmtEduBackground(String fmtEduBackground) {
            this.fmtEduBackground = fmtEduBackground;
        }

        public void setLivingCity(String livingCity) {
            this.livingCity = livingCity;
        }

        public void setLivingCityCode(String livingCityCode) {
            this.livingCityCode = livingCityCode;
        }

        public void setStratTime(String stratTime) {
            this.stratTime = stratTime;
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
}
