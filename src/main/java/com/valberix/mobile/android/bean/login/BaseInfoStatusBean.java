/*
 * Holds two groups of string status flags, one under hrStSet and one under talStSet, each a nested
 * holder with plain getters and setters. Either group is null until its setter runs, so callers
 * must check the outer getter before reading any flag inside it.
 */
package com.valberix.mobile.android.bean.login;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class BaseInfoStatusBean extends Basebean {

    /**
     * Null unless setHrStSet has been called; getHrStSet returns this same instance, not a copy,
     * so changes made through it show up here.
     */
    private HrStSetBean hrStSet;
    private TalStSetBean talStSet;

    public HrStSetBean getHrStSet() {
        return hrStSet;
    }

    public TalStSetBean getTalStSet() {
        return talStSet;
    }

    public void setHrStSet(HrStSetBean hrStSet) {
        this.hrStSet = hrStSet;
    }

    public void setTalStSet(TalStSetBean talStSet) {
        this.talStSet = talStSet;
    }

    /**
     * Static nested type, so it can be created without an outer BaseInfoStatusBean. Its four flags
     * are Strings, so callers compare them by content, and each flag is null until set.
     */
    public static class HrStSetBean {

        private String entpCertPsSt;
        private String entpVdPsSt;
        private String gdeStep1St;
        private String gdeStep2St;

        public String getEntpCertPsSt() {
            return entpCertPsSt;
        }

        public String getEntpVdPsSt() {
            return entpVdPsSt;
        }

        public String getGdeStep1St() {
            return gdeStep1St;
        }

        public String getGdeStep2St() {
            return gdeStep2St;
        }

        public void setEntpCertPsSt(String entpCertPsSt) {
            this.entpCertPsSt = entpCertPsSt;
        }

        public void setEntpVdPsSt(String entpVdPsSt) {
            this.entpVdPsSt = entpVdPsSt;
        }

        public void setGdeStep1St(String gdeStep1St) {
            this.gdeStep1St = gdeStep1St;
        }

        public void setGdeStep2St(String gdeStep2St) {
            this.gdeStep2St = gdeStep2St;
        }
    }

    /**
     * Follows the same pattern as HrStSetBean but has three flags. Being static, it holds no
     * reference to the outer bean.
     */
    public static class TalStSetBean {

        private String hasAdtSt;
        private String hasCmptSt;
        private String hasGdeSt;

        public String getHasAdtSt() {
            return hasAdtSt;
        }

        public String getHasCmptSt() {
            return hasCmptSt;
        }

        public String getHasGdeSt() {
            return hasGdeSt;
        }

        public void setHasAdtSt(String hasAdtSt) {
            this.hasAdtSt = hasAdtSt;
        }

        public void setHasCmptSt(String hasCmptSt) {
            this.hasCmptSt = hasCmptSt;
        }

        public void setHasGdeSt(String hasGdeSt) {
            this.hasGdeSt = hasGdeSt;
        }
    }
}
