/*
 * Declares route distance calculation with the query passed on each call, either blocking and
 * throwing AMapException, or async returning nothing.
 */
package app.map.search.api;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;

public interface DistanceSearch2 {
    void calculateRouteDistanceAsync(DistanceSearch.DistanceQuery query);

    DistanceResult calculateRouteDistance(DistanceSearch.DistanceQuery query) throws AMapException;

    void setDistanceSearchListener(DistanceSearch.OnDistanceSearchListener mDistanceSearchListener);
}
