/*
 * Shows one interview invitation and lets the user accept or refuse it. start puts the arguments
 * into the launching intent. initView reads them back, sets the title and asks the presenter to
 * load the invitation, and the presenter calls showInterview with the result. showInterview fills
 * the text fields, replaces recruitId and interviewId with the loaded values, and decides whether
 * the two answer buttons appear. Clicks on those buttons, wired in initListener, send the current
 * interviewId and recruitId to the presenter, which closes the screen once the server replies.
 */
package com.valberix.mobile.android.ui.pager.Interview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import app.session.UserSession;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.toudiFeedback.InterViewBean;

//邀请面试
@NavigationBarStyle(showBack = true, titleText = "邀请面试")
public class InterviewActivity extends BaseActivity<InterviewPresenter> implements InterviewView {

    private static final String INTERVIEW_DATE_KEY = "interview_date";//面试传入参数
    private static final String RECRUIT_CHANCE_STATUS_KEY = "recruitChanceStatus";

    @BindView(R.id.post_name)
    TextView post_name;//面试职位
    @BindView(R.id.interview_time)
    TextView interview_time;//面试时间
    @BindView(R.id.contact_name)
    TextView contact_name;//联系人
    @BindView(R.id.contact_mobilenum)
    TextView contact_mobilenum;//联系方式
    @BindView(R.id.interview_location)
    TextView interview_location;//面试地点
    @BindView(R.id.interview_des)
    TextView interview_des;//面试说明
    @BindView(R.id.receive_interview)
    TextView receive_interview;//接受面试
    @BindView(R.id.refuse_interview)
    TextView refuse_interview;//拒绝面试
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    /**
     * Intent key for an optional title; when it is present and non-empty, it replaces the
     * annotation's title text in the navigation bar.
     */
    private static final String CALLBACK_TITLE_KEY = "callback_title";

    private String title;
    private static final String ID_KEY = "id";
    /**
     * Both ids start empty and are set first from the intent in initView, then from the loaded
     * bean in showInterview, so clicks after a successful load use the loaded values.
     */
    private String recruitId = "";
    private String interviewId = "";

    private String status;


    /**
     * The first argument is stored under INTERVIEW_DATE_KEY, which initView reads into recruitId,
     * and id is stored under ID_KEY, which initView reads into interviewId.
     */
    public static void start( String interviewId, String id,String title) {
        ActivityNavigator.startActivityConfigured(InterviewActivity.class, (intent) -> {
            intent.putExtra(INTERVIEW_DATE_KEY, interviewId);
            intent.putExtra(CALLBACK_TITLE_KEY, title);
            intent.putExtra(ID_KEY,id);
        });
    }

    @Override
    public void showInterview(InterViewBean interViewBean) {
        hideLoading();
        interviewId = interViewBean.getId();
        status=interViewBean.getStatus();
        // User type "1" never sees the answer buttons. For other users they appear only while
        // status is "0", and any other status hides them.
        if ("1".equals(UserSession.getUserType())) {
            receive_interview.setVisibility(View.GONE);
            refuse_interview.setVisibility(View.GONE);

        } else {
            if("0".equals(status)){
                receive_interview.setVisibility(View.VISIBLE);
                refuse_interview.setVisibility(View.VISIBLE);
            }else {
                receive_interview.setVisibility(View.GONE);
                refuse_interview.setVisibility(View.GONE);
            }
        }
        recruitId = interViewBean.getRecruitId();
        post_name.setText("面试职位：" + interViewBean.getPostName());
        interview_time.setText("面试时间：" + interViewBean.getIviewTime());
        contact_name.setText("联系人：" + interViewBean.getIviewContacts());
        contact_mobilenum.setText("联系方式：" + interViewBean.getIviewPhone());
        interview_location.setText("面试地点：" + interViewBean.getIviewPlace());
        interview_des.setText("面试说明：" + interViewBean.getRemarks());
    }

    @Override
    protected InterviewPresenter createPresenter() {
        return new InterviewPresenter(this);
    }

    /**
     * 初始化监听事件
     */
    @Override
    protected void initListener() {
        // Each handler reads the ids at click time, so it sends whatever showInterview last
        // stored.
        RxClickUtils.onClick((Object obj) -> acceptInterview(obj), receive_interview);
        RxClickUtils.onClick((Object obj) -> refuseInterview(obj), refuse_interview);
    }

    private void acceptInterview(Object obj) throws Exception {
        presenter.acceptInterview(this,interviewId,recruitId);
    }

    private void refuseInterview(Object obj) throws Exception {
        presenter.refuseInterview(this,interviewId,recruitId);

    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.activity_invitation_interview_layout);

        title = getIntent().getStringExtra(CALLBACK_TITLE_KEY);

        if (!TextUtils.isEmpty(title)) {
            navigationbar.setTitle(title);
        }
        recruitId = getIntent().getStringExtra(INTERVIEW_DATE_KEY);
        interviewId = getIntent().getStringExtra(ID_KEY);
        // The presenter hides this indicator on both success and failure, and showInterview hides
        // it again.
        showLoading();
        presenter.loadInterview(recruitId);

    }
}
