package com.valberix.mobile.android.common.listener;

import com.valberix.mobile.android.common.widget.map.GeoPoint;

/**
 * Result of a geocode (address to point) or a reverse geocode (point to address, city, province).
 */
public interface GeoCodeListener {
    /**
     * point is null when nothing was found.
     */
    void actGeoCode(String address, GeoPoint point);

    /**
     * Any of the three may be null.
     */
    void actReverseGeoCode(String address, String city, String province);
}
