/*
 * Lets the user type an e-mail address and offers completions built from the typed name and a
 * fixed domain list. The suggestion list is rebuilt after every edit. The save item in the
 * navigation bar sends the trimmed text back to the opening screen.
 */
package com.valberix.mobile.android.ui.pager.autoComplateEmail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * E-mail input that completes the typed name with common mail domains; answers 102 with the address
 * under "value".
 */
@NavigationBarStyle(titleText = "邮箱", titleColor = R.color.black, backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row)
public class AutoComplateEmailActivity extends BaseActivity {
    /**
     * Each domain starts with "@", which the matching in afterTextChanged relies on.
     */
    private static final String[] DOMAINS = {"@qq.com", "@163.com", "@126.com", "@sina.com", "@gmail.com", "@outlook.com"};
    AutoCompleteTextView search;
    NavigationBar navigationbar;

    public static void launchForResult(Activity activity) {
        // 102 is the request code. The result also comes back with code 102, not RESULT_OK.
        activity.startActivityForResult(new Intent(activity, AutoComplateEmailActivity.class), 102);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_search_major_layout);
        search = findViewById(R.id.search);
        navigationbar = findViewById(R.id.navigationbar);
        search.setHint(R.string.enter);
        search.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.save), ColorUtils.getColor(R.color.black)) {
            @Override
            public void onClick(View v) {
                String value = search.getText().toString().trim();
                // Empty input is not returned; the screen stays open and only a log line is
                // written.
                if (!value.isEmpty()) {
                    setResult(102, new Intent().putExtra("value", value));
                    finish();
                } else {
                    Logger.e("请输入邮箱");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int at = text.indexOf('@');
                List<String> suggestions = new ArrayList<>();
                for (String domain : DOMAINS) {
                    if (at < 0 ? !text.isEmpty() : domain.startsWith(text.substring(at))) {
                        suggestions.add((at < 0 ? text : text.substring(0, at)) + domain);
                    }
                }
                // A new adapter replaces the old one on every edit, so the list matches the
                // current text. Empty text gives an empty list.
                search.setAdapter(new ArrayAdapter<>(AutoComplateEmailActivity.this, R.layout.choice_school_or_majar_search_item, R.id.tv, suggestions));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The navigation bar offset and light status bar are applied again each time the screen
        // comes back to the foreground.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }
}
