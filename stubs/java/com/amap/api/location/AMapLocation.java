// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location): a location fix, or the error that kept one
// from being made.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return null;
    }

    public int getLocationType() {
        return 0;
    }
}
