/*
 * Wraps the Umeng analytics SDK (MobclickAgent and UMConfigure) in static helpers. Each SDK call
 * sits in a try block that catches Exception and passes it to Logger.logException, so an SDK
 * failure inside a call is logged and not thrown to the caller. init configures the SDK. The other
 * helpers report events, page start and end, activity pause and resume, and process kill.
 */
package com.valberix.mobile.android.thirpart;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.valberix.mobile.android.common.init.AppInitializer;
import com.umeng.commonsdk.UMConfigure;
import com.talnodor.martian.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class UmengAnalytics {

    public static void init(Context appContext) {
        // This call sits outside the try, so an exception from AppInitializer.init is not caught
        // here. It reaches the caller, and the Umeng setup below is skipped.
        AppInitializer.init();
        try {
            // 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes. It is set before
            // UMConfigure.init runs.
            MobclickAgent.setSessionContinueMillis(1000 * 60 * 30);
            UMConfigure.init(appContext, "YOUR_UMENG_APPKEY", "umengChannel", 1, "");
            MobclickAgent.setDebugMode(false);
        }catch (Exception e){
            Logger.logException(e);
        }
    }

    public static void trackEvent(Context context, String eventId) {
        try {
            MobclickAgent.onEvent(context, eventId);
        }catch (Exception e){
            Logger.logException(e);
        }
    }

    public static void trackEventWithParams(Context context, String eventId, HashMap<String, String> map) {
        try {
            MobclickAgent.onEvent(context, eventId, map);
        }catch (Exception e){
            Logger.logException(e);
        }
    }

    /**
     * Sends an int value with the event along with the map. Unlike trackEventWithParams, this
     * helper accepts any Map, not only a HashMap.
     */
    public static void trackEventValue(Context context, String eventId, Map<String, String> map, int value) {
        try {
            MobclickAgent.onEventValue(context, eventId, map, value);
        }catch (Exception e){
            Logger.logException(e);
        }
    }

    public static void killProcess(Context context) {
        try {
            MobclickAgent.onKillProcess(context);
        }catch (Exception e){
            Logger.logException(e);
        }
    }

    /**
     * The page name is the runtime class name of the given Context. For startPage and endPage to
     * pair up, both must be passed instances of the same class.
     */
    public static void endPage(Context activity) {
        try {
            MobclickAgent.onPageEnd(activity.getClass().getName());
        }catch (Exception e){
            Logger.logException(e);
        }
    }

    public static void startPage(Context activity) {
        try {
            MobclickAgent.onPageStart(activity.getClass().getName());
        }catch (Exception e){
            Logger.logException(e);
        }
    }

    /**
     * Pause and resume take an Activity, not a page name. The SDK gets the activity object itself,
     * while startPage and endPage pass only a class-name string.
     */
    public static void pauseActivity(Activity activity) {
        try {
            MobclickAgent.onPause(activity);
        }catch (Exception e){
            Logger.logException(e);
        }
    }

    public static void resumeActivity(Activity activity) {
        try {
            MobclickAgent.onResume(activity);
        }catch (Exception e){
            Logger.logException(e);
        }
    }


}
