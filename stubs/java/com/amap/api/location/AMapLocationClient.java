// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location): the real one locates through AMap's
// servers and the device's radios; here no fix can be made, so starting answers once, on the main thread, with
// error 13 (no GPS, Wi-Fi or cell information).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final AMapLocationListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> target.onLocationChanged(new AMapLocation(13, "no location information available")));
        }
    }
}
