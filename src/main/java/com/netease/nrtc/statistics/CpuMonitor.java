/*
 * Samples CPU load and clock frequency on the shared handler thread. update posts a task that
 * reads one randomly chosen core's current frequency and, below API level 26, takes two readings
 * of the process's and the system's jiffy counters 15 ms apart. readAppStat reads the process
 * counters and then calls readCpuStat, which appends system counters for each cpu line, so callers
 * clear the lists first. The deltas between the two readings give the percentages, which reach the
 * fields read by the synchronized getters only when both fall in [0,100).
 */
package com.netease.nrtc.statistics;

import android.os.Handler;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.device.DeviceUtils;
import com.netease.nrtc.base.IoUtils;
import com.netease.nrtc.base.thread.ThreadUtils;
import com.netease.nrtc.utility.HandlerHolder;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

//查看CPU信息
public final class CpuMonitor {
    int appCpuUsage = 0;//系统整体CPU使用率（日志中的 total cpu usage）
    int totalCpuUsage = 0;//本应用CPU使用率（日志中的 app cpu usage）
    /**
     * Last positive value read from scaling_cur_freq, in kHz as that sysfs file reports; stays 0
     * until a positive reading arrives.
     */
    long cpuFreq = 0;
    private final Handler handler;
    Random random = new Random();
    /**
     * Index 0 holds the aggregate "cpu" line and later indexes the per-core lines, in /proc/stat
     * order; the delta arithmetic uses only index 0.
     */
    ArrayList<Long> idleTimes = new ArrayList<>();//空闲时间
    ArrayList<Long> totalTimes = new ArrayList<>();//总时间
    ArrayList<Long> prevIdleTimes = new ArrayList<>();//之前空闲时间
    ArrayList<Long> prevTotalTimes = new ArrayList<>();//之前总时间

    /**
     * Process jiffies from the first reading, compared with appJiffies from the second.
     */
    long prevAppJiffies;
    long appJiffies;

    int appCpuUsageRaw;
    int totalCpuUsage2;
    private StringBuilder statBuilder;
    private String statPath;

    /**
     * The stat path is fixed to this process's pid at construction.
     */
    CpuMonitor() {
        this.statBuilder = new StringBuilder();
        handler = HandlerHolder.getInstance().handler;

        //获取应用程序Stat状态
        statPath = "/proc/" + android.os.Process.myPid() + "/stat";
    }

    /**
     * 读取CPU stat
     */
    private void readCpuStat() {
        // Failures are printed, and the lists keep whatever lines were appended before the
        // failure.
        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader("/proc/stat"));

            String line;
            while ((line = br.readLine()) != null) {
                // The cpu lines come first in /proc/stat, so reading stops at the first other
                // line.
                if (!line.startsWith("cpu")) {
                    break;
                }
                // Splitting on runs of whitespace absorbs the double space after the aggregate
                // "cpu" label, so toks[1..7] are user, nice, system, idle, iowait, irq and
                // softirq; the total sums those seven and toks[4] is idle.
                String[] toks = line.split("\\s+");
                this.idleTimes.add(Long.parseLong(toks[4]));
                this.totalTimes.add(
                        Long.parseLong(toks[1]) +
                                Long.parseLong(toks[2]) +
                                Long.parseLong(toks[3]) +
                                Long.parseLong(toks[4]) +
                                Long.parseLong(toks[6]) +
                                Long.parseLong(toks[5]) +
                                Long.parseLong(toks[7])
                );
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
        }
    }

    //在工作线程中采样CPU频率与使用率
    public synchronized void update() {
        // Returns right after posting; all reading and arithmetic run later on the handler's
        // thread, so getters may still return the previous values.
        ThreadUtils.post(this.handler, new Runnable() {
            public final void run() {
                // Picks a random core index in [0, getCpuCount()) on each call, so the frequency
                // reflects one core rather than an average.
                long freq = DeviceUtils.readLongFromFile("/sys/devices/system/cpu/cpu" + CpuMonitor.this.random
                        .nextInt(DeviceUtils.getCpuCount()) + "/cpufreq/scaling_cur_freq");
                if (freq > 0) {
                    CpuMonitor.this.cpuFreq = freq;
                }
                // From API level 26 up the load percentages are not sampled and keep their last
                // values; only the frequency is refreshed.
                if (!com.netease.nrtc.base.Compat.isSdkAtLeast(26)) {//检查Android版本
                    // Clearing is required because readCpuStat appends to these lists instead of
                    // replacing them.
                    CpuMonitor.this.idleTimes.clear();
                    CpuMonitor.this.totalTimes.clear();
                    CpuMonitor.this.readAppStat();
                    //延迟15毫秒后再次采样并计算CPU占用率
                    ThreadUtils.postDelayed(CpuMonitor.this.handler, new Runnable() {
                        public final void run() {
                            try {
                                // Skipped when the first reading found no cpu lines; both results
                                // are then zeroed, which passes the range check and publishes 0.
                                if ((CpuMonitor.this.totalTimes != null) && (CpuMonitor.this.totalTimes.size() > 0)) {
                                    // Copies are taken before clearing so the first reading
                                    // survives the second read into the same lists.
                                    CpuMonitor.this.prevTotalTimes = ((ArrayList<Long>)CpuMonitor.this.totalTimes.clone());
                                    CpuMonitor.this.prevAppJiffies = CpuMonitor.this.appJiffies;//内核模式+用户模式+子进程的内核模式+子进程的用户模式
                                    CpuMonitor.this.prevIdleTimes = ((ArrayList<Long>)CpuMonitor.this.idleTimes.clone());//总空闲时间
                                    CpuMonitor.this.totalTimes.clear();
                                    CpuMonitor.this.idleTimes.clear();
                                    // Second reading: the system result is (Δtotal −
                                    // Δidle)/Δtotal, e.g. total 10000→10200 and idle 8000→8150
                                    // give 100*50/200 = 25, and the process result is Δapp/Δtotal,
                                    // e.g. 500→530 gives 100*30/200 = 15.
                                    CpuMonitor.this.readAppStat();
                                    //本应用进程的CPU使用率
                                    CpuMonitor.this.totalCpuUsage2 = ((int) (100.0F * (float) (CpuMonitor.this.appJiffies - CpuMonitor.this.prevAppJiffies) / (
                                            (float) CpuMonitor.this.totalTimes.get(0) - (float) CpuMonitor.this.prevTotalTimes.get(0))));
                                    //系统整体CPU使用率
                                    CpuMonitor.this.appCpuUsageRaw = ((int) (100.0F * (float) (CpuMonitor.this.totalTimes.get(0) - CpuMonitor.this.prevTotalTimes.get(0)
                                            - (CpuMonitor.this.idleTimes.get(0) - CpuMonitor.this.prevIdleTimes.get(0))) / (
                                            (float) CpuMonitor.this.totalTimes.get(0) - (float) CpuMonitor.this.prevTotalTimes.get(0))));
                                } else {
                                    //重置数据
                                    CpuMonitor.this.appCpuUsageRaw = (CpuMonitor.this.totalCpuUsage2 = 0);
                                }

                                //仅在两个值都在[0,100)范围内时更新
                                if ((CpuMonitor.this.totalCpuUsage2 < 0) || (CpuMonitor.this.totalCpuUsage2 >= 100) || (CpuMonitor.this.appCpuUsageRaw < 0) || (CpuMonitor.this.appCpuUsageRaw >= 100)) {
                                    // A result of 100 or more, or a negative one, is discarded and
                                    // the previously published values stay.
                                    return;
                                }
                                // appCpuUsage receives the system-wide figure and totalCpuUsage
                                // the process figure, matching the labels in the log line below.
                                CpuMonitor.this.appCpuUsage = CpuMonitor.this.appCpuUsageRaw;
                                CpuMonitor.this.totalCpuUsage = CpuMonitor.this.totalCpuUsage2;

                            } catch (Exception e) {
                                // Exceptions from the second reading or the arithmetic are printed
                                // and leave the published values unchanged.
                                e.printStackTrace();
                            }
                        }
                    }, 15L);

                }
                //这部分是将数据输出到日志
                if (SampleCounter.count % 30L == 0L) {
                    Trace.info("CPUMonitor", String.format(Locale.US, "cpu monitor stats [total cpu usage: %s,  app cpu usage: %s,  cpu freq: %s GHz]", new Object[]{Integer.valueOf(CpuMonitor.this.appCpuUsage), Integer.valueOf(CpuMonitor.this.totalCpuUsage), String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(CpuMonitor.this.cpuFreq / 1000000.0D)})})
                    );
                }
            }
        });
    }

    public synchronized int getAppCpuUsage() {
        return appCpuUsage;
    }

    public synchronized int getTotalCpuUsage() {
        return totalCpuUsage;
    }

    public synchronized long getCpuFreq() {
        return cpuFreq;//CPU频率
    }

    //读取应用状态
    void readAppStat() {
        // If the process stat cannot be opened, appJiffies keeps its previous value, and the
        // system counters are still appended by readCpuStat.
        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(statPath));
            statBuilder.setLength(0);//清空内容

            String line;
            while ((line = br.readLine()) != null) {
                statBuilder.append(line).append("\n");//表示换行
            }

            // Splitting on single spaces gives zero-based toks[13..16] for the 14th to 17th fields
            // described below.
            String[] toks = statBuilder.toString().split(" ");//使用空格进行分隔
            /*
                这些数中 14，15，16，17--->utime,stime,cutime,cstime，字段
                说明：
			        utime表示进程代码部分在用户模式运行的时间；
			        stime: 表示进程代码部分在内核模式运行的时间；
                    cutime,cstime,表示进程代码部分在 用户和内核模式运行的时间。将他们加在一起得到这个进程使用cpu的总的 时间

             */

            appJiffies = Long.parseLong(toks[13]) + Long.parseLong(toks[14]) + Long.parseLong(toks[15]) + Long.parseLong(toks[16]);

        } catch (FileNotFoundException e) {
            Trace.d("CPUMonitor", "FileNotFoundException: "
                    + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
        }

        //再读取系统整体的CPU时间
        readCpuStat();
    }

}
