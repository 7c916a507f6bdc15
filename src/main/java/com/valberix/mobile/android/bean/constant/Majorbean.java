/*
 * Two levels of options: each MajorBean has a key, shown text and a list of SubmajorsBean, which
 * have no children of their own.
 */
package com.valberix.mobile.android.bean.constant;

import java.util.List;

/**
 * A subject with its majors and their sub-majors, each an option.
 */
public class Majorbean {
    private List<MajorBean> major;

    public List<MajorBean> getMajor() {
        return major;
    }

    public void setMajor(List<MajorBean> major) {
        this.major = major;
    }

    public static class MajorBean extends BaseConstantBean {
        private List<SubmajorsBean> submajors;

        public List<SubmajorsBean> getSubmajors() {
            return submajors;
        }

        public void setSubmajors(List<SubmajorsBean> submajors) {
            this.submajors = submajors;
        }

        /**
         * Leaf level, holding only the key and shown text.
         */
        public static class SubmajorsBean extends BaseConstantBean {
        }
    }
}
