package com.valberix.mobile.android.common.widget.map;

import java.io.Serializable;

/**
 * A point on the map; the constructor takes the longitude first, then the latitude.
 */
public class GeoPoint implements Serializable {
    private static final long serialVersionUID = 1L;

    private final double longitude;
    private final double latitude;

    public GeoPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Reads "latitude,longitude" as the server writes locations; null when it is not such a pair. */
    public static GeoPoint parse(String location) {
        if (location == null) {
            return null;
        }
        String[] parts = location.split(",");
        // Exactly one comma is needed; "1,2,3" gives null, and "39.9," too, since split drops the
        // trailing empty part.
        if (parts.length != 2) {
            return null;
        }
        try {
            // The text is latitude first but the constructor takes longitude first: "39.9,116.4"
            // gives latitude 39.9, longitude 116.4.
            return new GeoPoint(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
