package com.netease.nrtc.statistics;

import android.app.ActivityManager;
import android.os.Handler;

import com.netease.nrtc.utility.HandlerHolder;

import java.lang.ref.SoftReference;

//内存监控类
public final class MemoryMonitor {
    /**
     * Sizes in MB, written by the sampling runnables on the handler thread. Volatile so readers
     * see the latest value.
     */
    volatile long pssMb = 0L;
    volatile long availMb = 0L;
    SoftReference<ActivityManager> activityManagerRef = new SoftReference(null);
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    int[] pids = new int[]{android.os.Process.myPid()};
    private int sampleCount = 0;
    final Handler handler;

    MemoryMonitor() {
        this.handler = HandlerHolder.getInstance().handler;
    }
}
