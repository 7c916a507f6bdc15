package com.talnodor.martian.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import api.interceptor.ParamsInterceptor;

import app.net.http.ResponseHandler;
import app.session.AppKeys;

import java.util.ArrayList;
import java.util.Collections;

import net.norrevo.RetrofitClient;
import net.norrevo.config.RequestConfig;

/**
 * Application base of the martian library: keeps the running instance for code that has no
 * Context of its own.
 */
public class MartianApp extends Application {

    /**
     * Set in onCreate; until then it is null and getContext throws.
     */
    private static MartianApp instance;

    public static MartianApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The one HTTP client: the app's server, its status check and the session parameters.
        RetrofitClient.getInstance().init(AppKeys.getBaseUrl(), new ResponseHandler(), new RequestConfig()
                .setConnectTimeout(15).setReadTimeout(30).setWriteTimeout(30)
                .setInterceptors(new ArrayList<>(Collections.singletonList(new ParamsInterceptor()))));
    }

    /**
     * Starts the launcher activity in a new task, then ends this process.
     */
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Runs whether or not a launch intent was found, so the process always ends.
        exitApp();
    }

    public void exitApp() {
        Process.killProcess(Process.myPid());
        // Reached only if killProcess returns.
        System.exit(1);
    }
}
