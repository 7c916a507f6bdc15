/*
 * Connects the skills screen to its model. loadSkills fills the screen through showSkills, and
 * saveSkill reports success through onSaveSuccess, which closes it. Both requests go through the
 * base presenter's subscribe, and every outcome hides the loading dialog, whether or not a reply
 * arrived.
 */
package com.valberix.mobile.android.ui.pager.onlineskills;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.onlineresume.SkillsBean;

public class SkillsPresenter extends MvpPresenter<SkillsView, SkillsModel> {
    public SkillsPresenter(SkillsView skillsView) {
        super(skillsView);
    }

    @Override
    protected SkillsModel createModel() {
        return new SkillsModel();
    }

    /**
     * Started from initView right after showLoading; the labels appear only when a reply arrives,
     * and a failure leaves the bottom layout without labels.
     */
    public void loadSkills() {
        subscribe(model.loadSkills(), new RxSubscriber<SkillsBean>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(SkillsBean skillsBean) {
                view.hideLoading();
                view.showSkills(skillsBean);
            }
        });
    }

    /**
     * On success the result is logged and the view is told through onSaveSuccess.
     */
    public void saveSkill(String langname) {
        subscribe(model.saveSkill(langname), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {
                // The error code and message are dropped, so on failure the screen stays open with
                // the user's selection and shows no message from this path.
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("技能添加成功");
                view.onSaveSuccess();
            }
        });
    }


}
