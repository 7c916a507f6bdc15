package app.map.search.api;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.routepoisearch.RoutePOISearch;

/**
 * The blocking call throws AMapException and uses the query set by setQuery.
 */
public interface RoutePoiSearch {
    com.amap.api.services.routepoisearch.a_2 getQuery();

    com.amap.api.services.routepoisearch.b_2 searchRoutePOI() throws AMapException;

    void setQuery(com.amap.api.services.routepoisearch.a_2 query);

    void searchRoutePOIAsync();

    void setOnRoutePOISearchListener(RoutePOISearch.a_2 listener);
}
