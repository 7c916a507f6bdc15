/*
 * Single-field text editor: the caller passes a title and initial content, the user edits them in
 * an AutoCompleteTextView, and the trimmed text is returned as the "value" extra with result code
 * 1002. The save item in the navigation bar calls saveResult directly. The back and close actions
 * go through confirmExit, which asks before leaving if the field has text. Titles containing 手机 or
 * number switch the field to numeric input.
 */
package com.valberix.mobile.android.ui.pager.onlineExperience;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

@NavigationBarStyle(titleText = "项目名称", titleColor = R.color.black, backgroundColor = R.color.white,
        leftSrc = R.drawable.icon_close)
public class EditContentActivity extends BaseActivity {

    @BindView(R.id.search)
    AutoCompleteTextView search;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;

    /**
     * Returns null because nothing on this screen calls a presenter.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    /**
     * 保存结果
     */
    private void saveResult(String value) {
        // Empty input is only logged, so the activity stays open and sets no result. Both callers
        // trim first, so whitespace-only text counts as empty.
        if (!TextUtils.isEmpty(value)) {
            Intent intent = new Intent();
            intent.putExtra("value", value);
            // The result code is 1002, not RESULT_OK, so the launching activity must compare
            // against 1002 before reading "value".
            setResult(1002, intent);
            finish();
        } else {
            Logger.e("输入内容不能为空");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_search_major_layout);
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);

        String titleName = getIntent().getStringExtra("titleName");
        navigationbar.setTitle(titleName);
        // The hint is the enter string followed by the title, so the user sees a prompt naming the
        // field being edited.
        search.setHint(getString(com.valberix.mobile.android.R.string.enter) + titleName);
        String tmpName = getIntent().getStringExtra("content");
        search.setText(tmpName);
        // Puts the cursor after the prefilled text so typing appends to it.
        search.setSelection(tmpName.length());
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.save), ColorUtils.getColor(R.color.black)) {
            @Override
            public void onClick(View v) {
                saveResult(search.getText().toString().trim());
            }
        });
        // This is a case-sensitive substring match on the title, so any title containing either
        // word gets a numeric keyboard.
        if (titleName.contains("手机") || titleName.contains("number")) {
            search.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

    }

    /**
     * 确认退出
     */
    private void confirmExit() {
        String value = search.getText().toString().trim();
        // The text is checked after trimming, so whitespace-only input exits without a dialog.
        if (!value.isEmpty()) {
            // onConfirm finishes without setting a result. onCancel saves through saveResult,
            // which closes the screen only for non-empty text.
            DialogUtils.showDialogWithButtons(this, "信息尚未保存", "不保存", "保存"
                    , new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            saveResult(value);

                        }
                    });
        } else {
            finish();
        }

    }

    /**
     * The system back action and the close icon both lead to the same unsaved-changes check.
     */
    @Override
    public void onBackAction() {
        confirmExit();
    }

    public void onLeftClick() {
        confirmExit();
    }

    /**
     * code becomes the request code for startActivityForResult. The caller receives the edited
     * text in onActivityResult.
     */
    public static void start(Activity activity, String titleName, String content, int code) {
        ActivityNavigator.startActivityForResultConfigured(activity, EditContentActivity.class, code, intent -> {
            intent.putExtra("titleName", titleName).putExtra("content", content);
        });

    }
}
