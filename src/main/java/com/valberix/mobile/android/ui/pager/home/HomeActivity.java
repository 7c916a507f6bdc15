/*
 * Main tabbed screen of the app. initView registers for language events and for a logout
 * broadcast, then builds a fragment list and matching bottom tabs. User type "1" gets three tabs
 * (home, job fair, mine); any other type gets four (home, find job, fair, mine). onTabSelected
 * swaps fragments by hiding the current one and adding or showing the chosen one. It also blocks
 * the mine tab behind a login prompt when no user id is stored, and logs an analytics event per
 * tab. The static helpers decide where to go after login.
 */
package com.valberix.mobile.android.ui.pager.home;

import com.talnodor.martian.utils.PreferenceUtils;
import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.api.AccountService;
import app.session.AppKeys;
import app.session.UserSession;
import app.mine.MineFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import net.norrevo.callback.ResponseCallback;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.SettingLanguageEventBus;
import com.valberix.mobile.android.bean.login.BaseInfoStatusBean;
import com.valberix.mobile.android.ui.pager.findjobandjobfair.FindJobFragment;
import com.valberix.mobile.android.ui.pager.findjobandjobfair.JobFairFragment;
import com.valberix.mobile.android.ui.pager.homepager.HomeBPagerFragment;
import com.valberix.mobile.android.ui.pager.homepager.HomeCPagerFragment;
import com.valberix.mobile.android.ui.pager.mineC.MineCFragment;
import com.valberix.mobile.android.ui.pager.prefectBaseInfo.BLogoPrefectBastInfoActivity;
import com.valberix.mobile.android.ui.pager.prefectBaseInfo.CLogoPrefectBastInfoActivity;
import com.valberix.mobile.android.utils.ActivityStack;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    private FragmentManager fragmentManager;
    private BottomNavigationItem homeTabItem;
    private BottomNavigationItem findJobTabItem;
    private BottomNavigationItem mineTabItem;
    /**
     * The fragment now on screen. onTabSelected hides it before showing another, and uses its list
     * index to move the bar back when a tab is refused.
     */
    private Fragment currentFragment = null;
    /**
     * Tab fragments in bottom-bar order, so a tab position is also an index into this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    public static int tabPosition = 0;
    /**
     * Time of the last back press in milliseconds, used by onKeyDown for its two-second exit
     * window; 0 means there has been no press yet.
     */
    private long lastBackPressedTime = 0;
    private BottomNavigationBar bottomBar;
    private FrameLayout contentFrame;
    private HomeCPagerFragment homeCFragment;
    private HomeBPagerFragment homeBFragment;
    private FindJobFragment findJobFragment;
    private JobFairFragment jobFairFragment;
    private MineFragment mineBFragment;
    private MineCFragment mineFragment;
    /**
     * Kept so onDestroy can unregister the receiver that initView registered.
     */
    private LoginOutRevecive loginOutReceiver;

    /**
     * Reads fragments.get(0), so it must run after the list is filled. commitAllowingStateLoss
     * lets the commit go ahead even if state was already saved.
     */
    private void setupInitialFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, fragments.get(0));
        transaction.show(fragments.get(0));
        transaction.commitAllowingStateLoss();
        currentFragment = fragments.get(0);
    }

    public static void launch() {
        ActivityStack.clearStack();
        //启动新活动
        ActivityNavigator.startActivityConfigured(HomeActivity.class, intent -> {
        });
    }

    /**
     * Routes by auth status. For a user type other than "1", a talent guide flag of "0" opens the
     * C profile form. For type "1", an HR step-one flag of "0" opens the B profile form. Any other
     * flag value, or any request error, opens the home screen.
     */
    public static void checkProfileAndNavigate() {
        AccountService.getAuthStatus(new ResponseCallback<BaseInfoStatusBean>() {
            @Override
            public void onNext(BaseInfoStatusBean hasBaseInfoBean) {
                if (!AppKeys.getUserType().equals("1")) {

                    if (hasBaseInfoBean.getTalStSet().getHasGdeSt().equals("0")) {
                        //完善基础信息
                        CLogoPrefectBastInfoActivity.launch();
                    } else {
                        launch();
                    }
                } else {
                    if (hasBaseInfoBean.getHrStSet().getGdeStep1St().equals("0")) {
                        //完善基础信息
                        BLogoPrefectBastInfoActivity.start();
                    } else {
                        launch();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                launch();
            }
        });
    }

    /**
     * Moves the bar only when isC is true; otherwise the call does nothing.
     */
    public void selectChildTab(int parentFragmentPosition, boolean isC) {
        if (isC)
            bottomBar.selectTab(parentFragmentPosition);
    }


    /**
     * Empty override replaces the base back action; back presses are handled in onKeyDown instead.
     */
    @Override
    protected void onBackAction() {

    }

    @Override
    public void onTabSelected(int position) {
        // Without a stored user id, the mine tab is refused: position 3 for non-"1" users,
        // position 2 for "1" users. The prompt is shown and the bar goes back to the current
        // fragment's index, passing false so onTabSelected is not fired again. For example, on
        // home, a tap on tab 3 returns the bar to 0.
        if (position == 3 && !"1".equals(UserSession.getUserType()) && TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
            // 如果是求职者跳我的页面的时候如果没有登录
            DialogUtils.showLoginPrompt(this);
            bottomBar.selectTab(fragments.indexOf(currentFragment), false);

            return;
        } else if(position == 2 && "1".equals(UserSession.getUserType()) && TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))){
            DialogUtils.showLoginPrompt(this);
            bottomBar.selectTab(fragments.indexOf(currentFragment), false);

            return;
        }



        // A transaction runs only when the chosen fragment differs from the current one. The
        // current fragment is hidden, and the new one is added the first time or just shown
        // afterwards. Each fragment is therefore added to the container once and keeps its views
        // between switches.
        if (currentFragment != fragments.get(position)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!fragments.get(position).isAdded()) {
                ft.hide(currentFragment).add(R.id.content, fragments.get(position)).commitAllowingStateLoss();
            } else {
                ft.hide(currentFragment).show(fragments.get(position)).commitAllowingStateLoss();
            }
        }
        // Set even when the fragment did not change, so later indexOf lookups match the selected
        // tab.
        currentFragment = fragments.get(position);

        // Each position logs a different analytics event id for "1" users and for others. Position
        // 1 for non-"1" users also reloads the find-job fragment.
        if (position == 0) {
            //运营统计
            if (UserSession.getUserType().equals("1")) {//b
                MobclickAgent.onEvent(this, "20001");
            } else {
                MobclickAgent.onEvent(this, "10001");
            }
            StatusBarUtils.setLightMode(this, true);
        } else if (position == 1) {
            //运营统计
            if (UserSession.getUserType().equals("1")) {//b
                MobclickAgent.onEvent(this, "20002");
            } else {
                findJobFragment.reloadContext();
                MobclickAgent.onEvent(this, "10002");
            }
        } else if (position == 2 && !"1".equals(UserSession.getUserType())) {
            MobclickAgent.onEvent(this, "10006");

        } else if (position == 2 && "1".equals(UserSession.getUserType())) {

            // For "1" users position 2 is the mine tab; after the login check it logs an event and
            // refreshes the mine fragment's data.
            if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
                DialogUtils.showLoginPrompt(this);

                return;
            }
            //企业  运营统计
            if (UserSession.getUserType().equals("1")) {//b
                MobclickAgent.onEvent(this, "20003");
                if (mineBFragment != null) {
                    mineBFragment.refreshData();
                }
            }
            StatusBarUtils.setLightMode(this, true);

        } else if (position == 3) {
            //运营统计

            if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
                // Position 3 exists only in the four-tab layout of non-"1" users. With a stored
                // user id it loads the mine fragment's unread count and logs an event.
                DialogUtils.showLoginPrompt(this);

                return;
            }

            if (mineFragment != null) {
                if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
                    DialogUtils.showLoginPrompt(this);

                    return;
                }
                mineFragment.loadUnreadCount();
            }
            MobclickAgent.onEvent(this, "10003");
        }
        // The light status bar mode is applied after every switch that was not refused.
        StatusBarUtils.setLightMode(this, true);
    }

    /**
     * Receiver for the logout action. It clears the stored login keys, then shows a login prompt.
     * Cancelling the prompt while tab 2 is selected moves the bar to tab 0, which runs the normal
     * tab switch.
     */
    public class LoginOutRevecive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("valberix_login_out")) {
                UserSession.clearLoginKeys();

                DialogUtils.showLoginPromptWithCallback(context, new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                        // Tab 2 is the mine tab for "1" users and the fair tab for others.
                        if (bottomBar.getCurrentSelectedPosition() == 2) {
                            bottomBar.selectTab(0);
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs on the main thread when a language change event arrives. It applies the saved language
     * and recreates the activity, so all views are rebuilt with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UIRefresh(SettingLanguageEventBus settingLanguageReq) {
        applyLanguage(PreferenceUtils.getString(R.string.language));
        recreate();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 with RESULT_OK goes to whichever home fragment initView created for this
        // user type, since the other home field stays null. All other results go to a mine
        // fragment chosen by user type.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (homeCFragment != null) {
                homeCFragment.onActivityResult(requestCode, resultCode, data);
            } else {
                homeBFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if ("1".equals(UserSession.getUserType())) {
            if (mineFragment != null) {
                mineBFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (mineFragment != null) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initView.
        if (loginOutReceiver != null) {
            unregisterReceiver(loginOutReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The first back press shows a toast and records the time. A second press within 2000
            // ms ends the process with System.exit(0). For example, presses at 0 and 1500 ms exit,
            // while presses at 0 and 2500 ms only show the toast again.
            if (System.currentTimeMillis() - lastBackPressedTime > 2000) {
                Toast.makeText(getApplicationContext(), R.string.next_exit_system, Toast.LENGTH_SHORT).show();
                lastBackPressedTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // Returning true consumes the back key, so the default handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * super is not called, so nothing is written into outState here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, since other screens may have changed the status bar mode.
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_home_layout);
        // Registers UIRefresh for EventBus events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        loginOutReceiver = new LoginOutRevecive();
        //注册 BroadcastReceiver
        IntentFilter filterLoginIn = new IntentFilter();
        filterLoginIn.addAction("valberix_login_out");
        // The receiver listens only for the "valberix_login_out" action and is unregistered in
        // onDestroy.
        registerReceiver(loginOutReceiver, filterLoginIn);

        fragmentManager = getSupportFragmentManager();
        // The list is emptied before filling, so fragment indices line up with the tab items added
        // below.
        fragments.clear();
        bottomBar = (BottomNavigationBar) findViewById(R.id.bottom_bar);
        contentFrame = (FrameLayout) findViewById(R.id.content);

        bottomBar.setMode(1);
        bottomBar.setBackgroundStyle(1);
        bottomBar.setTabSelectedListener(this);
        bottomBar.setActiveColor(R.color.color_activity_blue_bg).setInActiveColor(R.color.colorb2b2b2);

        // Only the home fragment for the current user type is created. onActivityResult relies on
        // the other one staying null to pick its target.
        if (!UserSession.getUserType().equals("1") && homeCFragment == null) {
            homeCFragment = new HomeCPagerFragment();
        } else if (UserSession.getUserType().equals("1") && homeBFragment == null) {
            homeBFragment = new HomeBPagerFragment();
        }

        if (mineBFragment == null) {
            mineBFragment = new MineFragment();
        }
        if (mineFragment == null) {
            mineFragment = new MineCFragment();
        }
        if (findJobFragment == null) {
            findJobFragment = new FindJobFragment();
        }
        if (jobFairFragment == null) {
            jobFairFragment = new JobFairFragment();
        }

        // The fragments are added in the same order as the tab items after them, because tab
        // positions index the list.
        if ("1".equals(UserSession.getUserType())) {
            //b
            fragments.add(homeBFragment);
            fragments.add(jobFairFragment);
            fragments.add(mineBFragment);
            bottomBar.addItem(new BottomNavigationItem(R.drawable.tab_icon_home_selected, getString(R.string.main_home)).setInactiveIcon(ColorUtils.getDrawable(R.drawable.tab_icon_home_default)))
                    .addItem(new BottomNavigationItem(R.drawable.tab_icon_job_fair, getString(R.string.live_fair)).setInactiveIcon(ColorUtils.getDrawable(R.drawable.tab_icon_job_fair_default)))
                    .addItem(new BottomNavigationItem(R.drawable.tab_icon_personal_center, getString(R.string.mine)).setInactiveIcon(ColorUtils.getDrawable(R.drawable.tab_icon_personal_center_default)))
                    .setFirstSelectedPosition(0).initialise();
        } else {
            //c
            fragments.add(homeCFragment);
            fragments.add(findJobFragment);
            fragments.add(jobFairFragment);
            fragments.add(mineFragment);
            bottomBar.addItem(new BottomNavigationItem(R.drawable.tab_icon_home_selected, getString(R.string.main_home)).setInactiveIcon(ColorUtils.getDrawable(R.drawable.tab_icon_home_default)))
                    .addItem(new BottomNavigationItem(R.drawable.tab_icon_work_selected, getString(R.string.find_job)).setInactiveIcon(ColorUtils.getDrawable(R.drawable.tab_icon_work_default)))
                    .addItem(new BottomNavigationItem(R.drawable.tab_icon_job_fair, getString(R.string.live_pin)).setInactiveIcon(ColorUtils.getDrawable(R.drawable.tab_icon_job_fair_default)))
                    .addItem(new BottomNavigationItem(R.drawable.tab_icon_personal_center, getString(R.string.mine)).setInactiveIcon(ColorUtils.getDrawable(R.drawable.tab_icon_personal_center_default)))
                    .setFirstSelectedPosition(0).initialise();
        }

        // Runs once the list and the tabs exist, and shows the fragment for the first selected
        // position 0.
        setupInitialFragment();

        // 动态权限
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> granted.booleanValue());


    }
}
