/*
 * Declares POI search over a stored query and SearchBound, with a language setting, blocking or
 * async search, and detail lookup of one POI by id.
 */
package app.map.search.api;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;

public interface PoiSearch {
    com.amap.api.services.poisearch.PoiSearch.Query getQuery();

    /**
     * Parameterless, so it runs with the state set through setQuery and setBound.
     */
    com.amap.api.services.poisearch.PoiResult searchPoi() throws AMapException;

    void setQuery(com.amap.api.services.poisearch.PoiSearch.Query query);

    void searchPoiDetailAsync(String poiID);

    com.amap.api.services.poisearch.PoiSearch.SearchBound getBound();

    void setOnPoiSearchListener(com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener listener);

    void setLanguage(String language);

    String getLanguage();

    void searchPoiAsync();

    PoiItem searchPoiDetail(String poiID) throws AMapException;

    void setBound(com.amap.api.services.poisearch.PoiSearch.SearchBound searchBound);
}
