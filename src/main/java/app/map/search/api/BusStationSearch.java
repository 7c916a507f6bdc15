/*
 * Declares bus station search in the same shape: a stored query, a listener, and blocking or async
 * search.
 */
package app.map.search.api;

import com.amap.api.services.core.AMapException;

public interface BusStationSearch {
    com.amap.api.services.busline.BusStationQuery getQuery();

    /**
     * The listener type is written in full because BusStationSearch in this file means this
     * interface.
     */
    void setOnBusStationSearchListener(com.amap.api.services.busline.BusStationSearch.OnBusStationSearchListener onBusStationSearchListener);

    void setQuery(com.amap.api.services.busline.BusStationQuery query);

    void searchBusStationAsync();

    com.amap.api.services.busline.BusStationResult searchBusStation() throws AMapException;
}
