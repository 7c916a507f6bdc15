/*
 * Declares nearby info handling: upload once or automatically from a callback and sleepTime,
 * search by NearbyQuery blocking or async, clear user info, and add or remove listeners.
 */
package app.map.search.api;

import com.amap.api.services.core.AMapException;

public interface NearbySearch {
    void clearUserInfoAsync(String userId);

    /**
     * stopUploadNearbyInfoAuto takes no arguments, so it can only address the automatic upload
     * this call started.
     */
    void startUploadNearbyInfoAuto(com.amap.api.services.nearby.UploadInfoCallback uploadInfo, int sleepTime);

    /**
     * Add and remove, not set, so more than one listener can be registered.
     */
    void addNearbyListener(com.amap.api.services.nearby.NearbySearch.NearbyListener listener);

    void stopUploadNearbyInfoAuto();

    void destroy();

    void removeNearbyListener(com.amap.api.services.nearby.NearbySearch.NearbyListener listener);

    void uploadNearbyInfoAsync(com.amap.api.services.nearby.UploadInfo uploadInfo);

    com.amap.api.services.nearby.NearbySearchResult searchNearbyInfo(com.amap.api.services.nearby.NearbySearch.NearbyQuery query) throws AMapException;

    void searchNearbyInfoAsync(com.amap.api.services.nearby.NearbySearch.NearbyQuery searchNearbyQuery);

    void clearUserInfo();
}
