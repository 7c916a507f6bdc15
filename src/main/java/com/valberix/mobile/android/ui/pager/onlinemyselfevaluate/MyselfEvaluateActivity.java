/*
 * Lets the user edit a self-evaluation text passed in through start() and save it through
 * MyselfEvaluatePresenter. A text watcher keeps a counter showing the current length out of 200.
 * The save button in the navigation bar refuses texts over 200 characters and otherwise hands the
 * text to the presenter, which also rejects empty text. When the request succeeds, the presenter
 * calls onSaveSuccess and the screen finishes.
 */
package com.valberix.mobile.android.ui.pager.onlinemyselfevaluate;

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
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

@NavigationBarStyle(backgroundColor = R.color.white, leftSrc = R.mipmap.ic_black_back, titleColor = R.color.black, titleText = "自我评价")
public class MyselfEvaluateActivity extends BaseActivity<MyselfEvaluatePresenter> implements MyselfEvaluateView {

    /**
     * Intent extra key shared by start() and initView, so both read and write the text under the
     * same name.
     */
    private static String SIGNATURE_EXTRA = "singature";
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.ed_content)
    EditText et_text_describe;
    @BindView(R.id.tv_num)
    TextView tv_num;

    @Override
    protected MyselfEvaluatePresenter createPresenter() {
        return new MyselfEvaluatePresenter(this);
    }

    @Override
    protected void initListener() {
        et_text_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole current text, not the change: after a fifth character is typed,
                // the counter reads 5/200.
                updateCharCount(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the length in blue before the fixed limit, e.g. 57 characters read 57/200; the counter
     * only reports the length, so 230 characters read 230/200.
     */
    private void updateCharCount(int length) {
        tv_num.setText(Html.fromHtml("<font color = '#0074ee'>" + length + "</font>/200"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_edittext_natvigation);
        navigationbar.setTitle(getString(R.string.Self_evaluation));
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.save), ColorUtils.getColor(R.color.black)) {
            @Override
            public void onClick(View v) {
                // The limit is checked only on save: 200 characters pass, while 201 log a message
                // and send nothing.
                if (et_text_describe.getText().toString().length() > 200) {
                    Logger.e("输入内容超出最大限制");
                    return;
                }
                // The screen stays open until the request answers and closes in onSaveSuccess.
                if (presenter.saveEvaluation(et_text_describe.getText().toString())) {
                    // The presenter's callbacks hide the loading indicator on both outcomes.
                    showLoading();
                }
            }
        });
        // start() must supply a non-null text, because its length places the cursor at the end of
        // the prefilled field.
        String data = getIntent().getStringExtra(SIGNATURE_EXTRA);
        et_text_describe.setText(data);
        et_text_describe.setSelection(data.length());
    }

    @Override
    public void onSaveSuccess() {
        finish();
    }

    /**
     * Launches the screen with the current text stored under SIGNATURE_EXTRA.
     */
    public static void start(String signature) {
        ActivityNavigator.startActivityConfigured(MyselfEvaluateActivity.class, intent -> intent.putExtra(SIGNATURE_EXTRA, signature));
    }
}
