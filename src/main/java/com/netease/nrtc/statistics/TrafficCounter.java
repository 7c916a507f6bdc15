/*
 * Holds byte-count state for this app's Android uid, which MonitorTask baselines and accumulates
 * each tick.
 */
package com.netease.nrtc.statistics;

public final class TrafficCounter {
    boolean initialized = false;
    private int reserved = 0;

    long txBytesTotal;
    long rxBytesTotal;
    long lastRxBytes;
    long currentRxBytes;
    long lastTxBytes;
    long currentTxBytes;

    int uid = android.os.Process.myUid();
}
