/*
 * Keeps the per-uid receive statistics, local voice transmit stats and session summary of a call,
 * guarded by one lock, along with CPU, memory and traffic monitors that MonitorTask samples each
 * tick. Voice and video entries are refreshed as cumulative counts with per-period deltas and are
 * removed by finishSession. finishSession folds a departing uid's voice stats into best, worst and
 * finished totals, which aggregateVoiceStats then combines with the live entries. Contributors
 * write into one JSON object that upload sends from a background thread, and an exception while
 * building it resets the recorder and traffic counter. stop() cancels the periodic task and quits
 * its handler's looper.
 */
package com.netease.nrtc.statistics;

import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.LongSparseArray;

import com.netease.nrtc.base.Checks;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.StringUtils;
import com.netease.nrtc.statistics.VideoStatsCallback;
import com.netease.nrtc.base.http.HttpUtil;
import com.netease.nrtc.base.thread.ThreadUtils;
import com.netease.nrtc.engine.rawapi.VideoRxStatistics;
import com.netease.nrtc.engine.rawapi.VoiceRxStatistics;
import com.netease.nrtc.engine.rawapi.VoiceTxStatistics;
import com.netease.nrtc.sdk.common.statistics.RtcStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;
import com.netease.nrtc.statistics.collector.CallStatsCollector;
import com.netease.nrtc.statistics.collector.MonitorTicks;
import com.netease.nrtc.statistics.collector.SdkInfoCollector;
import com.netease.nrtc.statistics.collector.StatsContributor;
import com.netease.nrtc.statistics.collector.StatsRecorder;
import com.netease.nrtc.utility.BackgroundThread;
import com.netease.nrtc.voice.JitterRTStatistics;
import com.netease.nrtc.voice.JitterStatistics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class StatisticsMonitor {

    /**
     * Supplies raw counts, active uids and callback registration, and receives reports; it must be
     * non-null.
     */
    public final StatisticsSource source;
    public final StatsRecorder recorder;
    public final CallStatsCollector callStatsCollector = new CallStatsCollector();
    public final MonitorTicks packetRateCounter = new MonitorTicks();
    public final List<StatsContributor> contributors = new ArrayList<>();
    /**
     * Guards the per-uid maps, session stats and best/worst state. MonitorTask, the video
     * callback, stop, collectVoiceStats, finishSession and aggregateVoiceStats all synchronize on
     * it.
     */
    public final Object lock = new Object();

    /**
     * Set outside this class; stop() removes monitorTask from this handler and quits the handler's
     * looper.
     */
    public Handler handler;
    public Runnable monitorTask;
    public SessionStats sessionStats;
    /**
     * Cumulative and per-period voice receive stats per uid. collectVoiceStats replaces an entry
     * with an updated copy rather than editing it.
     */
    public LongSparseArray<VoiceRxStatistics> voiceStatsByUid;

    /**
     * Snapshot of the active uids' voice stats for the current tick, filled by MonitorTask and
     * cloned into the history.
     */
    LongSparseArray<VoiceRxStatistics> lastPeriodVoiceStats;
    public LongSparseArray<VideoRxStatistics> videoStatsByUid;
    LongSparseArray<VideoRxStatistics> lastVideoStatsByUid;

    public VoiceTxStatistics txVoiceStats;

    /**
     * Running totals of gap packets and all received packets from uids whose sessions have ended;
     * created on the first finished session that had voice stats.
     */
    private SessionStats finishedSessionStats;
    /**
     * Finished-session voice stats with the lowest and the highest freeze rates seen so far.
     */
    private VoiceRxStatistics bestVoiceStats;
    private VoiceRxStatistics worstVoiceStats;

    CpuMonitor cpuMonitor;
    MemoryMonitor memoryMonitor;
    TrafficCounter trafficMonitor;

    /**
     * Construct a @StatisticsMonitor object
     * @param sdkVersion sdk version to send to the statistics server
     * @param source where data come from
     */
    public StatisticsMonitor(String sdkVersion, StatisticsSource source) {
        Checks.checkNotNull(source);
        this.source = source;
        this.recorder = new StatsRecorder();

        // upload() runs the contributors in this order on one shared JSON object.
        contributors.add(recorder);
        contributors.add(new SdkInfoCollector(sdkVersion));
        contributors.add(callStatsCollector);

        lastPeriodVoiceStats = new LongSparseArray<>();
        voiceStatsByUid = new LongSparseArray<>();
        txVoiceStats = new VoiceTxStatistics();

        sessionStats = new SessionStats();
        videoStatsByUid = new LongSparseArray<>();
        lastVideoStatsByUid = new LongSparseArray<>();

        cpuMonitor = new CpuMonitor();
        memoryMonitor = new MemoryMonitor();
        trafficMonitor = new TrafficCounter();
    }

    /**
     * Returns the recorder's counters, histories, samples and call fields, and the traffic
     * counter, to their starting values. Setting initialized to false makes the next tick
     * re-baseline traffic. Called from upload() when building or posting the request throws.
     */
    private void reset() {
        StatsRecorder r = recorder;
        r.txVideoCounter.reset();
        r.txAudioCounter.reset();
        r.rxVideoCounter.reset();
        r.rxAudioCounter.reset();
        r.rxUidCounters.clear();
        r.txUidCounters.clear();
        r.uidBuffers.clear();
        Arrays.fill(r.rxAudioPacketHistory, 0);
        Arrays.fill(r.rxVideoPacketHistory, 0);
        Arrays.fill(r.rxAudioBitrateHistory, 0);
        Arrays.fill(r.rxVideoBitrateHistory, 0);
        Arrays.fill(r.txVideoPacketHistory, 0);
        Arrays.fill(r.txAudioPacketHistory, 0);
        Arrays.fill(r.voiceStatsHistory, null);
        Arrays.fill(r.videoStatsHistory, null);
        StatsRecorder.Sample[] samples = r.samples;
        if (samples != null) {
            for (StatsRecorder.Sample sample : samples) {
                sample.reset();
            }
        }
        r.connected = false;
        r.serverIp = "0.0.0.0";
        r.networkType = "";
        r.channelName = "";
        r.resultCode = 200;
        r.audioMuted = false;
        r.videoMuted = false;
        r.joinTime = 0L;
        r.leaveTime = 0L;
        r.index = 0;

        TrafficCounter c = trafficMonitor;
        c.initialized = false;
        c.txBytesTotal = 0L;
        c.rxBytesTotal = 0L;
        c.lastRxBytes = 0L;
        c.currentRxBytes = 0L;
        c.lastTxBytes = 0L;
        c.currentTxBytes = 0L;
    }

    /**
     * Builds the JSON on the calling thread, so the contributors read state as it is at this
     * moment, then sends it from the background thread.
     */
    final void upload() {
        try {
            JSONObject obj = new JSONObject();
            for (StatsContributor contributor : contributors) {
                contributor.contribute(obj);
            }
            final String json = obj.toString();
            if (!StringUtils.isNotEmpty(json)) {
                return;
            }

            ThreadUtils.post(BackgroundThread.getInstance().handler, new Runnable() {
                @Override
                public void run() {
                    try {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json;charset=utf-8");
                        headers.put("Content-Encoding", "gzip");
                        HttpUtil.Response res = HttpUtil.post(
                                "http://stats.example/statistic/realtime/sdkinfo",
                                headers, json.getBytes("UTF-8"), 10 * 1000);
                        if (res != null) {
                            int code = res.code;
                            if (code == 200) {
                                // The response succeeds when the HTTP status is 200 and, if the
                                // body parses with an integer code, that code is also 200. A body
                                // that does not parse, or has no code, leaves code at 200, so
                                // nothing is logged.
                                try {
                                    JSONObject object = new JSONObject(res.body);
                                    code = object.getInt("code");
                                } catch (Exception ignore) {}
                            }
                            if (code != 200) {
                                Trace.a("StatisticsMonitor", "upload res:" + res.toString());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Only failures while building or posting the request reset the statistics. Errors
            // during the network call are caught inside the runnable and only printed.
            reset();
        }
    }

    /**
     * A second call returns early because monitorTask is already null. quitSafely, available from
     * API 18, lets messages that are already due finish, while quit on older releases discards all
     * pending messages.
     */
    public final void stop() {
        synchronized(lock) {
            if (monitorTask == null) {
                return;
            }
            handler.removeCallbacks(monitorTask);
            monitorTask = null;
            if (handler != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    handler.getLooper().quitSafely();
                } else {
                    handler.getLooper().quit();
                }
            }
            Trace.a("StatisticsMonitor","Statistic monitor stopped");
        }
    }

    /**
     * Reads the jitter stats outside the lock and does nothing if either is null. Under the lock
     * it replaces the uid's entry with a copy holding the new cumulative counts, per-period
     * deltas, jitter-buffer values and session duration.
     */
    public final void collectVoiceStats(long uid) {
        JitterStatistics stat;
        JitterRTStatistics jbStat;

        stat = source.getJitterStats(uid);
        jbStat = source.getJitterRtStats(uid);
        if (stat == null || jbStat == null) {
            return;
        }

        int gapPacket = (int) stat.gapPacketCount;
        int outdatePacket = (int) stat.outdatePacketCount;
        int normalPacket = (int) stat.normalPacketCount;
        int plcPacket = (int) stat.plcPacketCount;
        int freezeRatio = (int) stat.freezeSessionRate;

        synchronized (lock) {
            VoiceRxStatistics vs = voiceStatsByUid.get(uid);
            // Entries are not created here; a uid without an existing entry is removed and logged.
            if (vs == null) {
                voiceStatsByUid.remove(uid);
                Trace.d("StatisticsMonitor", "collect voice raw stats error, stat is null");
                return;
            }
            vs = (VoiceRxStatistics) vs.clone();
            // For example, previous gap, normal and plc counts of 10, 200 and 5 with new values
            // 13, 290 and 12 give deltas 3, 90 and 7. That makes a total of 100 and a period
            // freeze ratio of 3 percent; outdated packets are left out of the total.
            int gap = Math.max(gapPacket - vs.gapPacketCount, 0);
            int outdate = Math.max(outdatePacket - vs.outOfDatePacketCount, 0);
            int normal = Math.max(normalPacket - vs.normalPacketCount, 0);
            int plc = Math.max(plcPacket - vs.plcPacketCount, 0);
            int total = gap + normal + plc;
            int ratio = total > 0 ? gap * 100 / total : 0;

            vs.gapPacketCount = gapPacket;
            vs.normalPacketCount = normalPacket;
            vs.plcPacketCount = plcPacket;
            vs.outOfDatePacketCount = outdatePacket;
            vs.freezeSessionRate = freezeRatio;
            vs.gapPacketCountPeriod = gap;
            vs.normalPacketCountPeriod = normal;
            vs.plcPacketCountPeriod = plc;
            vs.outOfDatePacketCountPeriod = outdate;
            vs.freezeSessionRatePeriod = ratio;
            // Milliseconds of elapsed realtime since this uid's join timestamp.
            vs.sessionDuration = SystemClock.elapsedRealtime() - vs.joinedTimestamp;

            vs.jbFramelistSize = (int) jbStat.frameListSize;
            vs.jbEffLevel = (int) jbStat.effLevel;
            vs.jbNormal = (int) jbStat.normal;
            vs.jbPlc = (int) jbStat.plc;
            vs.jbCng = (int) jbStat.cng;
            vs.jbBlank = (int) jbStat.blank;
            vs.jbFec = (int) jbStat.fec;
            vs.jbMiss = (int) jbStat.miss;
            voiceStatsByUid.put(uid, vs);
        }
    }

    /**
     * Removes the uid's voice and video entries and returns stats with the uid, plus freeze rate
     * and duration when a voice entry existed. That entry replaces the worst record only on a
     * strictly higher freeze rate and the best only on a strictly lower one, so the earlier
     * session keeps ties. Its cumulative gap and total packets are added to finishedSessionStats.
     */
    public final RtcStats finishSession(long uid) {
        RtcStats stats = new RtcStats();
        stats.uid = uid;
        synchronized (lock) {
            VoiceRxStatistics vs = voiceStatsByUid.get(uid);
            voiceStatsByUid.delete(uid);
            if (vs != null) {
                long duration = SystemClock.elapsedRealtime() - vs.joinedTimestamp;
                vs.sessionDuration = duration;
                stats.freezeSessionRate = vs.freezeSessionRate;
                stats.duration = duration;

                // get theirs best and worst status
                if (worstVoiceStats == null || worstVoiceStats.freezeSessionRate < vs.freezeSessionRate) {
                    worstVoiceStats = vs;
                }
                if (bestVoiceStats == null || bestVoiceStats.freezeSessionRate > vs.freezeSessionRate) {
                    bestVoiceStats = vs;
                }

                // add to finished stats
                if (finishedSessionStats == null) {
                    finishedSessionStats = new SessionStats();
                }
                int gapPacket = vs.gapPacketCount;
                int total = gapPacket + vs.normalPacketCount + vs.plcPacketCount;
                finishedSessionStats.audioGapPacket += gapPacket;
                finishedSessionStats.audioTotalPacket += total;
            }
            videoStatsByUid.delete(uid);
            return stats;
        }
    }

    /**
     * Combines the live entries with the finished-session totals into sessionStats, logs best,
     * worst and the session stats, and returns best. With no live entries and no finished
     * sessions, best and worst are new empty objects and audioFreeze is 0.
     */
    public final VoiceRxStatistics aggregateVoiceStats() {
        VoiceRxStatistics best = new VoiceRxStatistics();
        VoiceRxStatistics worst = new VoiceRxStatistics();
        int minSession = Integer.MAX_VALUE;
        int maxSession = 0;

        synchronized (lock) {
            int gap = 0;
            int sum = 0;
            for (int i = 0; i < voiceStatsByUid.size(); i++) {
                VoiceRxStatistics vs = voiceStatsByUid.valueAt(i);
                int rate = vs.freezeSessionRate;
                // The <= and >= comparisons let later entries win ties among live uids.
                if (rate <= minSession) {
                    minSession = rate;
                    best = vs;
                }
                if (rate >= maxSession) {
                    maxSession = rate;
                    worst = vs;
                }
                gap += vs.gapPacketCount;
                sum += vs.gapPacketCount + vs.normalPacketCount + vs.plcPacketCount;
            }

            if (finishedSessionStats != null) {
                gap += finishedSessionStats.audioGapPacket;
                sum += finishedSessionStats.audioTotalPacket;
            }

            // finished sessions take over as best or worst when they are at least as good or as bad
            if (bestVoiceStats != null && bestVoiceStats.freezeSessionRate <= minSession) {
                best = bestVoiceStats;
            }
            if (worstVoiceStats != null && worstVoiceStats.freezeSessionRate >= maxSession) {
                worst = worstVoiceStats;
            }

            // For example, a live gap of 4 out of 200 plus a finished gap of 6 out of 300 gives 10
            // out of 500, an audioFreeze of 2 percent.
            sessionStats.audioFreeze = sum == 0 ? 0 : gap * 100 / sum;
            sessionStats.rxBytes = recorder.rxBytes;
            sessionStats.txBytes = recorder.txBytes;
            sessionStats.audioGapPacket = gap;
            sessionStats.audioTotalPacket = sum;
            sessionStats.sessionDuration = SystemClock.elapsedRealtime() - txVoiceStats.joinedTimestamp;
            Trace.a("StatisticsMonitor", "best " + best.toString());
            Trace.a("StatisticsMonitor", "worst " + worst.toString());
            Trace.a("StatisticsMonitor", sessionStats.toString());
        }
        return best;
    }

    /**
     * Calls the monitor needs from the engine. fillActiveUids writes uids into the array and
     * returns how many it wrote, getVideoReceiveCounts returns the received count then the decoded
     * count, and null jitter stats skip that uid.
     */
    public interface StatisticsSource {
        void reportStats(SessionStats stats, boolean mini);

        boolean isRunning();

        void addRecorderListener(StatsRecorder.RecorderListener listener);

        void addTicksListener(MonitorTicks.TicksListener listener);

        void addVideoStatsCallback(VideoStatsCallback callback);

        JitterStatistics getJitterStats(long uid);

        JitterRTStatistics getJitterRtStats(long uid);

        int[] getVideoReceiveCounts(long uid);

        int fillActiveUids(long[] uids);
    }
}
