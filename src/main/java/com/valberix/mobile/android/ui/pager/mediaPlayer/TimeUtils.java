/*
 * Formats times as zero-padded clock strings for the player's time labels.
 */
package com.valberix.mobile.android.ui.pager.mediaPlayer;

import java.util.Calendar;

public class TimeUtils {
	/*
     * 将秒数格式化为 时:分:秒
     */
	public static String formatClockTime(long seconds) {
		// Treats seconds as an epoch offset, reads hour, minute and second from a Calendar in the
		// default time zone, and pads each to two digits.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(seconds * 1000);

		String time = "";

		int hour = cal.get(Calendar.HOUR_OF_DAY);
		time += (hour<10) ? "0"+hour:hour;
		time += ":";

		int min = cal.get(Calendar.MINUTE);
		time += (min<10) ? "0"+min:min;
		time += ":";

		int sec = cal.get(Calendar.SECOND);
		time += (sec<10) ? "0"+sec:sec;

		return time;
	}

	/*
     * 获取视频进度时间
     */
	public static String formatDuration(int milliseconds) {
		// Example: 3725000 ms gives 3725 s, then 62 min 5 s, then 1 h 2 min, printed as
		// "01:02:05"; 65000 ms gives "01:05"; 0 gives "00:00".
		int second = milliseconds / 1000;
		int hour = 0;
		int minute = 0;

		minute = (second / 60);
		second = (second % 60);
		hour = (minute / 60);
		minute = (minute % 60);

		String clockTime = "";

		// The hour is left out when it is zero, so anything under an hour prints as mm:ss.
		if (hour > 9) {
			clockTime += hour + ":";
		} else if (hour > 0) {
			clockTime = "0" + hour + ":";
		}

		if (minute > 9) {
			clockTime += minute + ":";
		} else if (minute > 0) {
			clockTime += "0" + minute + ":";
		} else {
			clockTime += "00:";
		}

		if (second > 9) {
			clockTime += second;
		} else if (second > 0) {
			clockTime += "0" + second;
		} else {
			clockTime += "00";
		}

		return clockTime;
	}
}
