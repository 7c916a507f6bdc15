package com.valberix.mobile.android.aframe.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Calendar;
import java.util.Date;

public class CommonUtils {

    /** Image loader options: the pictures shown while loading, for no address, and on failure. */
    public static DisplayImageOptions buildImageOptions(int loadingRes, int emptyRes, int failRes) {
        return new DisplayImageOptions.Builder().showImageOnLoading(loadingRes).showImageForEmptyUri(emptyRes)
                .showImageOnFail(failRes).cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** The date days days from today. */
    public static Date getDateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
