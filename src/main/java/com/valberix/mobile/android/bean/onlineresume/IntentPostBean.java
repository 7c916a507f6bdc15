/*
 * Holds a job-seeking intent as sixteen string fields covering place, pay, job type, study
 * subject, school and status, with one getter and one setter per field. Values pass through
 * untouched: setters store what they get and getters hand it back, so null stays null and no field
 * is parsed or checked.
 */
package com.valberix.mobile.android.bean.onlineresume;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class IntentPostBean extends Basebean{


    /**
     * city : 110000
     * cityName : 北京(区县) 全市 北京
     * devId :
     * fmtJobNature : 全职
     * fmtSalary : 5000-8000
     * fmtUserJobStatus :
     * id :
     * jobNature : 1
     * major : 物理化学
     * post : java开发工程师
     * postCatg : IT类
     * postCatgCode : 0102
     * profe : 理工学
     * salary : 3
     * schoolName : 北京大学
     * userJobStatus :
     */

    private String city;
    /**
     * city and cityName are stored independently, so changing the code through setCity leaves the
     * display name as it was; a caller updating one must set the other too.
     */
    private String cityName;
    private String devId;
    /**
     * Each fmt-prefixed field sits beside a raw counterpart (fmtJobNature with jobNature,
     * fmtSalary with salary, fmtUserJobStatus with userJobStatus). The sample above pairs salary 3
     * with fmtSalary 5000-8000, so the two hold different forms, and neither is derived from the
     * other here.
     */
    private String fmtJobNature;
    private String fmtSalary;
    private String fmtUserJobStatus;
    private String id;
    private String jobNature;
    private String major;
    private String post;
    private String postCatg;
    /**
     * postCatgCode and postCatg likewise travel as separate code and label strings, with nothing
     * linking them.
     */
    private String postCatgCode;
    private String profe;
    /**
     * salary is a String even where its sample is numeric, so any arithmetic or comparison needs
     * parsing by the caller, with null and non-numeric text handled there.
     */
    private String salary;
    private String schoolName;
    private String userJobStatus;

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDevId() {
        return devId;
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

    public String getPostCatg() {
        return postCatg;
    }

    public String getPostCatgCode() {
        return postCatgCode;
    }

    public String getProfe() {
        return profe;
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

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDevId(String devId) {
        this.devId = devId;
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

    public void setPostCatg(String postCatg) {
        this.postCatg = postCatg;
    }

    public void setPostCatgCode(String postCatgCode) {
        this.postCatgCode = postCatgCode;
    }

    public void setProfe(String profe) {
        this.profe = profe;
    }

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
