/*
 * Models a whole online resume as one object. It holds section-completion flags, a perfection
 * value, free text for skills and signature, and a resume id. It also holds lists of attachment,
 * education, internship and project entries, plus one user-info record and one wish-info record,
 * each a static nested class. The outer getters hand back the very list and object references they
 * hold, so a caller that reads a section and then edits it changes this resume in place. No method
 * here checks, copies or derives anything; every field is filled and read only through its
 * accessors.
 */
package com.valberix.mobile.android.bean.onlineresume;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述:在线简历第一层bean
 */

public class OnlineBean extends Basebean {


    /**
     * attachmentLable : [{"addTime":"","attachType":"","attachUrl":"","bussId":"","id":"","state":"","updateTime":"",
     * "userId":""}]
     * edulist : [{"addTime":"","endTime":"","id":"","proName":"","resumeId":"","s_education":"","schoolName":"",
     * "startTime":"","userId":""}]
     * internExp : [{"addTime":"","endTime":"","entName":"","id":"","isHidden":"","jobRes":"","post":"","resumeId":"",
     * "startTime":"","userId":""}]
     * projectlist : [{"addTime":"","endTime":"","expType":"","id":"","proDes":"","proName":"","proPost":"","resumeId":
     * "","startTime":"","userId":""}]
     * userInfo : {"asterism":"","birthYear":"","eduBackground":"","fmtEduBackground":"","livingCity":"",
     * "livingCityCode":"","stratTime":"","stratWorkTime":"","userAge":"","userEmail":"","userHeadPic":"","userId":"",
     * "userMobile":"","userName":"","userSex":"","workYears":""}
     * wishInfo : {"city":"","cityName":"","education":"","fmtEducation":"","fmtJobNature":"","fmtSalary":"",
     * "fmtUserJobStatus":"","id":"","jobNature":"","major":"","post":"","postCatgCode":"","salary":"","schoolName":"",
     * "userJobStatus":""}
     * hasWishInfoCompleted : 0
     * hasUserInfoCompleted : 0
     * perfection : 20
     * skills :
     * signature :
     * hasInternExpCompleted : 0
     * hasProlistCompleted : 0
     * hasEdulistCompleted : 0
     * hasSkillsCompleted : 0
     * hasSignatureCompleted : 0
     * hasAttachmentLableCompleted : 0
     * resumeId :
     */

    private int hasWishInfoCompleted;
    /**
     * The completion flags are int, so they default to 0 when never set, the same value the sample
     * shows; a reader cannot tell an unset flag from an explicit 0.
     */
    private int hasUserInfoCompleted;
    /**
     * perfection is kept as a String although its sample is numeric, so a caller drawing a
     * progress figure from it must parse it and handle null.
     */
    private String perfection;
    private String skills;
    /**
     * This top-level signature is separate from WishInfoBean's own signature field. Setting either
     * leaves the other unchanged, so code that shows one must write to that same one.
     */
    private String signature;
    private int hasInternExpCompleted;
    private int hasProlistCompleted;
    private int hasEdulistCompleted;
    private int hasSkillsCompleted;
    private int hasSignatureCompleted;
    private int hasAttachmentLableCompleted;
    /**
     * resumeId is repeated inside EdulistBean, InternExpBean and ProjectlistBean, and nothing
     * keeps those copies equal to this one; each entry carries whatever value was set on it.
     */
    private String resumeId;
    /**
     * The four list fields stay null until their setters run, so for a section that was never
     * supplied the getter yields null rather than an empty list.
     */
    private List<AttachmentLableBean> attachmentLable;
    private List<EdulistBean> edulist;
    private List<InternExpBean> internExp;
    private List<ProjectlistBean> projectlist;
    /**
     * userInfo and wishInfo are single nested objects, not lists, and they are also null until
     * set.
     */
    private UserInfoBean userInfo;
    private WishInfoBean wishInfo;

    public int getHasWishInfoCompleted() {
        return hasWishInfoCompleted;
    }

    public int getHasUserInfoCompleted() {
        return hasUserInfoCompleted;
    }

    public String getPerfection() {
        return perfection;
    }

    public String getSkills() {
        return skills;
    }

    public String getSignature() {
        return signature;
    }

    public int getHasInternExpCompleted() {
        return hasInternExpCompleted;
    }

    public int getHasProlistCompleted() {
        return hasProlistCompleted;
    }

    public int getHasEdulistCompleted() {
        return hasEdulistCompleted;
    }

    public int getHasSkillsCompleted() {
        return hasSkillsCompleted;
    }

    public int getHasSignatureCompleted() {
        return hasSignatureCompleted;
    }

    public int getHasAttachmentLableCompleted() {
        return hasAttachmentLableCompleted;
    }

    public String getResumeId() {
        return resumeId;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * bean; the other list getters below behave the same.
     */
    public List<AttachmentLableBean> getAttachmentLable() {
        return attachmentLable;
    }

    public List<EdulistBean> getEdulist() {
        return edulist;
    }

    public List<InternExpBean> getInternExp() {
        return internExp;
    }

    public List<ProjectlistBean> getProjectlist() {
        return projectlist;
    }

    /**
     * Returns the held UserInfoBean object, so setting fields on it edits this resume's user info
     * directly.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public WishInfoBean getWishInfo() {
        return wishInfo;
    }

    /**
     * Accepts any int with no range enforced, so every value is kept as given; the other flag
     * setters do the same.
     */
    public void setHasWishInfoCompleted(int hasWishInfoCompleted) {
        this.hasWishInfoCompleted = hasWishInfoCompleted;
    }

    public void setHasUserInfoCompleted(int hasUserInfoCompleted) {
        this.hasUserInfoCompleted = hasUserInfoCompleted;
    }

    /**
     * Stores the text as is, with no check that it is numeric.
     */
    public void setPerfection(String perfection) {
        this.perfection = perfection;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setHasInternExpCompleted(int hasInternExpCompleted) {
        this.hasInternExpCompleted = hasInternExpCompleted;
    }

    public void setHasProlistCompleted(int hasProlistCompleted) {
        this.hasProlistCompleted = hasProlistCompleted;
    }

    public void setHasEdulistCompleted(int hasEdulistCompleted) {
        this.hasEdulistCompleted = hasEdulistCompleted;
    }

    public void setHasSkillsCompleted(int hasSkillsCompleted) {
        this.hasSkillsCompleted = hasSkillsCompleted;
    }

    public void setHasSignatureCompleted(int hasSignatureCompleted) {
        this.hasSignatureCompleted = hasSignatureCompleted;
    }

    public void setHasAttachmentLableCompleted(int hasAttachmentLableCompleted) {
        this.hasAttachmentLableCompleted = hasAttachmentLableCompleted;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up in this bean; the other list setters behave the same.
     */
    public void setAttachmentLable(List<AttachmentLableBean> attachmentLable) {
        this.attachmentLable = attachmentLable;
    }

    public void setEdulist(List<EdulistBean> edulist) {
        this.edulist = edulist;
    }

    public void setInternExp(List<InternExpBean> internExp) {
        this.internExp = internExp;
    }

    public void setProjectlist(List<ProjectlistBean> projectlist) {
        this.projectlist = projectlist;
    }

    /**
     * Keeps the given object reference; passing null clears the section.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setWishInfo(WishInfoBean wishInfo) {
        this.wishInfo = wishInfo;
    }

    /**
     * Attachment entry. Unlike the other nested types it does not implement Serializable, so Java
     * serialization of it, for instance through a Bundle or Intent extra, fails with
     * NotSerializableException. Being static, it holds no link to an enclosing OnlineBean and can
     * be built on its own.
     */
    public static class AttachmentLableBean {
        /**
         * addTime :
         * attachType :
         * attachUrl :
         * bussId :
         * id :
         * state :
         * updateTime :
         * userId :
         */

        private int position;
        private String addTime;
        private String attachType;
        private String attachUrl;
        private String bussId;
        private String id;
        private String state;
        private String updateTime;
        private String userId;

        /**
         * position is not among the keys in the sample above. It is an int that only setPosition
         * writes, so every new entry reports 0 until a position is set.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * All the remaining accessors in this class pass string values through unchanged, null
         * included.
         */
        public String getAddTime() {
            return addTime;
        }

        public String getAttachType() {
            return attachType;
        }

        public String getAttachUrl() {
            return attachUrl;
        }

        public String getBussId() {
            return bussId;
        }

        public String getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Overwrites addTime without checking its format and leaves updateTime untouched, so the
         * caller must keep the two timestamps in step.
         */
        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setAttachType(String attachType) {
            this.attachType = attachType;
        }

        public void setAttachUrl(String attachUrl) {
            this.attachUrl = attachUrl;
        }

        public void setBussId(String bussId) {
            this.bussId = bussId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Education entry that implements Serializable. Every field is a String, so Java serialization
     * of it succeeds; adding a field of a non-serializable type would make it throw.
     */
    public static class EdulistBean implements Serializable {
        /**
         * addTime :
         * endTime :
         * id :
         * proName :
         * resumeId :
         * s_education :
         * schoolName :
         * startTime :
         * userId :
         */

        private String addTime;
        private String endTime;
        private String id;
        private String proName;
        private String resumeId;
        /**
         * s_education and education are two separate fields, and neither setter updates the other,
         * so a caller must choose which one it reads and keep them in step itself.
         */
        private String s_education;
        private String schoolName;
        private String startTime;
        private String userId;
        /**
         * eduDesc, education and unified are not listed in the sample above; they start null and
         * get values only through their setters.
         */
        private String eduDesc;
        private String education;
        private String unified;

        public String getAddTime() {
            return addTime;
        }

        /**
         * Returns null until setEduDesc runs.
         */
        public String getEduDesc() {
            return eduDesc;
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

        /**
         * Returns s_education only; education is read through getEducation.
         */
        public String getS_education() {
            return s_education;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getStartTime() {
            return startTime;
        }

        /**
         * Returns null until setUnified runs; no other code here writes unified.
         */
        public String getUnified() {
            return unified;
        }

        public String getUserId() {
            return userId;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setEduDesc(String eduDesc) {
            this.eduDesc = eduDesc;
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

        /**
         * Changes only s_education; education keeps its earlier value.
         */
        public void setS_education(String s_education) {
            this.s_education = s_education;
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
     * Internship entry, also Serializable and made only of String fields. As a static nested class
     * it can be created on its own as new OnlineBean.InternExpBean().
     */
    public static class InternExpBean implements Serializable{
        /**
         * addTime :
         * endTime :
         * entName :
         * id :
         * isHidden :
         * jobRes :
         * post :
         * resumeId :
         * startTime :
         * userId :
         */

        private String addTime;
        private String endTime;
        private String entName;
        private String id;
        /**
         * isHidden is a String rather than a boolean, so callers test its text; this class never
         * turns it into true or false.
         */
        private String isHidden;
        private String jobRes;
        private String post;
        private String resumeId;
        private String startTime;
        private String userId;

        public String getAddTime() {
            return addTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEntName() {
            return entName;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the raw text without converting it to a boolean.
         */
        public String getIsHidden() {
            return isHidden;
        }

        public String getJobRes() {
            return jobRes;
        }

        public String getPost() {
            return post;
        }

        public String getResumeId() {
            return resumeId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Stores any string, with no check against a fixed set of values.
         */
        public void setIsHidden(String isHidden) {
            this.isHidden = isHidden;
        }

        public void setJobRes(String jobRes) {
            this.jobRes = jobRes;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Project entry, Serializable like the education and internship types. It shares addTime,
     * startTime, endTime, resumeId and userId with them but no common supertype, so code handling
     * all three must treat each class separately.
     */
    public static class ProjectlistBean implements Serializable{
        /**
         * addTime :
         * endTime :
         * expType :
         * id :
         * proDes :
         * proName :
         * proPost :
         * resumeId :
         * startTime :
         * userId :
         */

        private String addTime;
        private String endTime;
        /**
         * expType is a plain String; this class gives its values no meaning and accepts any text.
         */
        private String expType;
        private String id;
        /**
         * proName also exists in EdulistBean; the two are unrelated fields of different classes.
         */
        private String proDes;
        private String proName;
        private String proPost;
        private String resumeId;
        private String startTime;
        private String userId;

        public String getAddTime() {
            return addTime;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Returns the stored text unchanged, or null if it was never set.
         */
        public String getExpType() {
            return expType;
        }

        public String getId() {
            return id;
        }

        public String getProDes() {
            return proDes;
        }

        public String getProName() {
            return proName;
        }

        public String getProPost() {
            return proPost;
        }

        public String getResumeId() {
            return resumeId;
        }

        /**
         * startTime and endTime are independent strings; nothing here checks that the end comes
         * after the start or that either parses as a date.
         */
        public String getStartTime() {
            return startTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExpType(String expType) {
            this.expType = expType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProDes(String proDes) {
            this.proDes = proDes;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public void setProPost(String proPost) {
            this.proPost = proPost;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Personal details, Serializable and made only of String fields, including userAge, birthYear
     * and workYears. Any arithmetic on those needs parsing by the caller, with null or non-numeric
     * text handled there.
     */
    public static class UserInfoBean implements Serializable{
        /**
         * asterism :
         * birthYear :
         * eduBackground :
         * fmtEduBackground :
         * livingCity :
         * livingCityCode :
         * stratTime :
         * stratWorkTime :
         * userAge :
         * userEmail :
         * userHeadPic :
         * userId :
         * userMobile :
         * userName :
         * userSex :
         * workYears :
         */

        private String asterism;
        private String birthYear;
        /**
         * eduBackground and fmtEduBackground are stored separately, so updating one leaves the
         * other unchanged.
         */
        private String eduBackground;
        private String fmtEduBackground;
        /**
         * livingCity and livingCityCode are likewise independent, so a caller changing the city
         * must set both.
         */
        private String livingCity;
        private String livingCityCode;
        /**
         * stratTime and stratWorkTime are two distinct fields with their names spelled as shown,
         * so callers must use these exact accessor names.
         */
        private String stratTime;
        private String stratWorkTime;
        /**
         * userAge is not computed from birthYear here; both are stored as given and can disagree.
         */
        private String userAge;
        private String userEmail;
        private String userHeadPic;
        private String userId;
        private String userMobile;
        private String userName;
        private String userSex;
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

        public String getStratWorkTime() {
            return stratWorkTime;
        }

        /**
         * Returns the stored age text; it is never recalculated.
         */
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

    /**
     * Job-seeking wishes for this resume, Serializable and made only of String fields. It carries
     * the same kinds of values as IntentPostBean but adds education, fmtEducation and signature
     * and lacks devId, postCatg and profe. The two classes share no supertype besides Object, so
     * values move between them only by copying field by field.
     */
    public static class WishInfoBean implements Serializable{
        /**
         * city :
         * cityName :
         * education :
         * fmtEducation :
         * fmtJobNature :
         * fmtSalary :
         * fmtUserJobStatus :
         * id :
         * jobNature :
         * major :
         * post :
         * postCatgCode :
         * salary :
         * schoolName :
         * userJobStatus :
         */

        private String signature;
        private String city;
        private String cityName;
        /**
         * education and fmtEducation, like the other fmt pairs below, are stored independently, so
         * nothing here turns a raw value into its formatted text.
         */
        private String education;
        private String fmtEducation;
        private String fmtJobNature;
        private String fmtSalary;
        private String fmtUserJobStatus;
        private String id;
        private String jobNature;
        private String major;
        private String post;
        private String postCatgCode;
        /**
         * salary is a String, so numeric handling is left to callers.
         */
        private String salary;
        private String schoolName;
        private String userJobStatus;

        /**
         * signature is not among the keys in the sample above. This returns the wish record's own
         * value, which is declared apart from OnlineBean's top-level signature, and the two never
         * sync.
         */
        public String getSignature() {
            return signature;
        }

        /**
         * Writes only this record's signature; OnlineBean.getSignature keeps returning its own
         * value.
         */
        public void setSignature(String signature) {
            this.signature = signature;
        }

        /**
         * Returns the city code field only; cityName is read separately.
         */
        public String getCity() {
            return city;
        }

        public String getCityName() {
            return cityName;
        }

        public String getEducation() {
            return education;
        }

        public String getFmtEducation() {
            return fmtEducation;
        }

        public String getFmtJobNature() {
            return fmtJobNature;
        }

        public String getFmtSalary() {
            return fmtSalary;
        }

        public String getFmtUserJobStatus() {
            return fmtUserJobStatus;
        }

        public String getId() {
            return id;
        }

        public String getJobNature() {
            return jobNature;
        }

        public String getMajor() {
            return major;
        }

        public String getPost() {
            return post;
        }

        public String getPostCatgCode() {
            return postCatgCode;
        }

        public String getSalary() {
            return salary;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getUserJobStatus() {
            return userJobStatus;
        }

        /**
         * Does not touch cityName, so the display name can go stale after this call.
         */
        public void setCity(String city) {
            this.city = city;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setFmtEducation(String fmtEducation) {
            this.fmtEducation = fmtEducation;
        }

        public void setFmtJobNature(String fmtJobNature) {
            this.fmtJobNature = fmtJobNature;
        }

        public void setFmtSalary(String fmtSalary) {
            this.fmtSalary = fmtSalary;
        }

        public void setFmtUserJobStatus(String fmtUserJobStatus) {
            this.fmtUserJobStatus = fmtUserJobStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJobNature(String jobNature) {
            this.jobNature = jobNature;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public void setPostCatgCode(String postCatgCode) {
            this.postCatgCode = postCatgCode;
        }

        /**
         * Leaves fmtSalary as it was, so a caller changing pay must also update the formatted text
         * if that text is shown.
         */
        public void setSalary(String salary) {
            this.salary = salary;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setUserJobStatus(String userJobStatus) {
            this.userJobStatus = userJobStatus;
        }
    }
}
