/*
 * Runs one statistics tick for a StatisticsMonitor and reposts itself every two seconds on the
 * monitor's handler. While the source is running, it holds the monitor lock to copy the active
 * uids' voice and video stats into ring-buffer history slots and derive an audio freeze
 * percentage. Under the same lock it samples CPU, memory and traffic and updates the packet and
 * bitrate counters. Every thirtieth tick it triggers an upload, and after leaving the lock it
 * hands the refreshed session stats to the source. The video callback it registers updates per-uid
 * video and voice deltas under that same lock whenever the source invokes it.
 */
package com.netease.nrtc.statistics;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.statistics.VideoStatsCallback;
import com.netease.nrtc.engine.core.EngineContext;
import com.netease.nrtc.engine.rawapi.VideoRxStatistics;
import com.netease.nrtc.engine.rawapi.VoiceRxStatistics;
import com.netease.nrtc.statistics.collector.PacketRateCounter;
import com.netease.nrtc.statistics.collector.StatsRecorder;

import java.util.Locale;

public final class MonitorTask implements Runnable {
    /**
     * Ring-buffer length for the history arrays and the interval, in ticks, between periodic logs
     * and uploads; at one tick every two seconds, 30 ticks span one minute.
     */
    private static final int MAX_HISTORY_TICKS = 30;

    final StatisticsMonitor monitor;

    public MonitorTask(StatisticsMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        // When the source is not running, nothing is collected or reported, but the task still
        // reposts itself at the end.
        if (monitor.source.isRunning()) {
            synchronized (monitor.lock) {
                /* update recoder information */
                monitor.source.addRecorderListener(monitor.recorder.listener);

                // Each invocation first refreshes the voice stats for that uid, then turns the
                // source's cumulative video counts into per-period deltas.
                monitor.source.addVideoStatsCallback(new VideoStatsCallback() {
                    @Override
                    public void onVideoStatsUpdate(long uid) {
                        StatisticsMonitor monitor = MonitorTask.this.monitor;
                        monitor.collectVoiceStats(uid);   // Always update voice stat
                        int[] vals = monitor.source.getVideoReceiveCounts(uid);
                        // Index 0 is read as the received count and index 1 as the decoded count;
                        // a null or shorter array leaves video stats unchanged.
                        if (vals == null || vals.length < 2) {
                            return;
                        }
                        int receive = vals[0];
                        int decoded = vals[1];

                        synchronized (monitor.lock) {
                            VideoRxStatistics vs = monitor.videoStatsByUid.get(uid);
                            // Only uids that already have an entry are updated; a missing entry is
                            // removed and logged, and nothing here creates one.
                            if (vs == null) {
                                monitor.videoStatsByUid.remove(uid);
                                Trace.d("StatisticsMonitor", "collect video raw stats error, stat is null");
                                return;
                            }
                            // The update works on a copy because the stored object may also be
                            // referenced from the last-period map and from history snapshots,
                            // which must keep the values of their own tick.
                            vs = (VideoRxStatistics) vs.clone();
                            // Deltas are clamped at zero, so a counter that goes backwards yields
                            // 0. For example, a previous count of 100 and a current count of 160
                            // give 60, while a current count of 40 gives 0.
                            int receivePeroid = Math.max(receive - vs.receivePacketCount, 0);
                            int decodedPeroid = Math.max(decoded - vs.decodedPacketCount, 0);

                            vs.receivePacketCount = receive;
                            vs.decodedPacketCount = decoded;
                            vs.receivePacketCountPeriod = receivePeroid;
                            vs.decodedPacketCountPeriod = decodedPeroid;

                            monitor.videoStatsByUid.put(uid, vs);
                        }
                    }
                });
                // Only the first size entries written by fillActiveUids are read below.
                long[] uids = new long[10];
                int size = monitor.source.fillActiveUids(uids);
                // fill voice Stats
                monitor.lastPeriodVoiceStats.clear();
                // The loop sums over active uids that have voice stats. For example, gap 5, normal
                // 90 and plc 5 give audioGap 5 and audioTotal 100, so audioFreeze below becomes 5
                // percent.
                int audioGap = 0;
                int audioTotal = 0;
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        VoiceRxStatistics vs = monitor.voiceStatsByUid.get(uids[i]);
                        if (vs != null) {
                            monitor.lastPeriodVoiceStats.put(uids[i], vs);
                            audioGap += vs.gapPacketCountPeriod;
                            audioTotal += vs.gapPacketCountPeriod + vs.normalPacketCountPeriod + vs.plcPacketCountPeriod;
                        }
                    }
                }
                // fill sesstions
                monitor.sessionStats.rxBytes = monitor.recorder.rxBytes;
                monitor.sessionStats.txBytes = monitor.recorder.txBytes;
                // Milliseconds of elapsed realtime since the local voice join timestamp.
                monitor.sessionStats.sessionDuration = SystemClock.elapsedRealtime() - monitor.txVoiceStats.joinedTimestamp;
                // Integer percentage of gap packets, set to zero when no packets arrived so the
                // division never runs with a zero divisor.
                monitor.sessionStats.audioFreeze = audioTotal == 0 ? 0 : audioGap * 100 / audioTotal;
                // The slot is recorder.index modulo 30, so the history arrays need at least 30
                // entries. Storing a shallow clone keeps the next tick's clear() from emptying
                // this snapshot, while the stat objects inside stay shared.
                monitor.recorder.voiceStatsHistory[monitor.recorder.index % MAX_HISTORY_TICKS] = monitor.lastPeriodVoiceStats.clone();

                // fill video Stats
                monitor.lastVideoStatsByUid.clear();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        VideoRxStatistics vs = monitor.videoStatsByUid.get(uids[i]);
                        if (vs != null) {
                            monitor.lastVideoStatsByUid.put(uids[i], vs);
                        }
                    }
                }
                monitor.recorder.videoStatsHistory[monitor.recorder.index % MAX_HISTORY_TICKS] = monitor.lastVideoStatsByUid.clone();
                // TickCounter.ticks is a static count of ticks that drives the periodic logs.
                // Separately, recorder.index drives history slots and uploads, and reset() sets it
                // back to zero.
                ++TickCounter.ticks;
                monitor.cpuMonitor.update();

                // handle memory
                MemoryMonitor m = monitor.memoryMonitor;
                Context context = EngineContext.appContext;
                // Memory figures are computed by tasks posted to the memory monitor's handler. As
                // a result, pssMb and availMb read below hold whatever the last completed task
                // stored, possibly from an earlier tick.
                m.handler.post(new MemoryMonitor.CalAppMemoryTask(m, context));
                Context sysContext = EngineContext.appContext;
                m.handler.post(new MemoryMonitor.CalSysMemoryTask(m, sysContext));
                if (TickCounter.ticks % MAX_HISTORY_TICKS == 0) {
                    Trace.a("MemoryMonitor",
                            String.format(Locale.US, "memory monitor stats [app memory use: %s mb, total memory available: %s mb]",
                                    m.pssMb, m.availMb));
                }
                // handle traffic
                TrafficCounter c = monitor.trafficMonitor;
                // The first tick after a reset only records baselines. Later ticks add the
                // difference since the previous reading; for example, previous 1000 and current
                // 1500 add 500 bytes.
                if (!c.initialized) {
                    c.lastRxBytes = TrafficStats.getUidRxBytes(c.uid);
                    c.lastTxBytes = TrafficStats.getUidTxBytes(c.uid);
                    c.initialized = true;
                } else {
                    c.currentRxBytes = TrafficStats.getUidRxBytes(c.uid);
                    c.currentTxBytes = TrafficStats.getUidTxBytes(c.uid);
                    // TrafficStats returns -1 when per-uid counts are unsupported; a -1 baseline
                    // sets the total to -1 instead of adding a difference.
                    if (c.lastRxBytes == -1) {
                        c.rxBytesTotal = -1;
                    } else {
                        c.rxBytesTotal += c.currentRxBytes - c.lastRxBytes;
                    }
                    if (c.lastTxBytes == -1) {
                        c.txBytesTotal = -1;
                    } else {
                        c.txBytesTotal += c.currentTxBytes - c.lastTxBytes;
                    }
                    // The current readings become the baseline for the next tick's difference.
                    c.lastRxBytes = c.currentRxBytes;
                    c.lastTxBytes = c.currentTxBytes;
                }
                if (TickCounter.ticks % MAX_HISTORY_TICKS == 0) {
                    Trace.a("Monitor", String.format(Locale.US,
                            "traffic monitor stats [rx traffic: %s kb, tx traffic: %s kb]",
                            c.rxBytesTotal / 1024, c.txBytesTotal / 1024));
                }

                // update counter
                StatsRecorder r = monitor.recorder;
                // Counters are updated before their rates are read, so the rates stored below
                // include this tick's update.
                r.txVideoCounter.update();
                r.txAudioCounter.update();
                r.rxVideoCounter.update();
                r.rxAudioCounter.update();

                {
                    int idx = r.index % MAX_HISTORY_TICKS;
                    r.txAudioPacketHistory[idx] = r.txAudioCounter.packetsPerSecond();
                    r.txVideoPacketHistory[idx] = r.txVideoCounter.packetsPerSecond();
                    int count = r.uidBuffers.size();
                    idx = r.index % MAX_HISTORY_TICKS;
                    // Each uid buffer gets this tick's tx and rx bitrate. A uid without a counter
                    // records 0, so the value left in that slot 30 ticks earlier is overwritten.
                    for (int i = 0; i < count; ++i) {
                        long uid = r.uidBuffers.keyAt(i);
                        StatsRecorder.UidStatsBuffer buffer = r.uidBuffers.valueAt(i);
                        PacketRateCounter counter = r.txUidCounters.get(uid);
                        if (counter != null) {
                            counter.update();
                            buffer.txBitrates[idx] = counter.bitrate();
                        } else {
                            buffer.txBitrates[idx] = 0;
                        }
                        counter = r.rxUidCounters.get(uid);
                        if (counter != null) {
                            counter.update();
                            buffer.rxBitrates[idx] = counter.bitrate();
                        } else {
                            buffer.rxBitrates[idx] = 0;
                        }
                    }
                }

                // The index is incremented after all slot writes, so slots 0 through 29 are filled
                // before the upload check first passes at index 30.
                ++r.index;
                // upload
                final boolean upload = r.index % MAX_HISTORY_TICKS == 0;
                if (upload) {
                    // upload() builds the JSON here while the lock is held and sends it on a
                    // background thread.
                    monitor.upload();
                }

                // Session stats receive this tick's packet rates, encoded bitrates, CPU and memory
                // figures; the sent bitrates come straight from recorder fields rather than from a
                // counter.
                monitor.sessionStats.rxAudioPacketsPerSecond = r.rxAudioCounter.packetsPerSecond();
                monitor.sessionStats.txAudioPacketsPerSecond = r.txAudioCounter.packetsPerSecond();
                monitor.sessionStats.txAudioEncodedBitrate = r.txAudioCounter.bitrate();
                monitor.sessionStats.txAudioSentBitrate = r.txAudioSentBitrate;
                monitor.sessionStats.rxVideoPacketsPerSecond = r.rxVideoCounter.packetsPerSecond();
                monitor.sessionStats.txVideoPacketsPerSecond = r.txVideoCounter.packetsPerSecond();
                monitor.sessionStats.txVideoEncodedBitrate = r.txVideoCounter.bitrate();
                monitor.sessionStats.txVideoSentBitrate = r.txVideoSentBitrate;
                monitor.sessionStats.sysCpuRate = monitor.cpuMonitor.sysCpuRate();
                monitor.sessionStats.appCpuRate = monitor.cpuMonitor.appCpuRate();
                monitor.sessionStats.appCpuFreq = monitor.cpuMonitor.appCpuFreq();
                monitor.sessionStats.sysMemoryAvailable = m.availMb;
                monitor.sessionStats.appMemoryUse = m.pssMb;
            }
            // The same sessionStats object is passed on every tick, with mini set to false.
            monitor.source.reportStats(monitor.sessionStats, false);
        }

        // The task reposts itself every 2000 ms whether or not the source was running. The loop
        // keeps going until its callbacks are removed or the looper quits, which is what stop()
        // does.
        monitor.handler.postDelayed(this, 2 * 1000);
    }
}
