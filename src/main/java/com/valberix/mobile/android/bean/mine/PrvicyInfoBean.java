/*
 * Carries four independent String fields, read and written only through plain getters and setters
 * that neither check nor convert values, so each field stays null until its setter runs and then
 * holds exactly the text it was given.
 */
package com.valberix.mobile.android.bean.mine;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.io.Serializable;

/**
 * Since this class is Serializable and declares no serialVersionUID, the JVM computes that id from
 * the class structure, so adding, removing or retyping a field stops instances serialized before
 * the change from reading back.
 */
public class PrvicyInfoBean extends Basebean implements Serializable{
    private String attachResumeStatus;
    private String onlineResumeStatus;
    private String resumeStatus;
    private String videoResumeStatus;

    public String getAttachResumeStatus() {
        return attachResumeStatus;
    }

    public String getOnlineResumeStatus() {
        return onlineResumeStatus;
    }

    public String getResumeStatus() {
        return resumeStatus;
    }

    public String getVideoResumeStatus() {
        return videoResumeStatus;
    }

    public void setAttachResumeStatus(String attachResumeStatus) {
        this.attachResumeStatus = attachResumeStatus;
    }

    public void setOnlineResumeStatus(String onlineResumeStatus) {
        this.onlineResumeStatus = onlineResumeStatus;
    }

    public void setResumeStatus(String resumeStatus) {
        this.resumeStatus = resumeStatus;
    }

    public void setVideoResumeStatus(String videoResumeStatus) {
        this.videoResumeStatus = videoResumeStatus;
    }
}
