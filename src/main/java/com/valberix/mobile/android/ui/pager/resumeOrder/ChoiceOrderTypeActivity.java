/*
 * Lets the user pick one of two packages, and each pick opens BResumePayChoiceActivity with a
 * different businessType extra. Both pay buttons are routed to onViewClicked through the binding
 * annotations. initView sets the layout and styles the status and navigation bars.
 */
package com.valberix.mobile.android.ui.pager.resumeOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

@NavigationBarStyle(
        leftSrc = R.mipmap.image_back_gray_row,
        titleText = "购买套餐",
        backgroundColor = R.color.white,
        titleColor = R.color.color333333
)
public class ChoiceOrderTypeActivity extends BaseActivity {


    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tv_pay1)
    TextView tvPay1;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.tv_pay2)
    TextView tvPay2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_pay1, R.id.tv_pay2})
    public void onViewClicked(View view) {
        // tv_pay1 sends businessType "1" and tv_pay2 sends "0". finish is not called, so this
        // screen stays under the one it opens.
        switch (view.getId()) {
            case R.id.tv_pay1:
                startActivity(new Intent(this, BResumePayChoiceActivity.class).putExtra("businessType", "1"));
                break;
            case R.id.tv_pay2:
                startActivity(new Intent(this, BResumePayChoiceActivity.class).putExtra("businessType", "0"));
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view is set here, so the bound views exist only after this call. The title
        // is then set from a string resource.
        setContentView(R.layout.activity_choice_order_type);
        NavigationBarUtils.setTransparentOffset(this,navigationbar);
        StatusBarUtils.setLightMode(this, true);
        navigationbar.setTitle(getString(R.string.pay_taocan));
    }

    @Override
    protected void initListener() {

    }

}
