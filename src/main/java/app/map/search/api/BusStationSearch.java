package app.map.search.api;

import com.amap.api.services.core.AMapException;

/**
 * Offers a blocking search that may throw AMapException and an asynchronous variant.
 */
public interface BusStationSearch {
    com.amap.api.services.busline.c_2 getQuery();

    void setOnBusStationSearchListener(com.amap.api.services.busline.e_2.a_2 onBusStationSearchListener);

    void setQuery(com.amap.api.services.busline.c_2 query);

    void searchBusStationAsync();

    com.amap.api.services.busline.d_2 searchBusStation() throws AMapException;
}
