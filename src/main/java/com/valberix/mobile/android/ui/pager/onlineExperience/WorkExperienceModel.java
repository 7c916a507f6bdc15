package com.valberix.mobile.android.ui.pager.onlineExperience;

import app.net.resume.ResumeApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.HttpSubscriber;

import io.reactivex.w;

import java.util.Map;

/**
 * Each method wraps one ResumeApiCalls request in an observable. The request is made inside the
 * lambda, so it runs once for each subscription, and HttpSubscriber passes the result on.
 */
public class WorkExperienceModel implements MvpModel {

    w<HttpResult> createExperience(Map<String, String> content) {
        return w.V0(subscriber -> {
            ResumeApiCalls.addEduExp(content, new HttpSubscriber<>(subscriber));
        });
    }

    w<HttpResult> deleteExperienceRecord(String expId) {
        return w.V0(subscriber -> {
            ResumeApiCalls.deleteProjectExp(expId, new HttpSubscriber<>(subscriber));
        });
    }

    w<HttpResult> updateExperienceInfo(Map<String, String> map) {
        return w.V0(subscriber -> {
            ResumeApiCalls.editProjectExp(map, new HttpSubscriber<>(subscriber));
        });
    }

    w<HttpResult> deleteExperience(String momentId) {
        return w.V0(subscriber -> {
            ResumeApiCalls.deleteEduExp(momentId, new HttpSubscriber<>(subscriber));
        });
    }

    w<HttpResult> updateExperienceList(Map<String, String> map) {
        return w.V0(subscriber -> {
            ResumeApiCalls.updateEduExp(map, new HttpSubscriber<>(subscriber));
        });
    }

    /**
     * 创建工作经历信息
     */
    w<HttpResult> createExperienceInfo(Map<String, String> map) {
        // Used by the editor in add mode.
        return w.V0(subscriber -> {
            ResumeApiCalls.addJobExp(map, new HttpSubscriber<>(subscriber));
        });
    }

    /**
     * 编辑工作经历
     */
    w<HttpResult> updateExperience(Map<String, String> map) {
        // Used by the editor in edit mode. The map carries the entry id.
        return w.V0(subscriber -> {
            ResumeApiCalls.updateJobExp(map, new HttpSubscriber<>(subscriber));
        });
    }

    /**
     * 删除工作经历信息
     */
    w<HttpResult> deleteExperienceItem(String momentId) {
        // Used by the editor's delete button.
        return w.V0(subscriber -> {
            ResumeApiCalls.deleteJobExp(momentId, new HttpSubscriber<>(subscriber));
        });
    }
}
