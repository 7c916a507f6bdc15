/*
 * Declares search for POIs along a route over a stored RoutePOISearchQuery, blocking or async,
 * reporting through the listener.
 */
package app.map.search.api;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.routepoisearch.RoutePOISearch;

public interface RoutePoiSearch {
    com.amap.api.services.routepoisearch.RoutePOISearchQuery getQuery();

    /**
     * Parameterless, so it uses the query from setQuery.
     */
    com.amap.api.services.routepoisearch.RoutePOISearchResult searchRoutePOI() throws AMapException;

    void setQuery(com.amap.api.services.routepoisearch.RoutePOISearchQuery query);

    void searchRoutePOIAsync();

    void setOnRoutePOISearchListener(RoutePOISearch.OnRoutePOISearchListener listener);
}
