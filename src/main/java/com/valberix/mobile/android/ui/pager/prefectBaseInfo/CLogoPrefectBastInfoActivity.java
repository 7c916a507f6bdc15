/*
 * Shows and saves a user's basic resume profile: name, sex, birthday, education, work start time,
 * city, school, major, phone and email. initView builds the form, fills the cells list in a fixed
 * order, then loadPrefectInfo fetches the stored profile through MineService and writes it into
 * the cells. Pickers, the city dialog and three result activities (email, school, major) update
 * cells as the user edits. Saving goes through saveInfo, either as a full validated save from the
 * done button or as a partial save from the navigation bar's next item, then submitInfo posts the
 * map and opens HomeActivity on success.
 */
package com.valberix.mobile.android.ui.pager.prefectBaseInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.mine.MinePrefectInfoBean;
import com.valberix.mobile.android.ui.pager.autoComplateEmail.AutoComplateEmailActivity;
import com.valberix.mobile.android.ui.pager.choiceSearch.ChoiceSearchMajorActivity;
import com.valberix.mobile.android.ui.pager.choiceSearch.ChoiceSearchSchoolActivity;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.ui.widget.picker.PickerUtils;
import com.valberix.mobile.android.ui.widget.selector.CommonSelector;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.DialogUtils;

import net.norrevo.callback.ResponseCallback;
import app.mine.api.MineService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NavigationBarStyle(backgroundColor = R.color.white, titleColor = R.color.color333333, titleText = "", leftSrc = R.mipmap.image_back_gray_row)
public class CLogoPrefectBastInfoActivity extends BaseActivity {


    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;
    @BindView(R.id.mc_user_birthday)
    MartianCell mc_user_birthday; //生日
    @BindView(R.id.mc_user_work_time)
    MartianCell mc_user_work_time; //工作时间
    @BindView(R.id.mc_user_education)
    MartianCell mc_user_education; //学历选择
    @BindView(R.id.mc_user_want_city)
    MartianCell mc_user_want_city; //意向城市
    @BindView(R.id.mc_user_email)
    MartianCell mc_user_email; //邮箱
    @BindView(R.id.mc_user_school)
    MartianCell mc_user_school; //学校
    @BindView(R.id.mc_user_major)
    MartianCell mc_user_major; //专业
    @BindView(R.id.mc_user_phone)
    MartianEdiCell mc_user_phone; //电话
    @BindView(R.id.mc_user_name)
    MartianEdiCell mc_user_name; //名字
    @BindView(R.id.radio_group)
    RadioGroup radio_group; //单选按钮

    /**
     * Ordered as birthday, education, work time, city, school, major by initView; validateInput
     * picks its error message by index in this list, so reordering the adds changes which message
     * each empty cell reports.
     */
    private List<MartianCell> cells = new ArrayList<>();
    /**
     * Set from the loaded response, together with the two parts split out below.
     */
    private MinePrefectInfoBean prefectInfo;
    private MinePrefectInfoBean.UserInfoBean userInfo;
    private MinePrefectInfoBean.EduExpBean eduExp;


    /**
     * Shows the loader, fetches the stored profile and copies it into the form; on error it only
     * hides the loader, leaving the cells as they were.
     */
    private void loadPrefectInfo() {
        showLoading();
        MineService.getResumeBaseInfo(new ResponseCallback<MinePrefectInfoBean>() {
            @Override
            public void onNext(MinePrefectInfoBean minePrefectInfoBean) {
                hideLoading();
                prefectInfo = minePrefectInfoBean;
                userInfo = prefectInfo.getUserInfo();
                eduExp = prefectInfo.getEduExp();
                mc_user_name.setTvRightContentItem(userInfo.getUserName());
                // Any sex value other than the localized male string, including an empty one,
                // checks the female button.
                if(userInfo.getUserSex().equals(ColorUtils.getString(R.string.male))){
                    radio_group.check(R.id.rb_nan);
                }else {
                    radio_group.check(R.id.rb_nv);
                }
                mc_user_birthday.setTvRightItem(userInfo.getBirthYear());
                mc_user_education.setTvRightItem(userInfo.getFmtEduBackground());
                // Education and city cells keep a display text and a separate key; saveInfo sends
                // the key, not the text.
                mc_user_education.setKey(userInfo.getEduBackground());
                mc_user_work_time.setTvRightItem(userInfo.getStratTime());
                mc_user_phone.setTvRightContentItem(userInfo.getUserMobile());
                mc_user_email.setTvRightItem(userInfo.getUserEmail());
                mc_user_want_city.setTvRightItem(userInfo.getLivingCity());
                mc_user_want_city.setKey(userInfo.getLivingCityCode());
                mc_user_school.setTvRightItem(eduExp.getSchoolName());
                mc_user_major.setTvRightItem(eduExp.getProName());
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
            }
        });
    }

    private void showBirthday(String date) {
        mc_user_birthday.setTvRightItem(date);
    }

    private void showWorkTime(String date) {
        mc_user_work_time.setTvRightItem(date);
    }

    /**
     * Callback for PickerUtils.showCityPicker; stores the code as the cell key so saveInfo can
     * send it as livingCity.
     */
    private void showCity(String cityCode, String cityName) {
        mc_user_want_city.setTvRightItem(cityName);
        mc_user_want_city.setKey(cityCode);
    }

    /**
     * Callback for the education selector; the code becomes the key sent as education, the name is
     * only displayed.
     */
    private void showEducation(String code, String name) {
        mc_user_education.setTvRightItem(name);
        mc_user_education.setKey(code);
    }


    /**
     * Posts the field map; on success it opens HomeActivity and finishes this screen, on error it
     * only hides the loader so the user keeps their input and can retry.
     */
    private void submitInfo(Map<String, String> map) {
        showLoading();
        MineService.editResumeBaseInfo(map, new ResponseCallback<HttpResult<Object>>() {
            @Override
            public void onNext(HttpResult<Object> objectHttpResult) {
                hideLoading();
                HomeActivity.launch();
                finish();
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
            }
        });
    }

    public static void launch() {
        ActivityNavigator.startActivity(CLogoPrefectBastInfoActivity.class);
    }

    /**
     * Returns true when something is missing, the reverse of a usual validity check, and logs a
     * message for the first gap only. Checks run in order: name, sex, the six cells in list order,
     * phone, email. Example: with name and sex set but birthday empty, index 0 matches and the
     * message asks for the birthday cell's left label.
     */
    public boolean validateInput() {
        if (mc_user_name.getTvRightItem().isEmpty()) {
            Logger.e(mc_user_name.getTvLeftItem() + getString(R.string.can_not_empty));
            return true;
        }
        // getCheckedRadioButtonId gives -1 when no button in the group is checked.
        if (radio_group.getCheckedRadioButtonId() == -1) {
            Logger.e(getString(R.string.choose_sex));
            return true;
        }

        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).getTvRightItem().isEmpty()) {
                // Indices 0 and 1 are birthday and education, which share one prompt built from
                // the cell label.
                if (i == 0 || i == 1) {
                    Logger.e("请填写您的“" + cells.get(i).getTvLeftItem() + "”");
                } else if (i == 2) {
                    Logger.e(getString(R.string.choose_work_time));
                } else if (i == 3) {
                    Logger.e(getString(R.string.choose_work_city));
                } else {
                    Logger.e(cells.get(i).getTvLeftItem() + getString(R.string.can_not_empty));
                }
                return true;
            }
        }
        if (mc_user_phone.getTvRightItem().isEmpty()) {
            Logger.e(mc_user_phone.getTvLeftItem() + getString(R.string.can_not_empty));
            return true;
        }
        if (mc_user_phone.getTvRightItem().length() == 0) {
            Logger.e(mc_user_phone.getTvLeftItem() + getString(R.string.can_not_empty));
            return true;
        }
        if (mc_user_email.getTvRightItem().isEmpty()) {
            Logger.e(mc_user_email.getTvLeftItem() + getString(R.string.can_not_empty));
            return true;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent means no value came back, so nothing is changed.
        if (data == null) return;
        String value = data.getStringExtra("value");
        // Dispatch is on resultCode, not requestCode: 102 fills email, 103 major, 104 school, and
        // any other code is ignored.
        switch (resultCode) {
            case 102:
                mc_user_email.setTvRightItem(value);
                break;
            case 103:
                mc_user_major.setTvRightItem(value);
                break;
            case 104:
                mc_user_school.setTvRightItem(value);
                break;
        }

    }


    @Override
    protected void onBackAction() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // key events without a key code are consumed here
        switch (keyCode) {
            case KeyEvent.KEYCODE_UNKNOWN:
                return true;
        }
        // Every other key, including back, goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so returning from a picker activity restores the bar offset
        // and light status bar mode.
        NavigationBarUtils.setTransparentOffset(CLogoPrefectBastInfoActivity.this, navigationBar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected MvpPresenter createPresenter() {

        // No presenter; the activity calls MineService directly.
        return null;
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(this::onBirthdayClick, mc_user_birthday);
        RxClickUtils.onClick(this::onWorkTimeClick, mc_user_work_time);
        RxClickUtils.onClick(this::onCityClick, mc_user_want_city);
        RxClickUtils.onClick(this::onEducationClick, mc_user_education);
        RxClickUtils.onClick(this::onEmailClick, mc_user_email);
        RxClickUtils.onClick(this::onSchoolClick, mc_user_school);
        RxClickUtils.onClick(this::onMajorClick, mc_user_major);
        // The done button runs the full, validated save.
        bindClick(R.id.tv_done, this::onDoneClick);
    }

    private void onBirthdayClick(Object o) throws Exception {
        // The picker opens at 1995-01-01 and passes the chosen date string to showBirthday.
        CommonSelector.getInstance().showYearMonthDayPicker(CLogoPrefectBastInfoActivity.this, viewHolder.getRootView(), "1995", "01", "01", this::showBirthday);

    }

    private void onWorkTimeClick(Object o) throws Exception {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added: in March it gives 2 and the picker
        // receives "3". The picker opens at today's date.
        CommonSelector.getInstance().showTitledDatePicker(CLogoPrefectBastInfoActivity.this, viewHolder.getRootView(), "", calendar.get(Calendar.YEAR) + "", (calendar.get(Calendar.MONTH) + 1) + "", calendar.get(Calendar.DAY_OF_MONTH) + "", this::showWorkTime);

    }

    private void onCityClick(Object o) throws Exception {
        PickerUtils.showCityPicker(this, this::showCity);
    }


    private void onEducationClick(Object o) throws Exception {
        CommonSelector.getInstance().showEducation(CLogoPrefectBastInfoActivity.this, viewHolder.getRootView(), "本科", this::showEducation);

    }


    private void onEmailClick(Object o) throws Exception {
        AutoComplateEmailActivity.launchForResult(this);
    }


    private void onSchoolClick(Object o) throws Exception {
        ChoiceSearchSchoolActivity.startForResult(this);
    }


    private void onMajorClick(Object o) throws Exception {
        ChoiceSearchMajorActivity.startForResult(this);
    }


    private void onDoneClick(Object o) throws Exception {
        saveInfo(false);
    }

    /**
     * With isNextStup true only the phone is required and each other field is sent only when its
     * cell is non-empty, plus a flag entry marking the partial save. Example: with only name,
     * phone and the male button set, the map holds flag, userName, userSex "0" and userMobile.
     * With false, validateInput must pass and every field is sent.
     */
    private void saveInfo(boolean isNextStup){
        Map<String, String> map = new HashMap<>();
        if (isNextStup){
            // intermediate save: only the phone number is required, filled fields are sent
            if (mc_user_phone.getTvRightItem().isEmpty()) {
                Logger.e(mc_user_phone.getTvLeftItem() + getString(R.string.can_not_empty));
                return;
            }
            map.put("flag", "isNextStup");
            if (!mc_user_name.getTvRightItem().isEmpty())
                map.put("userName", mc_user_name.getTvRightItem());
            // Male maps to "0" and female to "1"; with no button checked userSex is left out of
            // the map.
            switch (radio_group.getCheckedRadioButtonId()) {
                case R.id.rb_nan:
                    map.put("userSex", "0");
                    break;
                case R.id.rb_nv:
                    map.put("userSex", "1");
                    break;
            }
            if (!mc_user_birthday.getTvRightItem().isEmpty())
                map.put("birthYear", mc_user_birthday.getTvRightItem());
            // Emptiness is tested on the shown text, but the stored key is what gets sent.
            if (!mc_user_education.getTvRightItem().isEmpty())
                map.put("education", mc_user_education.getKey());
            if (!mc_user_work_time.getTvRightItem().isEmpty())
                map.put("stratTime", mc_user_work_time.getTvRightItem());
            if (!mc_user_want_city.getTvRightItem().isEmpty())
                map.put("livingCity", mc_user_want_city.getKey());
            if (!mc_user_school.getTvRightItem().isEmpty())
                map.put("schoolName", mc_user_school.getTvRightItem());
            if (!mc_user_major.getTvRightItem().isEmpty())
                map.put("proName", mc_user_major.getTvRightItem());
            if (!mc_user_phone.getTvRightItem().isEmpty())
                map.put("userMobile", mc_user_phone.getTvRightItem());
            if (!mc_user_email.getTvRightItem().isEmpty())
                map.put("userEmail", mc_user_email.getTvRightItem());
        }else {
            // validateInput has already logged the reason when it returns true.
            if (validateInput()) return;
            map.put("userName", mc_user_name.getTvRightItem());
            switch (radio_group.getCheckedRadioButtonId()) {
                case R.id.rb_nan:
                    map.put("userSex", "0");
                    break;
                case R.id.rb_nv:
                    map.put("userSex", "1");
                    break;
            }
            map.put("birthYear", mc_user_birthday.getTvRightItem());
            map.put("education", mc_user_education.getKey());
            map.put("stratTime", mc_user_work_time.getTvRightItem());
            map.put("livingCity", mc_user_want_city.getKey());
            map.put("schoolName", mc_user_school.getTvRightItem());
            map.put("proName", mc_user_major.getTvRightItem());
            map.put("userMobile", mc_user_phone.getTvRightItem());
            map.put("userEmail", mc_user_email.getTvRightItem());
        }


        submitInfo(map);
    }


    /**
     * init view
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_c_logo_baseinfo);
        navigationBar.setTitle(getString(R.string.base_info));
        // The next item asks for confirmation first; only onConfirm triggers the partial save, and
        // cancel does nothing.
        navigationBar.addItem(new NavigationBar.NavigationItem(ColorUtils.getString(R.string.next), ColorUtils.getColor(R.color.color333333)) {
            @Override
            public void onClick(View view) {
                DialogUtils.showMainTitleDialog(CLogoPrefectBastInfoActivity.this, getString(R.string.dialog_tips_title),
                        getString(R.string.base_info_next_dialog), getString(R.string.text_cancel),
                        getString(R.string.text_right), new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                saveInfo(true);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
        // Numeric keyboard for the phone cell.
        mc_user_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        cells.add(mc_user_birthday);
        cells.add(mc_user_education);
        cells.add(mc_user_work_time);
        cells.add(mc_user_want_city);
        cells.add(mc_user_school);
        cells.add(mc_user_major);
        // Loaded last, after the cells list is filled and the navigation bar is set up.
        loadPrefectInfo();
    }
}
