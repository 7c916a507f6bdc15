/*
 * Full-screen text editor started for a result and used here for the description field. start
 * packs the title, hint, current text and a length limit into the intent. initView reads them back
 * and shows a live counter of the typed length against the limit. Save returns the text under
 * "value" with RESULT_OK and finishes, unless the text is longer than maxLength, in which case it
 * only logs. Leaving any other way sets no result.
 */
package com.valberix.mobile.android.ui.pager.onlineExperience;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

@NavigationBarStyle(titleText = "", titleColor = R.color.black, backgroundColor = R.color.white, leftSrc = R.drawable.icon_close)
public class WorkDesActivity extends BaseActivity {


    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Read from the intent with a default of 0, so when the extra is missing, any non-empty text
     * fails the save check.
     */
    private int maxLength;

    /**
     * Shows the count inside a colored font tag followed by the limit, e.g. 12 typed of 800 reads
     * 12/800.
     */
    private void updateCounter(int len) {
        tv_num.setText(Html.fromHtml("<font color = '#0074ee'>" + len + "" + "</font>/" + maxLength));
    }

    /**
     * requestCode comes back to the caller's onActivityResult, where 1001 routes the text to the
     * description cell.
     */
    public static void start(Activity context, String title, String hintText, String content, int maxLength, int requestCode) {
        ActivityNavigator.
                startActivityForResultConfigured(context, WorkDesActivity.class, requestCode, intent ->
                        intent.putExtra("title", title)
                                .putExtra("hintText", hintText)
                                .putExtra("contentStr", content)
                                .putExtra("maxContentLength", maxLength));
    }


    @Override
    protected void initListener() {
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters by String length, the same measure the save check uses.
                int len = s.length();
                updateCounter(len);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_edittext_natvigation);
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.save), getResources().getColor(R.color.black)) {
            @Override
            public void onClick(View v) {
                // A length equal to maxLength is allowed; only longer text is refused.
                if (ed_content.getText().toString().length() > maxLength) {
                    Logger.e("输入内容超出最大限制");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("value", ed_content.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        navigationbar.setTitle(getIntent().getStringExtra("title"));
        navigationbar.setTitleColor(getResources().getColor(R.color.black));
        ed_content.setHint(getIntent().getStringExtra("hintText"));
        ed_content.setText(getIntent().getStringExtra("contentStr"));
        // The counter is redrawn after maxLength is read, so it shows the right limit whether or
        // not the watcher already fired during setText.
        maxLength = getIntent().getIntExtra("maxContentLength", 0);
        String content = getIntent().getStringExtra("contentStr");
        // contentStr must be present, because its length is taken without a null check.
        updateCounter(content.length());
        // Puts the cursor at the end of the loaded text.
        ed_content.setSelection(ed_content.getText().toString().length());
    }

    @Override
    protected WorkExperiencePresenter createPresenter() {
        return null;
    }
}
