/*
 * Declares forward and reverse geocoding, each blocking or async, with the query passed on every
 * call rather than stored.
 */
package app.map.search.api;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeAddress;

import java.util.List;

public interface GeocodeSearch {
    void getFromLocationAsync(com.amap.api.services.geocoder.RegeocodeQuery query);

    /**
     * Reverse lookup: one RegeocodeQuery yields one RegeocodeAddress.
     */
    RegeocodeAddress getFromLocation(com.amap.api.services.geocoder.RegeocodeQuery query) throws AMapException;

    void setOnGeocodeSearchListener(com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener listener);

    /**
     * Forward lookup returns a List of GeocodeAddress, so callers handle more than one match.
     */
    List<GeocodeAddress> getFromLocationName(com.amap.api.services.geocoder.GeocodeQuery query) throws AMapException;

    void getFromLocationNameAsync(com.amap.api.services.geocoder.GeocodeQuery query);
}
