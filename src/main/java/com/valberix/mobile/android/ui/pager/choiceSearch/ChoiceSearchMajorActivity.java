/*
 * Lets the user choose a school major and returns it with result code 103. initView reads a major
 * asset picked by language, walks three nesting levels and fills two parallel lists, display
 * values and their keys, in the same order. The values feed a PinyinSearchAdapter tagged "major".
 * A picked item returns both "value" and "key", while the save item returns only the typed
 * "value", and both paths share one Intent built in initView.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.FileUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.constant.Majorbean;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业搜索界面
 */

@NavigationBarStyle(
        titleColor = R.color.black,
        titleText = "专业",
        leftSrc = R.drawable.icon_close,
        backgroundColor = R.color.white)
public class ChoiceSearchMajorActivity extends BaseActivity {
    @BindView(R.id.search)
    AutoCompleteTextView search;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;

    public static void startForResult(Activity activity) {
        // Request code 300, as on the other choice screens.
        ActivityNavigator.startActivityForResult(activity, ChoiceSearchMajorActivity.class, 300);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views once the base onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_search_major_layout);

        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        navigationbar.setTitle(getString(R.string.major));
        // Shared by the save item and the pick listener.
        Intent intent = new Intent();
        /**
         * 点击保存事件
         */
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.save), ColorUtils.getColor(R.color.black)) {
            @Override
            public void onClick(View v) {
                String value = search.getText().toString().trim();
                //判断输入的专业名称，是否保存
                if (!TextUtils.isEmpty(value)) {
                    // Typed text goes back without a key, even when it equals a listed major.
                    intent.putExtra("value", value);
                    setResult(103, intent);
                    finish();
                } else {
                    Logger.e("请填写您就读的专业");
                }

            }
        });
        List<Majorbean> majorbeanBeanList = null;
        // Language type "1" picks the first asset; any other value loads the English one.
        if (AppInfoUtils.getLanguageType().equals("1")) {
            majorbeanBeanList = JSON.parseArray(FileUtils.readAssetFile("schoolmajor.json", ChoiceSearchMajorActivity.this), Majorbean.class);
        } else {
            majorbeanBeanList = JSON.parseArray(FileUtils.readAssetFile("schoolmajor_en.json", ChoiceSearchMajorActivity.this), Majorbean.class);
        }
        // Kept in step: entry i of keyList is the key of entry i of valueList.
        final ArrayList<String> valueList = new ArrayList<>();
        final ArrayList<String> keyList = new ArrayList<>();
        for (int i = 0; i < majorbeanBeanList.size(); i++) {
            List<Majorbean.MajorBean> majorBeans = majorbeanBeanList.get(i).getMajor();
            for (int j = 0; j < majorBeans.size(); j++) {
                List<Majorbean.MajorBean.SubmajorsBean> submajorsBeans = majorBeans.get(j).getSubmajors();
                for (int k = 0; k < submajorsBeans.size(); k++) {
                    String value = submajorsBeans.get(k).getValue();
                    String key = submajorsBeans.get(k).getKey();
                    valueList.add(value);
                    keyList.add(key);
                }
            }

        }
        // Only the display values reach the adapter; keys are looked up again on a pick.
        PinyinSearchAdapter<String> adapter = new PinyinSearchAdapter<String>(this, R.layout.choice_school_or_majar_search_item, valueList, -1, "major");
        search.setAdapter(adapter);

        search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String result = parent.getItemAtPosition(position).toString();
                if (result.contains("没有找到含有")) {
                    // User chose the "nothing found" item.
                    search.setText("");
                } else {
                    // indexOf returns the first match, so when two majors share a name the first
                    // one's key is returned. Example: values Law, Math, Law with keys a, b, c give
                    // key a for Law.
                    int indexOf = valueList.indexOf(result);
                    String key = keyList.get(indexOf);
                    intent.putExtra("value", result);
                    intent.putExtra("key", key);
                    // Result code 103 with both extras, the same code the save item uses.
                    setResult(103, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }
}
