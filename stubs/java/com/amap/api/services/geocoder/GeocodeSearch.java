// Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api.services.geocoder): only its listener type is used.
package com.amap.api.services.geocoder;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
    }
}
