/*
 * Lets the user pick an industry from a three-level chooser and returns the pick to the caller.
 * The category tree is parsed from a bundled JSON asset chosen by app language and handed to
 * ThreedChoice. The chooser's callback packs the selected key and value into a result intent, then
 * the screen finishes.
 */
package com.valberix.mobile.android.ui.pager.Industry;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.FileUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.constant.BaseNextBean;
import com.valberix.mobile.android.ui.widget.threechoice.ThreedChoice;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.List;

@NavigationBarStyle(backgroundColor = R.color.white, titleText = "选择行业领域", titleColor = R.color.black, leftSrc = R.mipmap.image_back_gray_row)
public class IndustryActivity extends BaseActivity {
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.choice_view)
    ThreedChoice choice_view;

    private void showCategories(List<BaseNextBean> nextBean) {
        // The callback fires once a choice is made and ends the screen through returnResult.
        choice_view.setCategoryData(nextBean, (key, value) -> returnResult(key, value));
    }

    /**
     * Callers read the extras "key" and "value" under result code 200; the screen closes right
     * after setting them.
     */
    private void returnResult(String key, String value) {
        Intent intent = new Intent();
        intent.putExtra("value", value);
        intent.putExtra("key", key);
        setResult(200, intent);
        finish();
    }

    /**
     * Request code 100 identifies this screen's result in the caller's onActivityResult.
     */
    public static void launch(BaseActivity activity) {
        ActivityNavigator.startActivityForResult(activity, IndustryActivity.class, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume: the bar offset for a transparent status bar, and light status
        // bar mode.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_industry_layout);
        navigationbar.setTitle(getString(R.string.choose_industry));
        String languageType = AppInfoUtils.getLanguageType();
        // Language type "1" reads industry.json and any other value reads industry_en.json; both
        // parse into a BaseNextBean list.
        showCategories(languageType.equals("1") ? JSON.parseArray(FileUtils.readAssetFile("industry.json", this), BaseNextBean.class) : JSON.parseArray(FileUtils.readAssetFile("industry_en.json", this), BaseNextBean.class));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }
}
