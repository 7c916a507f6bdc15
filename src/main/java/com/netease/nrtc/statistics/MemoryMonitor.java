/*
 * Two Runnable tasks query ActivityManager for memory figures about this process and the device
 * and store them in megabytes in the monitor's volatile fields. Both share one ActivityManager
 * held behind a SoftReference and fetched again from the Context whenever that reference has been
 * cleared. The system task reuses one MemoryInfo object across runs.
 */
package com.netease.nrtc.statistics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;

import com.netease.nrtc.utility.HandlerHolder;

import java.lang.ref.SoftReference;

//内存监控类
public final class MemoryMonitor {
    /**
     * Proportional set size of this process in MB, written by CalAppMemoryTask and visible to
     * other threads through volatile.
     */
    volatile long pssMb = 0L;
    volatile long availMb = 0L;
    SoftReference<ActivityManager> activityManagerRef = new SoftReference(null);
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    /**
     * Single-element array holding only this process's pid, so the first returned entry belongs to
     * it.
     */
    int[] pids = new int[]{android.os.Process.myPid()};
    private int sampleCount = 0;
    final Handler handler;

    MemoryMonitor() {
        this.handler = HandlerHolder.getInstance().handler;
    }

    static final class CalAppMemoryTask implements Runnable {
        final MemoryMonitor monitor;
        final Context context;

        CalAppMemoryTask(MemoryMonitor monitor, Context context) {
            this.monitor = monitor;
            this.context = context;
        }

        public final void run() {
            ActivityManager am = (ActivityManager)this.monitor.activityManagerRef.get();
            if (am == null) {
                am = (ActivityManager)this.context.getSystemService(Context.ACTIVITY_SERVICE);
                this.monitor.activityManagerRef = new SoftReference(am);
            }

            Debug.MemoryInfo[] dmi = am.getProcessMemoryInfo(this.monitor.pids);
            if (dmi != null && dmi.length > 0) {
                int pssKb = dmi[0].getTotalPss();
                // Integer division truncates, e.g. 153600 KB gives 150 MB and anything below 1024
                // KB gives 0.
                this.monitor.pssMb = (long)(pssKb / 1024);
            } else {
                // A null or empty result reports 0 rather than keeping an old value.
                this.monitor.pssMb = 0L;
            }

        }
    }

    static final class CalSysMemoryTask implements Runnable {
        final MemoryMonitor monitor;
        final Context context;

        CalSysMemoryTask(MemoryMonitor monitor, Context context) {
            this.monitor = monitor;
            this.context = context;
        }

        public final void run() {
            ActivityManager am = (ActivityManager)this.monitor.activityManagerRef.get();
            if (am == null) {
                am = (ActivityManager)this.context.getSystemService(Context.ACTIVITY_SERVICE);
                this.monitor.activityManagerRef = new SoftReference(am);
            }
            // Fills the shared MemoryInfo in place; availMem is in bytes, so 2147483648 becomes
            // 2048 MB.
            am.getMemoryInfo(this.monitor.memoryInfo);
            //系统可用内存，单位MB
            monitor.availMb = monitor.memoryInfo.availMem / 1024L / 1024L;
        }
    }
}
