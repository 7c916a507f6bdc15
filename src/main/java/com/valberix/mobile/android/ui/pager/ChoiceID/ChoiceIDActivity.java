/*
 * Lets the user choose between job seeker and recruiter. Each choice stores the user type in
 * UserSession, marks its own button selected and clears the other. It then opens verification-code
 * login if that role's guide flag is set in preferences. Otherwise it starts the guide screen for
 * that role: "C" for seekers, "B" for recruiters.
 */
package com.valberix.mobile.android.ui.pager.ChoiceID;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.PreferenceUtils;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.guide.GuideActivity;
import com.valberix.mobile.android.ui.pager.login.LoginByVerifyActivity;
import com.valberix.mobile.android.utils.ActivityStack;

import app.session.UserSession;

public class ChoiceIDActivity extends BaseActivity {
    @BindView(R.id.job_wanted)
    LinearLayout job_wanted;
    @BindView(R.id.recruit)
    LinearLayout recruit;



    /**
     * 求职
     */
    private void selectJobWanted(Object o) throws Exception {
        // 0 是求职者
        UserSession.setUserType("0");
        job_wanted.setSelected(true);
        recruit.setSelected(false);

        if(PreferenceUtils.getBoolean(R.string.key_guide_c)) {
            navigateToLogin();
        }else{
            GuideActivity.startWithGuideId("C");
        }

    }

    /**
     * 求才
     */
    private void selectRecruit(Object o) throws Exception {
        // 1 是招聘者
        UserSession.setUserType("1");
        recruit.setSelected(true);
        job_wanted.setSelected(false);

        if(PreferenceUtils.getBoolean(R.string.key_guide_b)) {
            navigateToLogin();
        }else{
            GuideActivity.startWithGuideId("B");
        }
    }

    private void navigateToLogin() {
        LoginByVerifyActivity.launch();
    }

    /**
     * Finishes every activity on the stack before starting this one, so the choice screen is left
     * alone; the intent configurer adds nothing.
     */
    public static void launch() {
        ActivityStack.finishAllActivities();
        ActivityNavigator.startActivityConfigured(ChoiceIDActivity.class, intent -> {
        });
    }

    @Override
    protected void initListener() {
        // Each handler receives the emitted click object from RxClickUtils and does not use it.
        RxClickUtils.onClick(o -> selectJobWanted(o), job_wanted);
        RxClickUtils.onClick(o -> selectRecruit(o), recruit);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_id_layout);
        setupViews();
    }





    /**
     * No presenter is created; this screen uses no model.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    private void setupViews() {

    }





    /**
     * The back action is overridden with an empty body.
     */
    @Override
    protected void onBackAction() {
    }
}
