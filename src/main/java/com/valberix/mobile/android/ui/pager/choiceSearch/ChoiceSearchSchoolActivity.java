/*
 * Lets the user type a school name and hands it back to the screen that opened it. The caller
 * starts it with request code 300 and must look for result code 104 in its onActivityResult. A
 * "save" item added to the navigation bar reads the field; when the field is blank, it logs the
 * hint text and keeps the screen open.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;


import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;

/**
 * 学校名称输入界面：保存后以 104 返回，名称在 "value" 中
 */
@NavigationBarStyle(
        titleColor = R.color.black,
        titleText = "学校",
        leftSrc = R.drawable.icon_close,
        backgroundColor = R.color.white)
public class ChoiceSearchSchoolActivity extends BaseActivity {
    AutoCompleteTextView search;
    NavigationBar navigationbar;

    /**
     * Request code 300 comes back as requestCode in the caller's onActivityResult, paired with
     * resultCode 104 when the user saves.
     */
    public static void startForResult(Activity activity) {
        ActivityNavigator.startActivityForResult(activity, ChoiceSearchSchoolActivity.class, 300);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reuses the major-search layout; only the hint and the save item set here make it the
        // school screen.
        setContentView(R.layout.activity_choice_search_major_layout);
        search = findViewById(R.id.search);
        navigationbar = findViewById(R.id.navigationbar);
        search.setHint(getString(R.string.Enter_school));
        // The item's onClick reads this activity's search field at tap time, so the saved text is
        // whatever was typed last.
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.save), ColorUtils.getColor(R.color.black)) {
            @Override
            public void onClick(View v) {
                String value = search.getText().toString().trim();
                // Whitespace-only input trims to empty and is refused, with the hint text as the
                // logged message.
                if (TextUtils.isEmpty(value)) {
                    Logger.e(getString(R.string.Enter_school));
                    return;
                }
                // The trimmed text is returned, e.g. "  Tsinghua " comes back as "Tsinghua".
                setResult(104, new Intent().putExtra("value", value));
                finish();
            }
        });
    }
}
