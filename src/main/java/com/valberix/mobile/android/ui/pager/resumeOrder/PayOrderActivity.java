/*
 * Shows an order's amount and package type. When the user taps pay, it asks the server to create a
 * payment and passes the returned fields to the WeChat SDK as a PayReq. It is started through
 * startWithOrder or startWithPayId, which put the business type, the price, and either an order id
 * or a pay id into the intent. initView reads these back into fields that submitPay later sends.
 * Leaving by the back key or the navigation bar's left button asks for confirmation before
 * finishing.
 */
package com.valberix.mobile.android.ui.pager.resumeOrder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.order.PayOrderBean;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.SharePopupWindow;
import com.valberix.mobile.android.utils.StatusBarUtils;
import net.norrevo.callback.ResponseCallback;
import app.net.order.OrderApiCalls;

@NavigationBarStyle(
        leftSrc = R.mipmap.image_back_gray_row,
        titleText = "提交订单",
        backgroundColor = R.color.white,
        titleColor = R.color.color333333,
        showBack = false
)
public class PayOrderActivity extends BaseActivity {

    /**
     * Picks the tvType label: "0" shows the resume package string, and any other value shows the
     * live package string.
     */
    private String businessType;
    /**
     * Each launcher sets only one of payId and order, so the other stays null; submitPay passes
     * both to createPayOrder.
     */
    private String payId;
    private String order;
    private String price;

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    /**
     * The loading indicator stays visible until the server answers. On success the SDK request is
     * sent before the indicator is hidden.
     */
    private void submitPay() {
        showLoading();
        OrderApiCalls.createPayOrder(payId,order, new ResponseCallback<PayOrderBean>() {
            @Override
            public void onError(int code, String message) {
                hideLoading();

            }

            @Override
            public void onNext(PayOrderBean o) {
                // Copies each server field one to one into the SDK's PayReq; packageValue is taken
                // from getPackageX.
                PayReq request = new PayReq();
                request.appId = o.getAppid();
                request.partnerId = o.getPartnerid();
                request.prepayId = o.getPrepayid();
                request.nonceStr = o.getNoncestr();
                request.timeStamp = o.getTimestamp();
                request.packageValue = o.getPackageX();
                request.sign = o.getSign();
                // The app is registered under the appid the server returned before sendReq, so the
                // request goes out under that id.
                wxApi.registerApp(o.getAppid());
                wxApi.sendReq(request);
                hideLoading();
            }
        });
    }

    public static void startWithOrder(BaseActivity activity,String price,String  order,String type) {
        // Uses request code 101 and an order extra, while startWithPayId uses 100 and a payId
        // extra, so a caller can tell the two launches apart by request code.
        ActivityNavigator.startActivityForResultConfigured(activity, PayOrderActivity.class, 101, intent -> {
            intent.putExtra("businessType", type);
            intent.putExtra("order", order);
            intent.putExtra("price", price);
        });
    }

    public static void startWithPayId(BaseActivity activity,String price, String payId, String type) {
        ActivityNavigator.startActivityForResultConfigured(activity, PayOrderActivity.class, 100, intent -> {
            intent.putExtra("businessType", type);
            intent.putExtra("payId", payId);
            intent.putExtra("price", price);
        });
    }



    /**
     * Created in initView, so submitPay must not run before then.
     */
    private IWXAPI wxApi;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_type)
    TextView tvType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super is skipped and the screen finishes only after the user confirms
        // in the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showMainTitleDialog(this, getString(R.string.dialog_tips_title), getString(R.string.sure_fangqi_order), getString(R.string.text_cancel), getString(R.string.quyi_yijue), new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_order);
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
        navigationbar.setTitle(getString(R.string.post_order));

        businessType = getIntent().getStringExtra("businessType");
        payId = getIntent().getStringExtra("payId");
        order = getIntent().getStringExtra("order");
        price = getIntent().getStringExtra("price");

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        tvPrice.setText(price);
        // Throws if the intent carried no businessType extra.
        if (businessType.equals("0")){
            tvType.setText(ColorUtils.getString(R.string.resume_taocan));
        }else {
            tvType.setText(ColorUtils.getString(R.string.live_taocan));
        }
    }

    @Override
    protected void initListener() {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When WeChat is not installed, a dialog the user must dismiss explains this and
                // no payment is started; otherwise submitPay runs.
                if (!SharePopupWindow.isWeChatInstalled(view.getContext())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PayOrderActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("您没有安装微信，请安装微信后重试。");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                    return;
                } else if (SharePopupWindow.isWeChatInstalled(view.getContext())) {
                    submitPay();

                }
            }
        });
        // Shows the same confirmation as the back key, so both ways out behave the same.
        navigationbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showMainTitleDialog(PayOrderActivity.this, getString(R.string.dialog_tips_title), getString(R.string.sure_fangqi_order), getString(R.string.text_cancel), getString(R.string.quyi_yijue), new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }
}
