package com.netease.nrtc.statistics;

import android.app.ActivityManager;
import android.content.Context;

import java.lang.ref.SoftReference;

final class MemoryMonitor$2 implements Runnable {
    final MemoryMonitor val$monitor;
    final Context val$context;

    MemoryMonitor$2(MemoryMonitor monitor, Context context) {
        this.val$monitor = monitor;
        this.val$context = context;
    }

    public final void run() {
        // Fetched again and recached when the soft reference has been cleared.
        ActivityManager am = (ActivityManager)this.val$monitor.activityManagerRef.get();
        if (am == null) {
            am = (ActivityManager)this.val$context.getSystemService(Context.ACTIVITY_SERVICE);
            this.val$monitor.activityManagerRef = new SoftReference(am);
        }
        // Fills the shared memoryInfo in place. availMem is in bytes, so 3221225472 becomes 3072
        // MB.
        am.getMemoryInfo(this.val$monitor.memoryInfo);
        MemoryMonitor monitor = this.val$monitor;
        //系统可用内存，单位MB
        monitor.availMb = monitor.memoryInfo.availMem / 1024L / 1024L;
    }
}
