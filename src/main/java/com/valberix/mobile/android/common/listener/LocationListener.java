package com.valberix.mobile.android.common.listener;

import com.valberix.mobile.android.common.application.LocationClient;

/**
 * Called by a LocationClient on each fix; the client holds the latitude, longitude and city.
 */
public interface LocationListener {
    /**
     * Called on the main thread; read the values from the client.
     */
    void onReceiveLocation(LocationClient location);
}
