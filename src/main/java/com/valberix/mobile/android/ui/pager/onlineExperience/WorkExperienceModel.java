/*
 * Network side of the work-experience screen, giving WorkExperiencePresenter one Observable for
 * each ResumeApiCalls request it subscribes to.
 */
package com.valberix.mobile.android.ui.pager.onlineExperience;

import app.net.resume.ResumeApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Each method wraps one ResumeApiCalls request in an observable. The request is made inside the
 * lambda, so it runs once for each subscription, and EmitterCallback passes the result on.
 */
public class WorkExperienceModel implements MvpModel {

    Observable<HttpResult> createExperience(Map<String, String> content) {
        return Observable.create(subscriber -> {
            ResumeApiCalls.addEduExp(content, new EmitterCallback<>(subscriber));
        });
    }

    Observable<HttpResult> deleteExperienceRecord(String expId) {
        return Observable.create(subscriber -> {
            ResumeApiCalls.deleteProjectExp(expId, new EmitterCallback<>(subscriber));
        });
    }

    Observable<HttpResult> updateExperienceInfo(Map<String, String> map) {
        return Observable.create(subscriber -> {
            ResumeApiCalls.editProjectExp(map, new EmitterCallback<>(subscriber));
        });
    }

    Observable<HttpResult> deleteExperience(String momentId) {
        return Observable.create(subscriber -> {
            ResumeApiCalls.deleteEduExp(momentId, new EmitterCallback<>(subscriber));
        });
    }

    Observable<HttpResult> updateExperienceList(Map<String, String> map) {
        return Observable.create(subscriber -> {
            ResumeApiCalls.updateEduExp(map, new EmitterCallback<>(subscriber));
        });
    }

    /**
     * 创建工作经历信息
     */
    Observable<HttpResult> createExperienceInfo(Map<String, String> map) {
        // Receives the map built in saveExperience, with keys entName, post, startTime, endTime,
        // jobRes and isHidden.
        return Observable.create(subscriber -> {
            ResumeApiCalls.addJobExp(map, new EmitterCallback<>(subscriber));
        });
    }

    /**
     * 编辑工作经历
     */
    Observable<HttpResult> updateExperience(Map<String, String> map) {
        // Receives the same map as create, plus "id" taken from the bean being edited.
        return Observable.create(subscriber -> {
            ResumeApiCalls.updateJobExp(map, new EmitterCallback<>(subscriber));
        });
    }

    /**
     * 删除工作经历信息
     */
    Observable<HttpResult> deleteExperienceItem(String momentId) {
        // The id comes from the bean that startForEdit passed to the activity.
        return Observable.create(subscriber -> {
            ResumeApiCalls.deleteJobExp(momentId, new EmitterCallback<>(subscriber));
        });
    }
}
