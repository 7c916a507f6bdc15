// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location): the real one locates through AMap's
// servers and the device's radios; this one hands on to the host. Starting answers once, on the main thread, with the
// newest last known fix of Android's LocationManager, or with error 13 (no location information) when it has none
// or the app may not read it. Stopping drops an answer not yet given.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private AMapLocationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored in this stub, so starting always answers once. AMap's client applies
     * it, and by default keeps locating at an interval until stopped.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final AMapLocationListener target = listener;
        if (target == null) return;
        final Location fix = lastKnownFix();
        handler.post(() -> target.onLocationChanged(fix != null
                ? new AMapLocation(fix) : new AMapLocation(13, "no location information available")));
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private Location lastKnownFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        if (manager == null) return null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) newest = fix;
            }
        } catch (SecurityException noPermission) {
            return null;
        }
        return newest;
    }
}
