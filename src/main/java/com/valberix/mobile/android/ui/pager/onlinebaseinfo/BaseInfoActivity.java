/*
 * Edits a resume's basic information: name, sex, birthday, work start time, city, education, phone
 * and email. start() passes a UserInfoBean as an intent extra, and initView fills each cell from
 * it, including the keys for sex, city and education. Tapping a cell opens a picker that writes
 * content and key back into the cell, or an editor whose result returns through onActivityResult.
 * The save button checks the cells in a fixed order, stops at the first missing value or a bad
 * email, and sends the rest to the presenter as a map. On success, onSaveSuccess stores the name
 * in the session, posts ResumeUpdatedEvent and closes the screen.
 */
package com.valberix.mobile.android.ui.pager.onlinebaseinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.session.UserSession;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.JsonUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.onlineresume.OnlineBean;
import com.valberix.mobile.android.ui.pager.autoComplateEmail.AutoComplateEmailActivity;
import com.valberix.mobile.android.ui.pager.onlineExperience.EditContentActivity;
import com.valberix.mobile.android.ui.pager.onlineResume.ResumeUpdatedEvent;
import com.valberix.mobile.android.ui.widget.picker.PickerUtils;
import com.valberix.mobile.android.ui.widget.selector.CommonSelector;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.views.WidgetEditOnlineResumeCell;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@NavigationBarStyle(titleText = "基本信息",titleColor = R.color.black,backgroundColor = R.color.white,leftSrc = R.mipmap.image_back_gray_row)
public class BaseInfoActivity extends BaseActivity<BaseInfoPresenter> implements BaseInfoView {

    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;
    @BindView(R.id.mc_user_name)
    WidgetEditOnlineResumeCell mc_user_name;
    @BindView(R.id.mc_user_sex)
    WidgetEditOnlineResumeCell mc_user_sex;
    @BindView(R.id.mc_user_birthday)
    WidgetEditOnlineResumeCell mc_user_birthday;
    @BindView(R.id.mc_user_work_time)
    WidgetEditOnlineResumeCell mc_user_work_time;
    @BindView(R.id.mc_live_city)
    WidgetEditOnlineResumeCell mc_live_city;
    @BindView(R.id.mc_edu)
    WidgetEditOnlineResumeCell mc_edu;
    @BindView(R.id.mc_user_phone)
    WidgetEditOnlineResumeCell mc_user_phone;
    @BindView(R.id.mc_user_email)
    WidgetEditOnlineResumeCell mc_user_email;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set before any cell field is used below.
        setContentView(R.layout.activity_baseinfo_layout);
        navigationBar.setTitle(ColorUtils.getString(R.string.base_info));
        navigationBar.addItem(new NavigationBar.NavigationItem(getString(R.string.save),ColorUtils.getColor(R.color.black)) {
            @Override
            public void onClick(View view) {
                // A fresh map is built on each tap; its keys are the request field names sent to
                // the presenter.
                Map<String, String> requestMap = new HashMap<>();
                String userName = mc_user_name.getContent();
                // checkNotEmpty returns true when the value is missing or still the placeholder,
                // so true means stop without saving.
                if (checkNotEmpty(userName,getString(R.string.name))){//姓名输入验证
                    return;
                }
                else {
                    requestMap.put("userName", userName);
                }

                // Sex, city and education are sent by key, not by the text shown in the cell. Sex is
                // checked by its text: its key is set ("1") even when no sex is stored.
                String userSex = mc_user_sex.getKey();

                if (checkNotEmpty(mc_user_sex.getContent(),getString(R.string.str_sex))) {//性别检查
                    return;
                }
                else {
                    requestMap.put("userSex", userSex);
                }

                String userBirthday = mc_user_birthday.getContent();
                if (checkNotEmpty(userBirthday,getString(R.string.birth))) {//输入验证
                    return;
                }
                else {
                    requestMap.put("birthYear", userBirthday);
                }



                // City is sent without a check, as whatever key the bean or the city picker last
                // set.
                String livingCity = mc_live_city.getKey();
                requestMap.put("livingCity",livingCity);

                String workTime = mc_user_work_time.getContent();
                if (checkNotEmpty(workTime,getString(R.string.choose_work_time))) {
                    return;
                }
                else {
                    requestMap.put("workTime", workTime);
                }

                // Education is checked by its key, so a cell that shows text but has an empty key
                // still blocks the save.
                String education = mc_edu.getKey();
                if (checkNotEmpty(education,getString(R.string.choose_education1))) {//输入验证
                    return;
                }
                else {
                    requestMap.put("eduBackground", education);
                }

                // Phone is sent as shown, with no check.
                String mobile = mc_user_phone.getContent();
                requestMap.put("userMobile",mobile);

                String email = mc_user_email.getContent();
                if(email.matches("^[A-Za-z0-9]([\\w\\._]*[a-zA-Z0-9])?@[A-Za-z0-9-_]+(\\.[A-Za-z0-9-_]+)*\\.([A-Za-z]{2,4})")){
                    requestMap.put("userEmail", mc_user_email.getContent());
                }
                else {
                    Logger.e("邮箱地址格式不正确，请重新填写");
                    return;
                }
                // Loading is hidden by the presenter's callbacks on both success and error; the
                // screen closes in onSaveSuccess.
                showLoading();
                presenter.saveInfo(requestMap);
            }
        });
        // Limits the email cell's content to 25 characters.
        mc_user_email.setContentLength(25);
        // The bean is read without a null check, so the screen has to be opened through start().
        OnlineBean.UserInfoBean userInfoBean = (OnlineBean.UserInfoBean) getIntent().getSerializableExtra(INFO_BEAN_KEY);
        Logger.log("resume   info=" + JsonUtils.toJson(userInfoBean));
        String userName = userInfoBean.getUserName();
        String userSex = userInfoBean.getUserSex();
        String userBirthday = userInfoBean.getBirthYear();
        String liveCiy = userInfoBean.getLivingCity();
        String workTime = userInfoBean.getStratTime();
        String phone = userInfoBean.getUserMobile();
        String email =userInfoBean.getUserEmail();
        String eduback = userInfoBean.getFmtEduBackground();
        if (!TextUtils.isEmpty(userName)) {
            mc_user_name.setContent(userName);
        }

        fillIfNotEmpty(mc_user_sex, userSex);
        // Sex key is "0" only when the stored text equals the male string; any other text,
        // including none, gives "1".
        if (ColorUtils.getString(R.string.male).equals(userSex)){
            mc_user_sex.setKey("0");
        }
        else {
            mc_user_sex.setKey("1");
        }

        fillIfNotEmpty(mc_user_birthday, userBirthday);

        fillIfNotEmpty(mc_live_city, liveCiy);
        // City and education keys are set straight from the bean even when their display text was
        // empty and not filled in.
        mc_live_city.setKey(userInfoBean.getLivingCityCode());

        fillIfNotEmpty(mc_edu, eduback);
        mc_edu.setKey(userInfoBean.getEduBackground());

        fillIfNotEmpty(mc_user_work_time, workTime);

        if (!TextUtils.isEmpty(phone)) {
            mc_user_phone.setContent(phone);
        }

        fillIfNotEmpty(mc_user_email, email);

    }

    private static String INFO_BEAN_KEY = "infobean";
    /**
     * The bean travels as a serializable extra under INFO_BEAN_KEY and is read back in initView.
     */
    public static void start(OnlineBean.UserInfoBean userInfoBean) {
        ActivityNavigator.startActivityConfigured(BaseInfoActivity.class,intent -> {intent.putExtra(INFO_BEAN_KEY,userInfoBean);});
    }

    @Override
    protected BaseInfoPresenter createPresenter() {
        return new BaseInfoPresenter(this);
    }

    /**
     * Returns true (invalid) for empty input or for the "choose" placeholder text, and logs the
     * hint followed by the "can not be empty" string. For example, an empty name logs the name
     * hint and returns true.
     */
    public boolean checkNotEmpty(String input, String hint) {
        if (TextUtils.isEmpty(input) || getString(R.string.choose).equals(input)) {
            Logger.e(hint + getString(R.string.can_not_empty));
            return true;
        }

        return false;
    }

    /**
     * An empty value leaves the cell's existing content in place.
     */
    public void fillIfNotEmpty(WidgetEditOnlineResumeCell itemView, String value) {
        if (!TextUtils.isEmpty(value)) {
            itemView.setContent(value);
        }
    }

    @Override
    protected void initListener() {
        // Name and phone open a text editor, email opens its own screen, and the rest open pickers
        // whose callbacks fill the cell.
        RxClickUtils.onClick(view -> showNameEditor(view), mc_user_name);
        RxClickUtils.onClick(view -> showPhoneEditor(view), mc_user_phone);
        RxClickUtils.onClick(view -> showSexPicker(view), mc_user_sex);
        RxClickUtils.onClick(view -> showBirthdayPicker(view), mc_user_birthday);
        RxClickUtils.onClick(view -> showWorkTimePicker(view), mc_user_work_time);
        RxClickUtils.onClick(view -> showLiveCityPicker(view), mc_live_city);
        RxClickUtils.onClick(view -> showEducationPicker(view), mc_edu);
        RxClickUtils.onClick(view -> showEmailEditor(view), mc_user_email);
    }

    private void showNameEditor(Object o) throws Exception {
        // Request codes 300 and 301 are the ones onActivityResult matches for name and phone.
        EditContentActivity.start(this, mc_user_name.getName(), mc_user_name.getContent(), 300);
    }

    private void showPhoneEditor(Object o) throws Exception {
        EditContentActivity.start(this, mc_user_phone.getName(), mc_user_phone.getContent(), 301);
    }

    private void showEducationPicker(Object o) throws Exception {
        // The education picker starts on a fixed default option, and its callback sets both
        // content and key.
        CommonSelector.getInstance().showEducation(this, viewHolder.getRootView(), "本科", this::setEducation);
    }

    private void showEmailEditor(Object o) throws Exception {
        // The email screen's answer is recognised by result code 102 alone, not by a request code.
        AutoComplateEmailActivity.launchForResult(this);
    }

    private void showSexPicker(Object view) throws Exception {
        CommonSelector.getInstance().showUserSex(this, viewHolder.getRootView(), this::setSex);
    }

    private void showBirthdayPicker(Object view) throws Exception {
        // The birthday picker always opens on 1995-01-01, not on the stored birthday.
        CommonSelector.getInstance().showYearMonthDayPicker(this, viewHolder.getRootView(), "1995", "01", "01", this::setBirthday);
    }

    private void showWorkTimePicker(Object view) throws Exception {
        // The picker opens on today's date. Calendar.MONTH counts from 0, hence the +1: in March
        // it gives 2, which becomes "3".
        Calendar c = Calendar.getInstance();

        CommonSelector.getInstance().showTitledDatePicker(this, viewHolder.getRootView(), "", String.valueOf(c.get(Calendar.YEAR)), String.valueOf(c.get(Calendar.MONTH) + 1), String.valueOf(c.get(Calendar.DAY_OF_MONTH)), this::setWorkTime);
    }

    private void showLiveCityPicker(Object view) throws Exception {
        PickerUtils.showCityPicker(this, this::setLiveCity);
    }

    /**
     * Pickers that return a key store it beside the text, since save sends education, sex and city
     * by key.
     */
    private void setEducation(String key, String value) {
        mc_edu.setContent(value);
        mc_edu.setKey(key);
    }

    private void setSex(String key, String value) {
        mc_user_sex.setContent(value);
        mc_user_sex.setKey(key);
    }

    /**
     * Birthday and work time pickers return only text, which save sends as it is.
     */
    private void setBirthday(String value) {
        mc_user_birthday.setContent(value);
    }

    private void setWorkTime(String value) {
        mc_user_work_time.setContent(value);
    }

    private void setLiveCity(String key, String value) {
        mc_live_city.setContent(value);
        mc_live_city.setKey(key);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are chosen by result code: 102 means email whatever the request, while 1002
        // with request 300 or 301 means name or phone.
        if (resultCode == 102) {//这个是emial填写回调
            if(data != null){
                String result = data.getStringExtra("value");
                mc_user_email.setContent(result);
            }
        } else if (resultCode == 1002 && requestCode == 300) {//这个是姓名填写回调
            String result = data.getStringExtra("value");
            mc_user_name.setContent(result);
        }
        else if (resultCode == 1002 && requestCode == 301) {//这个是电话填写回调
            String result = data.getStringExtra("value");
            mc_user_phone.setContent(result);
        }
    }


    @Override
    public void onSaveSuccess() {
        // The session name comes from the cell, not from the server reply.
        UserSession.setUsername(mc_user_name.getContent());
        // Posted before finish, so subscribers learn that the resume changed.
        EventBusHelper.post(new ResumeUpdatedEvent());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the navigation bar offset and the light status bar are applied
        // again after returning from editors and pickers.
        NavigationBarUtils.setTransparentOffset(this, navigationBar);
        StatusBarUtils.setLightMode(this, true);

    }
}
