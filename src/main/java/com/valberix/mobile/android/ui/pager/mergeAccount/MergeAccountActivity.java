/*
 * Screen that gives the caller of start two ways forward with a phone number: make it the main
 * account, or drop the session and log in again by verification code. start stores the number in
 * the launching intent under MERGE_MOBILE_KEY, and the merge click reads it back from getIntent
 * and passes it on to SetMainAccountActivity. The other button clears the stored login keys,
 * finishes every activity on the stack and then launches the login page, in that order.
 */
package com.valberix.mobile.android.ui.pager.mergeAccount;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.SetMainAccount.SetMainAccountActivity;
import com.valberix.mobile.android.ui.pager.login.LoginByVerifyActivity;
import com.valberix.mobile.android.utils.ActivityStack;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import app.session.UserSession;

/*
账号合并页面
 */
@NavigationBarStyle(
        backgroundColor = R.color.white,
        leftSrc = R.mipmap.image_back_gray_row,
        titleColor = R.color.color333333,
        titleText = ""
)
public class MergeAccountActivity extends BaseActivity<MergeAccountPresenter> implements MergeAccountView {

    /**
     * Extra key shared by start, which writes the number, and onMergeClick, which reads it, so
     * both must use this same string.
     */
    private static final String MERGE_MOBILE_KEY = "merge_mobile";

    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;
    @BindView(R.id.btn_goto_merge_account)
    TextView btn_goto_merge_account;

    @BindView(R.id.btn_goto_mobile_login)
    TextView btn_goto_mobile_login;

    /**
     * 合并页面跳转
     * @param mobile
     */
    public static void start(String mobile) {
        // The navigator takes a callback that configures the intent, which is how the mobile
        // number is attached as an extra.
        ActivityNavigator.startActivityConfigured(
                MergeAccountActivity.class, intent -> intent.putExtra(MERGE_MOBILE_KEY, mobile));
    }

    /**
     * 创建Presenter层
     * @return
     */
    @Override
    protected MergeAccountPresenter createPresenter() {
        return new MergeAccountPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume rather than once, so the offset and light status bar mode hold
        // again each time this screen comes back to the front.
        NavigationBarUtils.setTransparentOffset(this, navigationBar);
        StatusBarUtils.setLightMode(this, true);
    }

    /**
     * 点击监听
     */
    @Override
    protected void initListener() {
        // Login keys are cleared before the activities are finished, so the relaunched login page
        // starts with no stored session.
        RxClickUtils.onClick(this::onMergeClick, btn_goto_merge_account);

        RxClickUtils.onClick(view -> {
            //清除所有登陆信息
            UserSession.clearLoginKeys();
            //结束所有之前打开的Activity
            ActivityStack.finishAllActivities();
            //重启到登陆页面
            LoginByVerifyActivity.launch();
        }, btn_goto_mobile_login);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_merge_account_layout);
    }

    //================== Click Event =====================

    /**
     * 设置绑定手机号为主账号，合并Merge
     * @param view
     * @throws Exception
     */
    private void onMergeClick(Object view) throws Exception {
        // Reads the number that start saved; if the activity was opened without that extra, null
        // is passed on.
        SetMainAccountActivity.start(getIntent().getStringExtra(MERGE_MOBILE_KEY));
    }
}
