/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass each incoming intent to the IWXAPI,
 * which calls back onReq or onResp on this activity. For payment responses (type 5), onResp maps
 * the error code to a "result" extra, sends it in a broadcast limited to this app's package, and
 * finishes. Responses of other types are ignored, and the activity is not finished for them.
 */
package com.valberix.mobile.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.ui.pager.resumeOrder.PayOrderSucessActivity;
import com.valberix.mobile.android.utils.ActivityStack;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent instead of the one that
        // launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: pay-by-WeChat command type
        if (resp.getType() == 5) {
            Intent intent = new Intent();
          intent.setAction("pay_sucess_wechat");
          // Setting the package delivers the broadcast only to receivers in this app.
          intent.setPackage(getPackageName());
            if (resp.getType() == 5) {
                Log.e("zw--", "resp.errCode:" + resp.errCode);
                // The result codes are: success 0, communication error -1, user cancel -2, auth
                // denied passes the SDK's own code, and any other code 1.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        Logger.e("pay sucess");
                        // Every activity except the home screen is closed before the success page
                        // opens, so going back from that page lands on home.
                        ActivityStack.finishOthersExceptClass(HomeActivity.class);
                        startActivity(new Intent(WXPayEntryActivity.this, PayOrderSucessActivity.class));
                      intent.putExtra("result",0);
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                      intent.putExtra("result",-1);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                      intent.putExtra("result",-2);
                        Logger.e("支付取消");
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                      intent.putExtra("result", BaseResp.ErrCode.ERR_AUTH_DENIED);
                        break;
                    default:
                      intent.putExtra("result", 1);
                        break;
                }
            }
          // The broadcast is sent for every payment outcome, not only for success.
          sendBroadcast(intent);
            finish();
        }
    }
}
