/*
 * Declares bus line search over a query held by setQuery and getQuery, run either blocking or
 * async.
 */
package app.map.search.api;

import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.core.AMapException;

public interface BusLineSearch {
    void setOnBusLineSearchListener(com.amap.api.services.busline.BusLineSearch.OnBusLineSearchListener onBusLineSearchListener);

    /**
     * Takes no query argument, so it searches whatever setQuery stored.
     */
    void searchBusLineAsync();

    void setQuery(BusLineQuery busLineQuery);

    com.amap.api.services.busline.BusLineResult searchBusLine() throws AMapException;

    BusLineQuery getQuery();
}
