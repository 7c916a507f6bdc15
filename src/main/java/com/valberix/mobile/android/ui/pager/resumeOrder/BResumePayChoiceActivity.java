/*
 * Lets a company choose a price package for a resume or live order and pass it on to payment.
 * initView reads the "businessType" extra and sets the titles and the order-type tag. initData
 * needs that type: it fills the agreement text, attaches the grid adapter and starts two requests,
 * one for company details and one for the packages. Tapping a grid cell marks it as the single
 * selected package and shows its price. The pay button, wired only after the packages arrive,
 * sends the chosen id, price and type to PayOrderActivity, and a failure of either request hides
 * layout_content.
 */
package com.valberix.mobile.android.ui.pager.resumeOrder;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;

import app.mine.api.MineService;
import app.net.order.OrderApiCalls;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.LogoPrefectInfoBean;
import com.valberix.mobile.android.bean.order.BresumeOrderChoiceBean;
import com.valberix.mobile.android.ui.pager.webView.WebActivity;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.MyGrideView;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import net.norrevo.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择购买套餐
 */
@NavigationBarStyle(titleText = "购买套餐", titleColor = R.color.color333333, backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row)
public class BResumePayChoiceActivity extends BaseActivity {

    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.tv_cpy)
    TextView tvCpy;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.grid_pay)
    MyGrideView gridPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_type_order)
    TextView tv_type_order;
    @BindView(R.id.tv_pay_warn)
    TextView payWarn;
    @BindView(R.id.layout_content)
    LinearLayout layout_content;

    /**
     * Backs the grid. loadPayOptions fills it once, and it holds each option's selected flag,
     * which getView reads to style the cells.
     */
    private List<BresumeOrderChoiceBean.ListxBean> payOptions = new ArrayList<>();
    private PayChoiceAdapter payAdapter;
    /**
     * Null until a grid cell is tapped; the pay button refuses to continue while selectedId is
     * empty.
     */
    private String selectedId;
    private String selectedPrice;
    private String businessType; //0是简历，1是直播
    private Drawable resumeTagDrawable;
    private Drawable liveTagDrawable;

    /**
     * Shows a loading state while the packages for businessType are fetched; both the success and
     * the error path hide it.
     */
    private void loadPayOptions() {
        showLoading();
        OrderApiCalls.getPricePackages(businessType, new ResponseCallback<BresumeOrderChoiceBean>() {

            @Override
            public void onNext(BresumeOrderChoiceBean bresumeOrderChoiceBean) {
                hideLoading();
                payOptions.addAll(bresumeOrderChoiceBean.getListx());
                payAdapter.notifyDataSetChanged();
                // The pay listener is attached only here, so if the package request fails, tapping
                // the button does nothing.
                tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No package has been picked yet, so the problem is logged and payment is
                        // not started.
                        if (TextUtils.isEmpty(selectedId)) {
                            Logger.e("请选择套餐");
                            return;
                        }
                        PayOrderActivity.startWithPayId(BResumePayChoiceActivity.this, selectedPrice, selectedId, businessType);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                // Hides the content area, so no package choice is offered after a failure.
                layout_content.setVisibility(View.GONE);
            }
        });
    }


    private void loadCompanyInfo() {
        MineService.getEntpMainInfo(new ResponseCallback<LogoPrefectInfoBean>() {
            @Override
            public void onNext(LogoPrefectInfoBean logoPrefectInfoBean) {
                tvCpy.setText(logoPrefectInfoBean.getEntName());
                // Shows the user name and the contact info, separated by two spaces.
                tvUser.setText(logoPrefectInfoBean.getUserName() + "  " + logoPrefectInfoBean.getContactInfo());
            }

            @Override
            public void onError(int code, String message) {
                // A failure to load company details hides the same content area as a package
                // failure.
                layout_content.setVisibility(View.GONE);
            }
        });
    }



    /**
     * Sets the drawable's bounds to its minimum size. setCompoundDrawables uses the existing
     * bounds, and a drawable without bounds would show nothing.
     */
    public Drawable loadTagDrawable(@DrawableRes int drawableRes) {
        Drawable drawableLeft = ColorUtils.getDrawable(drawableRes);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        return drawableLeft;
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initData() {
        // businessType must be present in the intent, as equals is called on it directly here and
        // in initView and getView.
        // The resume and live texts differ only in the fourth line, xieyi_4 versus xieyi_6.
        if (businessType.equals("0")) {
            tvInfo.setText(getString(R.string.order_agree_xieyi_1) + "\n"
                    + getString(R.string.order_agree_xieyi_2) + "\n"
                    + getString(R.string.order_agree_xieyi_3) + "\n"
                    + getString(R.string.order_agree_xieyi_4) + "\n"
                    + getString(R.string.order_agree_xieyi_5));
        } else {
            tvInfo.setText(getString(R.string.order_agree_xieyi_1) + "\n"
                    + getString(R.string.order_agree_xieyi_2) + "\n"
                    + getString(R.string.order_agree_xieyi_3) + "\n"
                    + getString(R.string.order_agree_xieyi_6) + "\n"
                    + getString(R.string.order_agree_xieyi_5));
        }
        // The adapter exists before loadPayOptions starts, so the success callback can call
        // notifyDataSetChanged on it.
        payAdapter = new PayChoiceAdapter();
        gridPay.setAdapter(payAdapter);
        loadCompanyInfo();
        loadPayOptions();
        gridPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with four options and position 2 tapped, option 2 becomes selected,
                // options 0, 1 and 3 are cleared, and tv_price shows option 2's price followed by
                // the yuan text.
                selectedId = payOptions.get(position).getId();
                selectedPrice = payOptions.get(position).getPrice();
                tv_price.setText(selectedPrice + ColorUtils.getString(R.string.yuan));
                payOptions.get(position).setSelect(true);
                for (int i = 0; i < payOptions.size(); i++) {
                    if (i != position) {
                        payOptions.get(i).setSelect(false);
                    }
                }
                // Redraws every cell so the previous selection loses its highlight.
                payAdapter.notifyDataSetChanged();
            }
        });
        payWarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A language type of "1" opens the first protocol page; any other value opens the
                // second one.
                if (AppInfoUtils.getLanguageType().equals("1")) {
                    WebActivity.start("https://asite.recruit.example/static/bible/valueaddedprotocol.html", "");
                } else {
                    WebActivity.start("https://asite.recruit.example/static/bible/valueaddedprotocol_en.html", "");
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bresume_pay_choice);
        // Read before any of the checks below branch on it; initData relies on this having run
        // first.
        businessType = getIntent().getStringExtra("businessType");
        navigationbar.setTitle(getString(R.string.buy_order));
        // Link movement lets payWarn take taps on its text, and a mask of 0 stops plain text in it
        // from being auto-linked.
        payWarn.setMovementMethod(LinkMovementMethod.getInstance());
        payWarn.setAutoLinkMask(0);
        // Shows the agreement prefix in grey and the protocol name in blue; the click listener set
        // in initData opens the page.
        payWarn.setText(Html.fromHtml("<font color = '#999999'>" + ColorUtils.getString(R.string.order_agree_xieyi) + "</font><font color = '#007ee4'>" + ColorUtils.getString(R.string.uesr_pay_warn) + "</a></font>"));
        // Both tag drawables are prepared, though only the one that matches businessType is shown.
        resumeTagDrawable = loadTagDrawable(R.mipmap.image_tag_order_resume);
        liveTagDrawable = loadTagDrawable(R.mipmap.image_tag_order_live);
        // Type "0" gets the resume title and tag, and any other value, not only "1", gets the live
        // ones. Both branches overwrite the title set just above.
        if (businessType.equals("0")) {//简历
            navigationbar.setTitle(getString(R.string.resume_taocan));
            tv_type_order.setText(ColorUtils.getString(R.string.resume_taocan));
            tv_type_order.setCompoundDrawables(resumeTagDrawable, null, null, null);
        } else {//直播
            navigationbar.setTitle(getString(R.string.live_taocan));
            tv_type_order.setText(ColorUtils.getString(R.string.live_taocan));
            tv_type_order.setCompoundDrawables(liveTagDrawable, null, null, null);
        }
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Grid adapter over payOptions; item ids are simply positions.
     */
    private class PayChoiceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return payOptions.size();
        }

        @Override
        public Object getItem(int position) {
            return payOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled as they are, so both branches below set the colours and the
            // background; skipping either would let a reused cell keep another option's style.
            if (convertView == null) {
                convertView = LayoutInflater.from(BResumePayChoiceActivity.this).inflate(R.layout.item_pay_resume_order, null);
            }
            TextView tvprice = convertView.findViewById(R.id.tv_money);
            TextView tvnum = convertView.findViewById(R.id.tv_num);
            LinearLayout layout_content = convertView.findViewById(R.id.layout_content);
            // The count suffix depends on the type: resume units for "0" and live session units
            // otherwise, so a servicenum of 10 shows 10 followed by that text.
            if (businessType.equals("0")) {
                tvnum.setText(payOptions.get(position).getServicenum() + getString(R.string.resume_fen));
            } else {//直播
                tvnum.setText(payOptions.get(position).getServicenum() + ColorUtils.getString(R.string.chang_ci));
            }
            tvprice.setText(payOptions.get(position).getPrice() + ColorUtils.getString(R.string.yuan));
            // The selected cell gets white text and the selected background drawable; the others
            // get grey text and the light drawable.
            if (payOptions.get(position).isSelect()) {
                tvprice.setTextColor(ColorUtils.getColor(R.color.white));
                tvnum.setTextColor(ColorUtils.getColor(R.color.white));
                layout_content.setBackgroundResource(R.drawable.shape_solide_7_007ee4);
            } else {
                tvprice.setTextColor(ColorUtils.getColor(R.color.color999999));
                tvnum.setTextColor(ColorUtils.getColor(R.color.color666666));
                layout_content.setBackgroundResource(R.drawable.shape_solide_7_f5f7f7);
            }
            return convertView;
        }
    }
}
