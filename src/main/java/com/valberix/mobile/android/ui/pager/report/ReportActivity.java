/*
 * Feedback screen: the user types free text while a hint and a length counter follow the input,
 * and a tap on send passes non-empty text to ReportPresenter. On success the presenter calls back
 * clearInput, which closes the screen. start puts a title into the launching intent under
 * CALLBACK_TITLE. initView installs the text watcher and initListener wires the send button; both
 * use the annotated view fields. The loading indicator is shown here before a send and hidden by
 * the presenter on both success and failure.
 */
package com.valberix.mobile.android.ui.pager.report;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

@NavigationBarStyle(
        titleText = "意见反馈"
        , backgroundColor = R.color.white
        , leftSrc = R.mipmap.image_back_gray_row
        , titleColor = R.color.color333333)
public class ReportActivity extends BaseActivity<ReportPresenter>
        implements ReportView {
    @BindView(R.id.edi_report_info)
    EditText edi_report_info;
    @BindView(R.id.btn_send_report_info)
    TextView btn_send_report_info;
    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;
    /**
     * Intent extra key shared by start, which writes it, and initView, which reads it back.
     */
    private static final String CALLBACK_TITLE = "callback_title";
    @BindView(R.id.text_opinion)
    TextView textOpinion;
    @BindView(R.id.text_mumber)
    TextView textMumber;

    /**
     * Launches the screen through ActivityNavigator and attaches callbackTitle to the intent under
     * CALLBACK_TITLE.
     */
    public static void start(String callbackTitle) {
        ActivityNavigator.startActivityConfigured(ReportActivity.class,
                intent -> intent.putExtra(CALLBACK_TITLE, callbackTitle));
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the bar offset and light status bar
        // are applied again when the user returns from another screen.
        NavigationBarUtils.setTransparentOffset(this, navigationBar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initListener() {
        // Each tap on the send button is routed to sendReport.
        RxClickUtils.onClick(this::sendReport, btn_send_report_info);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report_layout);
        navigationBar.setTitle(ColorUtils.getString(R.string.idea_fan_kui));
        String stringExtra = getIntent().getStringExtra(CALLBACK_TITLE);
        TextUtils.isEmpty(stringExtra);
        edi_report_info.addTextChangedListener(
                new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    // Runs on every edit. The hint shows only while the field is empty, and the
                    // counter shows the current length over a fixed 500; for example, 12
                    // characters gives "12/500".
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        final int len = s.length();
                        if (len == 0) {
                            textOpinion.setVisibility(View.VISIBLE);
                        } else {
                            textOpinion.setVisibility(View.GONE); // 输入一个字符就可以去掉提示
                        }
                        textMumber.setText(len + "/" + "500");

                    }

                    public void afterTextChanged(Editable s) {
                    }
                });

    }

    /**
     * Empty content only brings the hint back and sends nothing. Otherwise the screen stays open
     * until the send succeeds, and closes in clearInput.
     */
    private void sendReport(Object o) throws Exception {
        // The text is not trimmed, so TextUtils.isEmpty is true only for zero length, and content
        // made only of spaces is sent.
        String content = edi_report_info.getText().toString();

        if (TextUtils.isEmpty(content)) {
            textOpinion.setVisibility(View.VISIBLE);
        } else {
            // 提交意见反馈
            showLoading();
            presenter.submitReport(content);
        }
    }

    /**
     * Called by the presenter after a successful send; the screen then closes.
     */
    @Override
    public void clearInput() {
        edi_report_info.getText().clear();
        finish();
    }
}
