/*
 * Confirmation screen after payment, offering a way back to the home screen or on to the order
 * list. The home and order buttons finish this activity after starting their target, and the
 * navigation bar's left button launches home and then finishes. The back key launches home and
 * then lets the default back handling run.
 */
package com.valberix.mobile.android.ui.pager.resumeOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

@NavigationBarStyle(
        leftSrc = R.mipmap.image_back_gray_row,
        titleText = "支付结果",
        backgroundColor = R.color.white,
        titleColor = R.color.color333333
)
public class PayOrderSucessActivity extends BaseActivity {


    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_home)
    TextView tvHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Home is launched and super.onKeyDown still runs, so the default back behaviour
            // applies as well.
            HomeActivity.launch();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_home, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                HomeActivity.launch();
                finish();
                break;
            case R.id.tv_order:
                // Finishing after starting the list means back from the list does not return to
                // this screen.
                startActivity(new Intent(this, BResumeOrderListActivity.class));
                finish();

                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_order_sucess);
        NavigationBarUtils.setTransparentOffset(this,navigationbar);
        StatusBarUtils.setLightMode(this, true);
        navigationbar.setTitle(getString(R.string.pay_result));
    }

    @Override
    protected void initListener() {
        navigationbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.launch();
                finish();
            }
        });
    }
}
