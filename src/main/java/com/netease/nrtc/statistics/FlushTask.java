/*
 * Registers the monitor's recorder listener with its statistics source, then starts one upload of
 * the current statistics.
 */
package com.netease.nrtc.statistics;

public final class FlushTask implements Runnable {
    final StatisticsMonitor monitor;

    public FlushTask(StatisticsMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.source.addRecorderListener(monitor.recorder.listener);
        monitor.upload();
    }
}
