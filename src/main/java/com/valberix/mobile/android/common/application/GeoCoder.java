/*
 * Each lookup runs as a task on one background thread, so requests are handled one at a time in
 * the order they are made. The result is posted to a main-thread Handler, which calls whatever
 * listener is set at that moment. A forward lookup joins city and address into one query and takes
 * the first match. A reverse lookup takes the first match's first address line, locality and admin
 * area. Exceptions are logged and reported as nulls. After release the listener is dropped and the
 * executor is shut down, so a later search is rejected by the executor.
 */
package com.valberix.mobile.android.common.application;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.talnodor.martian.app.MartianApp;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.common.listener.GeoCodeListener;
import com.valberix.mobile.android.common.widget.map.GeoPoint;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Looks up an address's point (search(city, address)) or a point's address (search(point)) with
 * the platform geocoder, off the UI thread; the listener hears the answer on the UI thread (a
 * null point or address when nothing was found).
 */
public class GeoCoder {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Read on the main thread when each result arrives, so a listener set after a search starts
     * still receives that search's result.
     */
    private GeoCodeListener listener;

    public void setListener(GeoCodeListener listener) {
        this.listener = listener;
    }

    public void search(final String city, final String address) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                GeoPoint point = null;
                try {
                    // Null parts count as empty, and the parts are joined with no separator: city
                    // "Springfield" and address "Main St" give the query "SpringfieldMain St".
                    String query = (city == null ? "" : city) + (address == null ? "" : address);
                    List<Address> found = new Geocoder(MartianApp.getContext()).getFromLocationName(query, 1);
                    if (found != null && !found.isEmpty()) {
                        // Passes longitude as the first argument and latitude as the second.
                        point = new GeoPoint(found.get(0).getLongitude(), found.get(0).getLatitude());
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
                final GeoPoint result = point;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // The address argument is echoed back without the city prefix,
                            // alongside the point, or null when nothing matched.
                            listener.actGeoCode(address, result);
                        }
                    }
                });
            }
        });
    }

    public void search(final GeoPoint point) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String address = null;
                String city = null;
                String province = null;
                try {
                    // A null point throws inside the try, so the listener hears three nulls.
                    List<Address> found = new Geocoder(MartianApp.getContext())
                            .getFromLocation(point.getLatitude(), point.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        // getMaxAddressLineIndex is -1 when the address has no lines, so the
                        // feature name is used instead.
                        address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getFeatureName();
                        city = a.getLocality();
                        province = a.getAdminArea();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
                final String resultAddress = address;
                final String resultCity = city;
                final String resultProvince = province;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.actReverseGeoCode(resultAddress, resultCity, resultProvince);
                        }
                    }
                });
            }
        });
    }

    /**
     * shutdownNow interrupts a lookup in progress; a result already posted to the Handler still
     * runs but finds the listener null and does nothing.
     */
    public void release() {
        listener = null;
        executor.shutdownNow();
    }
}
