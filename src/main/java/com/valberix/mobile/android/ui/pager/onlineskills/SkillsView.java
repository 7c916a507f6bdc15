package com.valberix.mobile.android.ui.pager.onlineskills;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.onlineresume.SkillsBean;

public interface SkillsView extends MvpView {

    /**
     * Called once the skill dictionary and the user's own skills have loaded.
     */
    void showSkills(SkillsBean skillsBean);

    /**
     * Called once the server has stored the chosen skills.
     */
    void onSaveSuccess();
}
