/*
 * Declares creation of share URLs for a location, a POI, a route, navigation and a bus query. Each
 * has a blocking form returning the URL as a String and throwing AMapException, and an async form
 * returning void. Location sharing accepts either a LocationShareQuery or a bare LatLonSharePoint.
 * Query and listener types come from ShareSearchTypes, while point and POI types come from the
 * library.
 */
package app.map.search.api;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonSharePoint;
import com.amap.api.services.core.PoiItem;
import app.map.search.share.ShareSearchTypes;

public interface ShareSearch {
    void setOnShareSearchListener(ShareSearchTypes.OnShareSearchListener listener);

    String createLocationShareUrl(ShareSearchTypes.LocationShareQuery query) throws AMapException;

    void createLocationShareUrlAsync(ShareSearchTypes.LocationShareQuery query);

    void createNaviShareUrlAsync(ShareSearchTypes.NaviShareQuery query);

    void createBusShareUrlAsync(ShareSearchTypes.BusShareQuery query);

    String createLocationShareUrl(LatLonSharePoint point) throws AMapException;

    String createPoiShareUrl(PoiItem poiItem) throws AMapException;

    void createRouteShareUrlAsync(ShareSearchTypes.RouteShareQuery query);

    String createRouteShareUrl(ShareSearchTypes.RouteShareQuery query) throws AMapException;

    void createLocationShareUrlAsync(LatLonSharePoint point);

    void createPoiShareUrlAsync(PoiItem poiItem);

    String createNaviShareUrl(ShareSearchTypes.NaviShareQuery query) throws AMapException;

    String createBusShareUrl(ShareSearchTypes.BusShareQuery query) throws AMapException;
}
