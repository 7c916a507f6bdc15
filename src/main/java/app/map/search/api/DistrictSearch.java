/*
 * Declares district search over a stored query, blocking or async, plus destroy.
 */
package app.map.search.api;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearchQuery;

public interface DistrictSearch {
    void setOnDistrictSearchListener(com.amap.api.services.district.DistrictSearch.OnDistrictSearchListener listener);

    void setQuery(DistrictSearchQuery querys);

    /**
     * Parameterless, so it runs on the query given to setQuery.
     */
    DistrictResult searchDistrict() throws AMapException;

    void searchDistrictAsync();

    void destroy();

    DistrictSearchQuery getQuery();
}
