/*
 * Holds the data for a résumé download. At the top level it keeps a file URL and the user's mobile
 * string. Two nested records sit under it, one for the attachment and one for the résumé document.
 * Every field is set and read through plain getters and setters with no checks, so a field never
 * set stays null. Both nested classes are static, so they can be built without an outer instance.
 * Each nested record has its own resumeId, and nothing here keeps the two in step.
 */
package com.valberix.mobile.android.bean.uploadDown;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class DownResumeBean extends Basebean {

    private String downfileUrl;
    /**
     * Set independently of resumeInfo; either may be null while the other is filled.
     */
    private ResumeAttachBean resumeAttach;
    private ResumeInfoBean resumeInfo;
    private String userMobile;

    public String getDownfileUrl() {
        return downfileUrl;
    }

    public ResumeAttachBean getResumeAttach() {
        return resumeAttach;
    }

    public ResumeInfoBean getResumeInfo() {
        return resumeInfo;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setDownfileUrl(String downfileUrl) {
        this.downfileUrl = downfileUrl;
    }

    public void setResumeAttach(ResumeAttachBean resumeAttach) {
        this.resumeAttach = resumeAttach;
    }

    public void setResumeInfo(ResumeInfoBean resumeInfo) {
        this.resumeInfo = resumeInfo;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Attachment record whose dates arrive as two separate Strings, fmtResumeDocDate and
     * resumeDocDate. No conversion links them here, so a caller changing one must set the other as
     * well.
     */
    public static class ResumeAttachBean {
        private String fmtResumeDocDate;
        private String resumeAttachName;
        private String resumeAttachPath;
        private String resumeDocDate;
        private String resumeId;

        public String getFmtResumeDocDate() {
            return fmtResumeDocDate;
        }

        public String getResumeAttachName() {
            return resumeAttachName;
        }

        public String getResumeAttachPath() {
            return resumeAttachPath;
        }

        public String getResumeDocDate() {
            return resumeDocDate;
        }

        public String getResumeId() {
            return resumeId;
        }

        public void setFmtResumeDocDate(String fmtResumeDocDate) {
            this.fmtResumeDocDate = fmtResumeDocDate;
        }

        public void setResumeAttachName(String resumeAttachName) {
            this.resumeAttachName = resumeAttachName;
        }

        public void setResumeAttachPath(String resumeAttachPath) {
            this.resumeAttachPath = resumeAttachPath;
        }

        public void setResumeDocDate(String resumeDocDate) {
            this.resumeDocDate = resumeDocDate;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }
    }

    /**
     * Document record with date, name, path and id, all plain Strings. Its resumeId is a separate
     * field from ResumeAttachBean's resumeId.
     */
    public static class ResumeInfoBean {
        private String docDate;
        private String docName;
        private String docPath;
        private String resumeId;

        public String getDocDate() {
            return docDate;
        }

        public String getDocName() {
            return docName;
        }

        public String getDocPath() {
            return docPath;
        }

        public String getResumeId() {
            return resumeId;
        }

        public void setDocDate(String docDate) {
            this.docDate = docDate;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        public void setDocPath(String docPath) {
            this.docPath = docPath;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

    }
}
