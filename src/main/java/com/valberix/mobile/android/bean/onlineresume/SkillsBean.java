/*
 * Two lists from the same data: allLang offers every language with its selection flag, and myLang
 * holds the ones picked.
 */
package com.valberix.mobile.android.bean.onlineresume;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;
import java.io.Serializable;
import java.util.List;

/**
 * The languages a user can pick and the ones picked.
 */
public class SkillsBean extends Basebean {
    private List<AllLangBean> allLang;
    private List<MyLangBean> myLang;

    public List<AllLangBean> getAllLang() {
        return allLang;
    }

    public List<MyLangBean> getMyLang() {
        return myLang;
    }

    public static class AllLangBean implements Serializable {
        private String langName;
        /**
         * isSelect is a String, not a boolean, so callers compare text; nothing here checks its
         * values.
         */
        private String isSelect;

        public String getLangName() {
            return langName;
        }

        public String getIsSelect() {
            return isSelect;
        }
    }

    public static class MyLangBean implements Serializable {
        private String langName;

        public String getLangName() {
            return langName;
        }
    }
}
