/*
 * Each method forwards one lifecycle moment to one UmengAnalytics call. init and release mark the
 * app's start and end. The resume and pause pairs cover activities and, separately, pages, which
 * are also identified by their activity.
 */
package com.valberix.mobile.android.aframe.lifecycle;

import android.app.Activity;
import android.content.Context;

import com.valberix.mobile.android.thirpart.UmengAnalytics;

/**
 * Reports the app's sessions and pages to the analytics service.
 */
public class ActivityLifecycleHelper {

    public static void init(Context appContext) {
        UmengAnalytics.init(appContext);
    }

    /**
     * Takes the application context, like init, and ends the analytics session for the process.
     */
    public static void release(Context appContext) {
        UmengAnalytics.killProcess(appContext);
    }

    public static void onActivityResume(Activity activity) {
        UmengAnalytics.resumeActivity(activity);
    }

    public static void onActivityPause(Activity activity) {
        UmengAnalytics.pauseActivity(activity);
    }

    public static void onPageResume(Activity activity) {
        UmengAnalytics.startPage(activity);
    }

    public static void onPagePause(Activity activity) {
        UmengAnalytics.endPage(activity);
    }
}
