package com.netease.nrtc.statistics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.lang.ref.SoftReference;

final class MemoryMonitor$1 implements Runnable {
    final MemoryMonitor val$monitor;
    final Context val$context;

    MemoryMonitor$1(MemoryMonitor monitor, Context context) {
        this.val$monitor = monitor;
        this.val$context = context;
    }

    public final void run() {
        // The soft reference may have been cleared, so the manager is fetched again and recached.
        ActivityManager am = (ActivityManager)this.val$monitor.activityManagerRef.get();
        if (am == null) {
            am = (ActivityManager)this.val$context.getSystemService(Context.ACTIVITY_SERVICE);
            this.val$monitor.activityManagerRef = new SoftReference(am);
        }

        Debug.MemoryInfo[] dmi = am.getProcessMemoryInfo(this.val$monitor.pids);
        if (dmi != null && dmi.length > 0) {
            // getTotalPss is in KB and the integer division truncates, so 150000 KB becomes 146
            // MB. A null or empty result sets 0.
            int pssKb = dmi[0].getTotalPss();
            this.val$monitor.pssMb = (long)(pssKb / 1024);
        } else {
            this.val$monitor.pssMb = 0L;
        }

    }
}
