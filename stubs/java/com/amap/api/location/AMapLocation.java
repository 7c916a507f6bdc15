// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location): a location fix (error code 0) taken from
// the host's, or the error that kept one from being made. The city name comes from AMap's servers: none here.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(Location fix) {
        super(fix);
        this.errorCode = 0;
        this.errorInfo = "success";
    }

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
