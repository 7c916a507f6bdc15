/*
 * Wraps the two skill network calls in Observables that do nothing until subscribed. Each
 * subscription issues one request, and EmitterCallback passes its answer or error to the
 * subscriber.
 */
package com.valberix.mobile.android.ui.pager.onlineskills;

import app.net.resume.ResumeApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.onlineresume.SkillsBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class SkillsModel implements MvpModel {
    /**
     * Fetches both the full skill list and the resume's own skills in one SkillsBean, which
     * showSkills splits.
     */
    Observable<SkillsBean> loadSkills() {//加载技能
        return Observable.create(new ObservableOnSubscribe<SkillsBean>() {
            @Override
            public void subscribe(ObservableEmitter<SkillsBean> subscriber) throws Exception {
                ResumeApiCalls.getLangList(new EmitterCallback<>(subscriber));
            }
        });
    }

    /**
     * Sends the joined name string as built by the save item, for example "Java,Go,", unchanged to
     * addLang.
     */
    Observable<HttpResult> saveSkill(String langname)//保存技能
    {
        return Observable.create(new ObservableOnSubscribe<HttpResult>() {
            @Override
            public void subscribe(ObservableEmitter<HttpResult> subscriber) {
                ResumeApiCalls.addLang(langname, new EmitterCallback<>(subscriber));
            }
        });
    }
}
