/*
 * Handles taps on push notifications; other broadcast actions are ignored. The JSON in the extra
 * field supplies type, url, title and args. Type picks the target: 0 is home navigation, 1 a web
 * page, 2 an activity detail and 3 a course detail; a missing type (read as -1) or any other value
 * does nothing. For the two detail screens, isAppRunning decides whether a "splash" marker extra
 * is added.
 */
package com.valberix.mobile.android.v2modules.v2common.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.valberix.mobile.android.aframe.util.JsonUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.v2modules.v2common.util.GradeNavigator;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolActivityDetailActivity;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolCourseDetailActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;

import java.util.List;

/**
 * JpushReceiver
 */
public class JpushReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String text = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String messageId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
        String notifyId = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_ID);


        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            System.out.println("用户点击打开了通知");
            int type = JsonUtils.getInt(extra, "type", -1);
            String url = JsonUtils.getString(extra, "url", "");
            String jtitle = JsonUtils.getString(extra, "title", "");
            String args = JsonUtils.getString(extra, "args", "");
            switch (type) {
                case 0://首页
                    GradeNavigator.navigate(context);
                    break;
                case 1://浏览器
                    // Types 1 to 3 each need their own field to be non-empty, otherwise the tap is
                    // dropped.
                    if (!StringUtils.isEmpty(url)) {
                        Intent mIntent = new Intent(context, WebActivity.class);
                        mIntent.putExtra("title", jtitle);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 创建新的任务栈执行
                        mIntent.putExtra("visitURL", url);
                        context.startActivity(mIntent);
                    }
                    break;
                case 2://精彩活动详情
                    if (!StringUtils.isEmpty(args)) {
                        boolean runing = isAppRunning(context);
                        Intent mIntent = new Intent(context, SchoolActivityDetailActivity.class);
                        mIntent.putExtra("args", args);
                        mIntent.putExtra("toFlag", 1);
                        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                        // Activity.
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Both branches start the same screen. When the app is not running, the
                        // only difference is the extra "intent" set to "splash".
                        if(runing){
                            context.startActivity(mIntent);
                        }else{
                            mIntent.putExtra("intent", "splash");
                            context.startActivity(mIntent);
                        }
                    }
                    break;
                case 3://精彩课程详情
                    if (!StringUtils.isEmpty(args)) {
                        boolean runing = isAppRunning(context);
                        Intent mIntent = new Intent(context, SchoolCourseDetailActivity.class);
                        mIntent.putExtra("args", args);
                        mIntent.putExtra("toFlag", 1);
                        // Unlike type 2, the course screen also gets the url from the payload.
                        mIntent.putExtra("url", url);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if(runing){
                            context.startActivity(mIntent);
                        }else{
                            mIntent.putExtra("intent", "splash");
                            context.startActivity(mIntent);
                        }
                    }
                    break;

            }

        }
    }
    /**
     * 判断是否运行
     */
    private boolean isAppRunning(Context context) {
        // Checks up to 100 running tasks and returns true at the first one whose top and base
        // activities both belong to this package. A task where only one of them does is not
        // counted.
        ActivityManager activityManager1 = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list1 = activityManager1.getRunningTasks(100);
        boolean isAppRunning = false;
        for (ActivityManager.RunningTaskInfo info : list1) {
            if (info.topActivity.getPackageName().equals(context.getPackageName()) && info.baseActivity.getPackageName().equals(context.getPackageName())) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }
}
