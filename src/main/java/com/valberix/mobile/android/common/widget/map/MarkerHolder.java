package com.valberix.mobile.android.common.widget.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The markers a map screen has put on the map, each with the balloon shown when it is tapped.
 */
public class MarkerHolder {

    /**
     * Insertion order is kept, so getMarkers lists markers in the order they were put.
     */
    private final Map<Marker, BallonOverlay> overlays = new LinkedHashMap<Marker, BallonOverlay>();

    public void put(Marker marker, BallonOverlay overlay) {
        // A null marker is ignored; putting a marker again replaces its balloon.
        if (marker != null) {
            overlays.put(marker, overlay);
        }
    }

    public BallonOverlay getOverlay(Marker marker) {
        return marker == null ? null : overlays.get(marker);
    }

    public Collection<Marker> getMarkers() {
        // A copy, so callers can iterate while markers are added or cleared.
        return new ArrayList<Marker>(overlays.keySet());
    }

    /** Whether a marker already stands at point. */
    public boolean contains(LatLng point) {
        if (point == null) {
            return false;
        }
        for (Marker marker : overlays.keySet()) {
            LatLng position = marker.getPosition();
            // Exact double equality: a point off by any rounding counts as free.
            if (position != null && position.latitude == point.latitude && position.longitude == point.longitude) {
                return true;
            }
        }
        return false;
    }

    /** Takes the marker's balloon off the map; the marker stays. */
    public void refreshMarker(Marker marker, BaiduMap map) {
        // Unknown markers are ignored; for a known one, whatever info window the map shows is
        // hidden.
        if (map != null && overlays.containsKey(marker)) {
            map.hideInfoWindow();
        }
    }

    /** Removes every marker from the map and forgets them. */
    public void clear(BaiduMap map) {
        for (Marker marker : overlays.keySet()) {
            marker.remove();
        }
        if (map != null) {
            map.hideInfoWindow();
        }
        // Forgotten only after the loop above has removed each marker from the map.
        overlays.clear();
    }
}
