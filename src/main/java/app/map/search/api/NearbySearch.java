package app.map.search.api;

import com.amap.api.services.core.AMapException;

/**
 * Mixes automatic uploads, one-off uploads, user clearing and search. Listeners can be added and
 * removed, not only set.
 */
public interface NearbySearch {
    void clearUserInfoAsync(String userId);

    /**
     * Repeated uploads stop only through stopUploadNearbyInfoAuto.
     */
    void startUploadNearbyInfoAuto(com.amap.api.services.nearby.e_2 uploadInfo, int sleepTime);

    void addNearbyListener(com.amap.api.services.nearby.b_2.b_3 listener);

    void stopUploadNearbyInfoAuto();

    void destroy();

    void removeNearbyListener(com.amap.api.services.nearby.b_2.b_3 listener);

    void uploadNearbyInfoAsync(com.amap.api.services.nearby.d_2 uploadInfo);

    /**
     * Blocking form of searchNearbyInfoAsync; it may throw AMapException.
     */
    com.amap.api.services.nearby.c_2 searchNearbyInfo(com.amap.api.services.nearby.b_2.c_2 query) throws AMapException;

    void searchNearbyInfoAsync(com.amap.api.services.nearby.b_2.c_2 searchNearbyQuery);

    void clearUserInfo();
}
