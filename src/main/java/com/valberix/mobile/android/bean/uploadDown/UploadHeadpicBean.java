/*
 * Carries the result of a head-picture upload: the picture's path and URL, a résumé document path
 * and a user id. All are plain Strings, and nothing checks or links them.
 */
package com.valberix.mobile.android.bean.uploadDown;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class UploadHeadpicBean extends Basebean {

    private String headPicPath;
    private String headPicUrl;
    /**
     * Kept apart from headPicPath, so setting the picture leaves this value unchanged.
     */
    private String resumeDocPath;
    private String userId;

    public String getHeadPicPath() {
        return headPicPath;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getResumeDocPath() {
        return resumeDocPath;
    }

    public String getUserId() {
        return userId;
    }

    public void setHeadPicPath(String headPicPath) {
        this.headPicPath = headPicPath;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setResumeDocPath(String resumeDocPath) {
        this.resumeDocPath = resumeDocPath;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
