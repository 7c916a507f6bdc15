/*
 * Adds to OnlineBean the parts a preview shows: video, document resume, languages and
 * resumeAttach. Each nested class is Serializable so these parts can be serialized along with it.
 * Any part the data lacks stays null, so callers must check it before reading.
 */
package com.valberix.mobile.android.bean.onlineresume;

import java.io.Serializable;
import java.util.List;

/**
 * A resume as another user sees it: the online resume with its video, document resume and languages.
 */
public class PreViewResumeBean extends OnlineBean {
    private VideoBean video;
    private DocResumeBean docResume;
    private MyLangBeanX myLang;
    private String resumeAttach;

    public VideoBean getVideo() {
        return video;
    }

    public DocResumeBean getDocResume() {
        return docResume;
    }

    public MyLangBeanX getMyLang() {
        return myLang;
    }

    public String getResumeAttach() {
        return resumeAttach;
    }

    public static class VideoBean implements Serializable {
        private String videoPath;
        private String videoCover;

        public String getVideoPath() {
            return videoPath;
        }

        public String getVideoCover() {
            return videoCover;
        }
    }

    public static class DocResumeBean implements Serializable {
        private String docName;
        private String docPath;

        public String getDocName() {
            return docName;
        }

        public String getDocPath() {
            return docPath;
        }
    }

    /**
     * Languages arrive wrapped one level deep: the list is read as getMyLang().getMyLang(), and
     * either step may return null.
     */
    public static class MyLangBeanX implements Serializable {
        private List<MyLangBean> myLang;

        public List<MyLangBean> getMyLang() {
            return myLang;
        }

        /**
         * A type separate from SkillsBean.MyLangBean, although both hold only langName.
         */
        public static class MyLangBean implements Serializable {
            private String langName;

            public String getLangName() {
                return langName;
            }
        }
    }
}
