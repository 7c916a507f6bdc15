/*
 * Holds a static sample count shared within the package; CpuMonitor writes its log line only when
 * the count is a multiple of 30.
 */
package com.netease.nrtc.statistics;

public final class SampleCounter {
    static long count = 0L;
}
