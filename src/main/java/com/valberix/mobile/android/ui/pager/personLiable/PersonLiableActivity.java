/*
 * Edits a contact profile form (name, sex, birthday, city, phone, email). On creation it shows
 * loading and asks the presenter for stored info, which comes back through showBaseInfo to fill
 * the cells. Sex, birthday and city come from pickers whose callbacks write text and, for sex and
 * city, a key into the cell. Email comes back from a second screen through onActivityResult. The
 * save item turns the cells into a map for the presenter, and on success the name goes into the
 * session and back to the caller.
 */
package com.valberix.mobile.android.ui.pager.personLiable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.mineb.BBaseinfoBean;
import com.valberix.mobile.android.ui.pager.autoComplateEmail.AutoComplateEmailActivity;
import com.valberix.mobile.android.ui.widget.picker.PickerUtils;
import com.valberix.mobile.android.ui.widget.selector.CommonSelector;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

@NavigationBarStyle(backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row,
                    titleColor = R.color.color333333, titleText = "负责人信息")
public class PersonLiableActivity extends BaseActivity<PersonLiablePresenter> implements PersonLiableView {

    /**
     * Bound by PersonLiableActivity_ViewBinding; the edit cells hold typed text while the plain
     * cells are filled by pickers or by the email screen.
     */
    @BindView(R.id.mc_user_name) MartianEdiCell mc_user_name;
    @BindView(R.id.mc_user_sex) MartianCell mc_user_sex;
    @BindView(R.id.mc_user_birthday) MartianCell mc_user_birthday;
    @BindView(R.id.mc_live_city) MartianCell mc_live_city;
    @BindView(R.id.mc_user_phone) MartianEdiCell mc_user_phone;
    @BindView(R.id.mc_user_email) MartianCell mc_user_email;
    @BindView(R.id.navigationbar) NavigationBar navigationbar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_liable_layout);
        mc_user_email.setTvRightItemLength(28);
        navigationbar.setTitle(getString(R.string.Contact_person_information));
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.save), ColorUtils.getColor(R.color.color333333)) {
            @Override
            public void onClick(View view) {
                // The loading state shown here is cleared by the presenter when the save request
                // succeeds or fails.
                showLoading();
                submit();
            }
        });
        mc_user_name.setTextlength(50);
        // Loading is shown before the fetch; the presenter hides it in both its success and
        // failure callbacks, and the form is only filled on success.
        showLoading();
        presenter.loadBaseInfo();
    }

    @Override
    protected void initListener() {
        //性别点击选择
        RxClickUtils.onClick(this::showSexDialog, mc_user_sex);
        //出生年份点击选择
        RxClickUtils.onClick(this::showBirthdayPicker, mc_user_birthday);
        //现居城市点击选择
        RxClickUtils.onClick(this::showCityPicker, mc_live_city);
        //电子邮箱点击跳转
        RxClickUtils.onClick(this::openEmailInput, mc_user_email);
    }

    /**
     * Each picker handler ignores the click event object; the chosen value arrives later through
     * the matching on...Selected callback.
     */
    private void showSexDialog(Object obj) throws Exception {
        CommonSelector.getInstance().showUserSex(this, viewHolder.getRootView(), this::onSexSelected);
    }

    private void showBirthdayPicker(Object obj) throws Exception {
        CommonSelector.getInstance().showYearMonthDayPicker(this, viewHolder.getRootView(), "1995", "01", "01", this::onBirthdaySelected);
    }

    private void showCityPicker(Object obj) throws Exception {
        PickerUtils.showCityPicker(this, this::onCitySelected);
    }
    /**
     * Opened with request code 107; onSaveSuccess answers with result code 107 and the saved name
     * under the "value" extra.
     */
    public static void start(Activity activity) {
        ActivityNavigator.startActivityForResult(activity, PersonLiableActivity.class, 107);
    }
    @Override
    protected PersonLiablePresenter createPresenter() {
        return new PersonLiablePresenter(this);
    }
    /**
     * @description: 将来自数据的数据设置到控件上
     */
    public void setCellText(MartianCell martianCell, String value) {
        // Empty or null values are skipped, so the cell keeps whatever text it already shows
        // instead of being blanked.
        if (!TextUtils.isEmpty(value)) martianCell.setTvRightItem(value);
    }
    /**
     * @description: 提交保存表单数据
     */
    public void submit() {
        // Built from the cells' current contents, so it reflects both loaded data and any edits;
        // sex and city send their keys, the other fields their display text.
        Map<String, String> map = new HashMap<>();
        map.put("userName", mc_user_name.getTvRightItem());
        map.put("userSex", mc_user_sex.getKey());
        map.put("birthYear", mc_user_birthday.getTvRightItem());
        map.put("livingCity", mc_live_city.getTvRightItem());
        // With no city key, for example when nothing was loaded and nothing picked, the code "110"
        // is sent in its place.
        if (TextUtils.isEmpty(mc_live_city.getKey())){
            map.put("livingCityCode", "110");
        }else {
            map.put("livingCityCode", mc_live_city.getKey());
        }
        map.put("userMobile", mc_user_phone.getTvRightItem());
        map.put("userEmail", mc_user_email.getTvRightItem());
        presenter.saveBaseInfo(map);
    }

    @Override
    public void onSaveSuccess() {
        //保存成功后的页面处理
        UserSession.setUsername(mc_user_name.getTvRightItem());
        // The returned name is read from the cell again, so it matches what was just saved and
        // stored in UserSession.
        Intent intent =new Intent();
        intent.putExtra("value",mc_user_name.getTvRightItem());
        setResult(107,intent);
        finish();
    }

    /**
     * @description: 显示来自网络的数据
     */
    @Override
    public void showBaseInfo(BBaseinfoBean bBaseinfoBean) {
        String userName, userSex, birthYear, livingCity, livingCityCode, userMobile, userEmail;
        userName = bBaseinfoBean.getUserName();
        userSex = bBaseinfoBean.getUserSex();
        birthYear = bBaseinfoBean.getBirthYear();
        livingCity = bBaseinfoBean.getLivingCity();
        livingCityCode = bBaseinfoBean.getLivingCityCode();
        userMobile = bBaseinfoBean.getUserMobile();
        userEmail = bBaseinfoBean.getUserEmail();
        if (!TextUtils.isEmpty(userName)) mc_user_name.setTvRightContentItem(userName);
        setCellText(mc_user_sex, userSex);
        // Key "0" only when the text equals the localized male string; anything else, including an
        // empty or missing sex, gets "1".
        if (ColorUtils.getString(R.string.male).equals(userSex)) {
            mc_user_sex.setKey("0");
        } else {
            mc_user_sex.setKey("1");
        }
        setCellText(mc_user_birthday, birthYear);
        setCellText(mc_live_city, livingCity);
        // The key is set even when empty, which leaves submit to fall back to its default code.
        mc_live_city.setKey(livingCityCode);
        if (!TextUtils.isEmpty(userMobile)) mc_user_phone.setTvRightContentItem(userMobile);
        // Numeric input is applied here, so it only takes effect once base info has loaded
        // successfully.
        mc_user_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        setCellText(mc_user_email, userEmail);
    }

    /**
     * The displayed name and the key are set together, since submit sends the key for the city and
     * the text for the name.
     */
    private void onCitySelected(String cityCode, String cityName) {
        mc_live_city.setTvRightItem(cityName);
        mc_live_city.setKey(cityCode);
    }

    private void onBirthdaySelected(String birthday) {
        mc_user_birthday.setTvRightItem(birthday);
    }

    private void onSexSelected(String sexKey, String sexValue) {
        mc_user_sex.setTvRightItem(sexValue);
        mc_user_sex.setKey(sexKey);
    }

    private void openEmailInput(Object object) throws Exception {
        AutoComplateEmailActivity.launchForResult(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 102 with data is handled; the request code is not checked, and the
        // "value" extra becomes the email text.
        if (resultCode == 102 && data != null) {
            String emial = data.getStringExtra("value");
            mc_user_email.setTvRightItem(emial);
        }
    }

    @Override
    protected void onResume() {
        // Runs each time the screen comes back to the foreground, so the bar offset and light
        // status bar are applied again.
        super.onResume();
        //NavigationBar 适配
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }
}
