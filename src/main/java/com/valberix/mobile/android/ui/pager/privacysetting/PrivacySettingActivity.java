/*
 * Shows a privacy screen with two mutually exclusive resume-visibility choices and three switches
 * for online, attachment and video resumes. The screen is seeded from a PrvicyInfoBean passed
 * under the "bean" intent extra. initView inflates the layout and calls loadPrivacySettings, which
 * sets the indicator images and switch states while the initializing flag suppresses saving. After
 * that, each switch change goes through updateSwitchStyle and each row click through
 * toggleResumeVisibility. Both call savePrivacySettings, which reads all four controls and sends
 * them through MineService.setPrivacy. The online and attachment switches are kept from both being
 * off at once.
 */
package com.valberix.mobile.android.ui.pager.privacysetting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import app.mine.api.MineService;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import net.norrevo.callback.ResponseCallback;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.mine.PrvicyInfoBean;

/**
 * The title given here is replaced in initView with the secret_manager string resource.
 */
@NavigationBarStyle(titleText = "隐私设置", showBack = true)
public class PrivacySettingActivity extends BaseActivity<PrivacySettingPresenter> implements PrivacySettingView {

    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;
    /**
     * Its state is sent as onlineResumeStatus, and it is paired with switch_file so that at least
     * one of the two stays on.
     */
    @BindView(R.id.switch_online)
    SwitchCompat switch_online;
    /**
     * Its state is sent as videoResumeStatus; unlike the other two switches it has no pairing
     * rule.
     */
    @BindView(R.id.switch_is_show)
    SwitchCompat switch_is_show;
    /**
     * Its state is sent as attachResumeStatus.
     */
    @BindView(R.id.switch_file)
    SwitchCompat switch_file;

    /**
     * Row whose indicator image, when visible, makes the save send resumeStatus "1".
     */
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.img_caned_search_)
    ImageView img_caned_search_;


    /**
     * Alternative row; its indicator is shown exactly when img_caned_search_ is hidden, which
     * makes the save send resumeStatus "0".
     */
    @BindView(R.id.rl_isShow_only)
    RelativeLayout rl_isShow_only;
    @BindView(R.id.img_isShow_only)
    ImageView img_isShow_only;

    /**
     * Mirrors whether img_caned_search_ is the visible indicator; toggleResumeVisibility flips it
     * and derives both images from it, so it must be set in step with them in loadPrivacySettings.
     */
    private boolean searchVisible;

    /**
     * True only while loadPrivacySettings writes the initial states, so updateSwitchStyle changes
     * drawables without saving.
     */
    private boolean initializing;
    /**
     * The switch handlers log their messages only once this is true, so the initial setChecked
     * calls stay silent.
     */
    private boolean settingsLoaded;

    /**
     * The bean travels as a Serializable extra under "bean", the key loadPrivacySettings reads
     * back; it must not be null, because loadPrivacySettings calls its getters directly.
     */
    public static void launch(final PrvicyInfoBean prvicyInfoBean) {
        ActivityNavigator.startActivityConfigured(PrivacySettingActivity.class, intent -> intent.putExtra("bean", prvicyInfoBean));
    }


    @Override
    protected PrivacySettingPresenter createPresenter() {
        return new PrivacySettingPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.actiivty_privacy_setting_layout);
        navigationBar.setTitle(ColorUtils.getString(R.string.secret_manager));
        // Seeds every control from the intent bean, with saving suppressed for the duration.
        loadPrivacySettings();
    }

    @Override
    protected void initListener() {
        // Every handler ends in updateSwitchStyle, so any user change after loading triggers a
        // save.
        switch_is_show.setOnCheckedChangeListener(this::onVideoSwitchChanged);
        switch_online.setOnCheckedChangeListener(this::onOnlineSwitchChanged);
        switch_file.setOnCheckedChangeListener(this::onFileSwitchChanged);
        // Both rows call the same toggle; a click only has an effect when the clicked row's own
        // indicator is hidden.
        RxClickUtils.onClick(o -> onSearchClicked(o), rl_search);
        RxClickUtils.onClick(o -> onShowOnlyClicked(o), rl_isShow_only);
    }


    private void loadPrivacySettings() {
        // Each status is compared with "1" by calling equals on the bean's value, so every getter
        // must return non-null; any other value, such as "0", counts as off.
        PrvicyInfoBean prvicyInfoBean = (PrvicyInfoBean) getIntent().getSerializableExtra("bean");
        if(prvicyInfoBean.getResumeStatus().equals("1")){
            searchVisible = true;
            img_caned_search_.setVisibility(View.VISIBLE);
            img_isShow_only.setVisibility(View.GONE);
        }else{
            searchVisible = false;
            img_caned_search_.setVisibility(View.GONE);
            img_isShow_only.setVisibility(View.VISIBLE);
        }
        // Set before setChecked so that a listener that is already attached reaches
        // updateSwitchStyle without saving.
        initializing = true;
        settingsLoaded = false;
        switch_online.setChecked(prvicyInfoBean.getOnlineResumeStatus().equals("1"));
        switch_file.setChecked(prvicyInfoBean.getAttachResumeStatus().equals("1"));
        switch_is_show.setChecked(prvicyInfoBean.getVideoResumeStatus().equals("1"));

        // Applied directly because setChecked notifies listeners only when the state actually
        // changes, so a value equal to the current state would otherwise keep the wrong drawables.
        updateSwitchStyle(switch_online,prvicyInfoBean.getOnlineResumeStatus().equals("1"));
        updateSwitchStyle(switch_file,prvicyInfoBean.getAttachResumeStatus().equals("1"));
        updateSwitchStyle(switch_is_show,prvicyInfoBean.getVideoResumeStatus().equals("1"));
        // Cleared only after all three switches are set, so every later change saves.
        initializing = false;
        settingsLoaded = true;
    }

    /**
     * Logs an open or hidden message only after loading, then restyles and saves.
     */
    private void onVideoSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && settingsLoaded) {
            Logger.e("您已对企业开放视频简历");
        } else if(settingsLoaded) {
            Logger.e("您已对企业隐藏视频简历");
        }
        updateSwitchStyle(switch_is_show, isChecked);
    }

    /**
     * Turning online off while attachment is off forces attachment on. Example: online on, file
     * off, the user turns online off. setChecked(true) fires onFileSwitchChanged, which logs,
     * restyles and saves with online "0" and file "1". This handler then skips its own log,
     * restyles online and saves the same values a second time.
     */
    private void onOnlineSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked && !switch_file.isChecked()) {
            switch_file.setChecked(true);
        } else if(isChecked && settingsLoaded) {
            Logger.e("您已开启在线简历投递方式");
        } else if(settingsLoaded){
            Logger.e("您已关闭在线简历投递方式");
        }
        updateSwitchStyle(switch_online, isChecked);
    }

    /**
     * Same rule as the online handler with the two switches swapped.
     */
    private void onFileSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked && !switch_online.isChecked()) {
            switch_online.setChecked(true);
        } else if(isChecked && settingsLoaded){
            Logger.e("您已开启附件简历投递方式");
        }else if(settingsLoaded){
            Logger.e("您已关闭附件简历投递方式");
        }
        updateSwitchStyle(switch_file, isChecked);
    }


    private void onSearchClicked(Object val) throws Exception {
        toggleResumeVisibility(img_caned_search_);
    }

    private void onShowOnlyClicked(Object val) throws Exception {
        toggleResumeVisibility(img_isShow_only);
    }

    /**
     * 保存隐私设置到服务端
     */
    private void savePrivacySettings() {
        // Values are read from the views at call time rather than from fields, and each one is
        // sent as "1" or "0".
        showLoading();
        String resumeStatus = img_caned_search_.getVisibility() == View.VISIBLE ? "1" : "0";
        String onlineResumeStatus = switch_online.isChecked() ? "1" : "0";
        String attachResumeStatus = switch_file.isChecked() ? "1" : "0";
        String videoResumeStatus = switch_is_show.isChecked() ? "1" : "0";
        // On success only the loading indicator is hidden; on error the screen is also closed.
        MineService.setPrivacy(resumeStatus, onlineResumeStatus, attachResumeStatus, videoResumeStatus, new ResponseCallback<HttpResult<Object>>() {
            @Override
            public void onNext(HttpResult<Object> objectHttpResult) {
                hideLoading();
            }
            @Override
            public void onError(int code, String message) {
                hideLoading();
                finish();
            }
        });
    }

    /**
     * 统一管理简历可见性开关（互斥）
     */
    private void toggleResumeVisibility(ImageView targetView) {
        // Clicking the row whose indicator is already visible sends nothing, so a repeated
        // selection costs no request.
        if (targetView.getVisibility() == View.VISIBLE) {
            return;
        }
        // 两个按钮互斥模式
        searchVisible = !searchVisible;
        // Example: searchVisible is true and the user clicks rl_isShow_only, whose image is
        // hidden. The flag becomes false, img_caned_search_ is hidden, img_isShow_only is shown,
        // and the save sends resumeStatus "0".
        img_caned_search_.setVisibility(searchVisible ? View.VISIBLE : View.GONE);
        img_isShow_only.setVisibility(searchVisible ? View.GONE : View.VISIBLE);
        savePrivacySettings();
    }


    private void updateSwitchStyle(SwitchCompat switchCompat,  boolean isChecked) {
        // Checked switches get the right-hand thumb and track, unchecked ones the left-hand pair;
        // this also runs during loading.
        if (isChecked) {
            switchCompat.setThumbResource(R.drawable.switch_right_thumb_checked);
            switchCompat.setTrackResource(R.drawable.switch_right_track);
        } else {
            switchCompat.setThumbResource(R.drawable.switch_left_thumb_checked);
            switchCompat.setTrackResource(R.drawable.switch_left_track);
        }

        // Skipped only inside loadPrivacySettings; everywhere else, restyling a switch also saves.
        if (!initializing) {
            savePrivacySettings();
        }
    }
}
