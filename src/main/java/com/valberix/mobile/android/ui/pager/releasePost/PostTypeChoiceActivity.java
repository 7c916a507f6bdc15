/*
 * Shows a job category picker filled from a bundled JSON asset and returns the chosen key and
 * value to the caller. initView picks category.json when AppInfoUtils reports language type "1"
 * and category_en.json otherwise. It parses the file into BaseNextBean items with fastjson and
 * hands them to the ThreedChoice view. When that view reports a selection, the activity sets
 * result code 104 with "key" and "value" extras and finishes.
 */
package com.valberix.mobile.android.ui.pager.releasePost;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.FileUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.constant.BaseNextBean;
import com.valberix.mobile.android.ui.widget.threechoice.ThreedChoice;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.List;

@NavigationBarStyle(titleText = "职位类别", leftSrc = R.mipmap.image_back_gray_row,backgroundColor = R.color.white,titleColor = R.color.color333333)
public class PostTypeChoiceActivity extends BaseActivity {


    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @BindView(R.id.choice_post)
    ThreedChoice choice_post;

    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_posttype_choice);
        navigationBar.setTitle(ColorUtils.getString(R.string.Job_category));
        List<BaseNextBean> baseNextBeans;
        // Any language type other than "1" selects the English asset.
        if (AppInfoUtils.getLanguageType().equals("1")) {
            baseNextBeans = JSON.parseArray(FileUtils.readAssetFile("category.json", this), BaseNextBean.class);
        } else {
            baseNextBeans = JSON.parseArray(FileUtils.readAssetFile("category_en.json", this), BaseNextBean.class);
        }
        initChoices(baseNextBeans);
    }

    @Override
    protected void initListener() {

    }
    private void initChoices(List<BaseNextBean> baseBeans) {
        // ThreedChoice calls the lambda with the picked key and value, which ends this screen.
        choice_post.setCategoryData(baseBeans, (key, value) -> onChoiceSelected(key, value));
    }

    private void onChoiceSelected(final String key, final String value) {
        Intent intent = new Intent();
        intent.putExtra("value",value);
        intent.putExtra("key",key);
        // The caller matches this by result code 104 under the request code 100 used in launch.
        setResult(104,intent);
        finish();
    }


    public static void launch(BaseActivity mActivity) {
        // Started for a result with request code 100, so the pick goes back to mActivity.
        ActivityNavigator.startActivityForResult(mActivity,PostTypeChoiceActivity.class,100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationBar);
        StatusBarUtils.setLightMode(this, true);
    }
}
