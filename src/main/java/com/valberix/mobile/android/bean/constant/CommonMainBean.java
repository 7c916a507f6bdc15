/*
 * Holds one list of key-and-text options for each form field, each list typed by its own empty
 * subclass of BaseConstantBean. The subclasses add nothing, so every entry has only key and value,
 * and a picker shows value through toString. A list that was never set stays null, so callers must
 * check it before use.
 */
package com.valberix.mobile.android.bean.constant;

import java.util.List;

/**
 * The option lists of the forms (company scale, welfare, nature, education, salary, experience, job status, sex, work nature).
 */
public class CommonMainBean {
    private List<CompScaleBeanX> compScale;

    public List<CompScaleBeanX> getCompScale() {
        return compScale;
    }

    public void setCompScale(List<CompScaleBeanX> compScale) {
        this.compScale = compScale;
    }
    private List<CompWealBean> compWeal;

    public List<CompWealBean> getCompWeal() {
        return compWeal;
    }

    public void setCompWeal(List<CompWealBean> compWeal) {
        this.compWeal = compWeal;
    }
    private List<EntpNatureBeanX> entpNature;

    public List<EntpNatureBeanX> getEntpNature() {
        return entpNature;
    }

    public void setEntpNature(List<EntpNatureBeanX> entpNature) {
        this.entpNature = entpNature;
    }
    /**
     * hrEducation and talEducation are two separate education lists, each filled on its own and of
     * its own type.
     */
    private List<HrEducationBean> hrEducation;

    public List<HrEducationBean> getHrEducation() {
        return hrEducation;
    }

    public void setHrEducation(List<HrEducationBean> hrEducation) {
        this.hrEducation = hrEducation;
    }
    /**
     * Key and value stay Strings; nothing here turns a salary range into numbers.
     */
    private List<SalaryRangeBeanX> salaryRange;

    public List<SalaryRangeBeanX> getSalaryRange() {
        return salaryRange;
    }

    public void setSalaryRange(List<SalaryRangeBeanX> salaryRange) {
        this.salaryRange = salaryRange;
    }
    private List<TalEducationBean> talEducation;

    public List<TalEducationBean> getTalEducation() {
        return talEducation;
    }

    public void setTalEducation(List<TalEducationBean> talEducation) {
        this.talEducation = talEducation;
    }
    private List<TalWorkExpBeanX> talWorkExp;

    public List<TalWorkExpBeanX> getTalWorkExp() {
        return talWorkExp;
    }

    public void setTalWorkExp(List<TalWorkExpBeanX> talWorkExp) {
        this.talWorkExp = talWorkExp;
    }
    /**
     * The field name userJobStatus differs from its element type UserJobBean; the getter and
     * setter follow the field name.
     */
    private List<UserJobBean> userJobStatus;

    public List<UserJobBean> getUserJobStatus() {
        return userJobStatus;
    }

    public void setUserJobStatus(List<UserJobBean> userJobStatus) {
        this.userJobStatus = userJobStatus;
    }
    private List<UserSexBean> userSex;

    public List<UserSexBean> getUserSex() {
        return userSex;
    }

    public void setUserSex(List<UserSexBean> userSex) {
        this.userSex = userSex;
    }
    private List<WorkNatureBeanX> workNature;

    public List<WorkNatureBeanX> getWorkNature() {
        return workNature;
    }

    public void setWorkNature(List<WorkNatureBeanX> workNature) {
        this.workNature = workNature;
    }

    /**
     * Each subclass below is empty. They are still distinct types, so a list of one kind can't be
     * assigned where another kind is expected.
     */
    public static class CompScaleBeanX extends BaseConstantBean {
    }
    public static class CompWealBean extends BaseConstantBean {
    }
    public static class EntpNatureBeanX extends BaseConstantBean {
    }
    public static class HrEducationBean extends BaseConstantBean {
    }
    public static class SalaryRangeBeanX extends BaseConstantBean {
    }
    public static class TalEducationBean extends BaseConstantBean {
    }
    public static class TalWorkExpBeanX extends BaseConstantBean {
    }
    public static class UserJobBean extends BaseConstantBean {
    }
    public static class UserSexBean extends BaseConstantBean {
    }
    public static class WorkNatureBeanX extends BaseConstantBean {
    }
}
