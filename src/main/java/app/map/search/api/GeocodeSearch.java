package app.map.search.api;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeAddress;

import java.util.List;

/**
 * Reverse lookup returns one address; forward lookup returns a list of addresses.
 */
public interface GeocodeSearch {
    /**
     * Asynchronous form of getFromLocation; it declares no checked exception.
     */
    void getFromLocationAsync(com.amap.api.services.geocoder.d_2 query);

    RegeocodeAddress getFromLocation(com.amap.api.services.geocoder.d_2 query) throws AMapException;

    void setOnGeocodeSearchListener(com.amap.api.services.geocoder.c_2.a_2 listener);

    List<GeocodeAddress> getFromLocationName(com.amap.api.services.geocoder.a_2 query) throws AMapException;

    void getFromLocationNameAsync(com.amap.api.services.geocoder.a_2 query);
}
