/*
 * Listens for JPush broadcasts and mostly just logs them, choosing a branch by comparing the
 * intent action string in an if/else chain. Each known action reads its own extra from the bundle:
 * registration, custom message, notification received or opened, rich-push callback and connection
 * change. Only the custom-message branch goes on to call handleMessage. Any other action reaches
 * the final else and is logged as unhandled.
 */
package com.valberix.mobile.android.thirpart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnodor.martian.utils.Logger;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras bundle is read once here and shared by all later branches. Each branch looks
        // up only the key it needs.
        Bundle bundle = intent.getExtras();
        // Logging comes before dispatch, so every broadcast is recorded with its full extras,
        // unhandled ones included.
        Logger.log("JPush[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Logger.log("JPush[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.log("JPush[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            handleMessage(context, bundle);
        }
        else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.log("JPush[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the key is missing, so a notification without an ID is
            // logged as ID 0.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Logger.log("JPush[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        }
        else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.log("JPush[MyReceiver] 用户点击打开了通知");
        }
        else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Logger.log("JPush[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        }
        else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Read from the intent itself, not the bundle, with a default of false. A missing
            // extra is therefore logged as disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE",false);
            Logger.log("JPush[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        }
        else {
            Logger.log("JPush[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
    private void handleMessage(Context context, Bundle extras) {

    }
    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle){
        // Relies on Bundle.toString for the text of the extras.
        return bundle.toString();
    }
}
