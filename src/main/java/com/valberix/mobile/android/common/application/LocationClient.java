/*
 * Tracks the device's position. start() checks the fine-location permission and registers one
 * listener with whichever of the network and GPS providers exist. Each fix then goes to a single
 * background thread, shared by every instance, which asks the geocoder for the fix's locality. The
 * result is posted back to the main thread, where latitude, longitude and city are stored together
 * and the listener is notified. The started flag, set by start() and cleared by stop(), is checked
 * in that main-thread step, so a lookup finishing after stop() is dropped. Before any fix the
 * getters return 0, 0 and null.
 */
package com.valberix.mobile.android.common.application;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.valberix.mobile.android.common.listener.LocationListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The device's position: after start() each fix from the network or GPS provider sets the latitude,
 * longitude and city and is reported to the listener, until stop().
 */
public class LocationClient {

    /** The geocoder blocks on the network, so cities are looked up one at a time off the main thread. */
    private static final Executor LOOKUPS = Executors.newSingleThreadExecutor();

    /**
     * Fields are written only inside runnables posted here, so every write of latitude, longitude
     * and city happens on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final LocationManager manager;
    private LocationListener listener;
    private double latitude;
    private double longitude;
    private String city;
    private boolean started;

    /**
     * The same listener object is registered for both providers, so the single
     * removeUpdates(updates) in stop() ends both registrations.
     */
    private final android.location.LocationListener updates = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            // The fix is reported on the main thread once its city is found, unless stop() came first.
            LOOKUPS.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the LOOKUPS thread and may block on the network; found is null when
                    // no city could be determined.
                    final String found = findCity(location.getLatitude(), location.getLongitude());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A lookup already running when stop() was called still posts here;
                            // this check drops its fix instead of overwriting the fields or
                            // calling the listener.
                            if (!started) {
                                return;
                            }
                            // The three values are set in one main-thread step, so a listener
                            // reading the getters sees coordinates and city from the same fix.
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            city = found;
                            if (listener != null) {
                                listener.onReceiveLocation(LocationClient.this);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        // The application context is kept, so a client that outlives the screen that built it does
        // not hold on to that screen.
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    /** Asks for fixes; without the location permission or a provider nothing is reported. */
    public void start() {
        // Without the permission or a location service, started stays false and nothing is
        // requested, so the listener is never called.
        if (manager == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        started = true;
        // Both providers are asked when present, so fixes from each arrive in turn and each one is
        // reported separately.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (manager.getAllProviders().contains(provider)) {
                // A 5000 ms minimum interval and no minimum distance, with callbacks delivered on
                // the main looper; onLocationChanged then hands the work to the lookup thread.
                manager.requestLocationUpdates(provider, 5000L, 0f, updates, Looper.getMainLooper());
            }
        }
    }

    public void stop() {
        // Cleared before removing updates, so results already on their way back are discarded when
        // they arrive.
        started = false;
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns the locality of the first address found for the point. It returns null when no
     * geocoder is present, when the lookup throws IOException, or when no address comes back;
     * getLocality() itself may also give null.
     */
    private String findCity(double lat, double lng) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(context).getFromLocation(lat, lng, 1);
            return found == null || found.isEmpty() ? null : found.get(0).getLocality();
        } catch (IOException e) {
            return null;
        }
    }
}
