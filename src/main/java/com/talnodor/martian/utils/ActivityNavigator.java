/*
 * Builds explicit intents for a target activity class and either launches them or posts a result
 * back to the caller. Each bare launch method passes a null IntentConfigurer to its "Configured"
 * form, so callers supply a configurer only when they need extras or flags. Result launches go
 * through the given Activity. Plain launches go through the MartianApp application context, which
 * is why they add FLAG_ACTIVITY_NEW_TASK.
 */
package com.talnodor.martian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnodor.martian.app.MartianApp;

/*
 * 活动导航工具
 */
public class ActivityNavigator {

    /**
     * Callback that adjusts a freshly created intent (extras, flags, data) before it is started.
     */
    public interface IntentConfigurer {
        void configure(Intent intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResultConfigured(activity, cls, requestCode, null);
    }

    public static void startActivityForResultConfigured(Activity activity, Class<?> cls,
                                                        int requestCode, IntentConfigurer configurer) {
        Intent intent = new Intent(activity, cls);

        // A null configurer leaves the intent exactly as constructed.
        if (configurer != null) {
            configurer.configure(intent);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    public static void setResult(Activity activity, int resultCode) {
        setResultWithExtras(activity, resultCode, null);
    }


    /**
     * Set result with given extras.
     * <p>
     * NOTE: {@link Activity#finish()} should be called manually, when you want to finish current
     * activity.
     * </p>
     */
    public static void setResultWithExtras(Activity activity, int resultCode,
                                           Bundle extras) {
        // An intent with no target that carries only the extras; the receiving activity reads them
        // in its result callback.
        Intent intent = new Intent();

        if (extras != null) {
            intent.putExtras(extras);
        }

        activity.setResult(resultCode, intent);
    }

    public static void startActivity(Class<?> cls) {
        startActivityConfigured(cls, null);
    }

    public static void startActivityConfigured(Class<?> cls, IntentConfigurer configurer) {
        Context context = MartianApp.getInstance();
        Intent intent = new Intent(context, cls);

        // Android refuses to start an activity from a non-Activity context unless this flag is
        // set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Runs after NEW_TASK is added, so a configurer can add more flags with addFlags; calling
        // setFlags here would drop NEW_TASK.
        if (configurer != null) {
            configurer.configure(intent);
        }

        context.startActivity(intent);
    }

}
