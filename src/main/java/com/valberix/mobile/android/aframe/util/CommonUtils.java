package com.valberix.mobile.android.aframe.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class CommonUtils {

    /** Image loader options: the pictures shown while loading, for no address, and on failure. */
    public static DisplayImageOptions buildImageOptions(int loadingRes, int emptyRes, int failRes) {
        // Memory and disk caching are both on, so a picture shown before is not fetched again.
        return new DisplayImageOptions.Builder().showImageOnLoading(loadingRes).showImageForEmptyUri(emptyRes)
                .showImageOnFail(failRes).cacheInMemory(true).cacheOnDisk(true).build();
    }
}
