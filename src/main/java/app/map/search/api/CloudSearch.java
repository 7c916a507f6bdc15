/*
 * Declares cloud search: register a listener, then search by query or look up one entry by id and
 * TableID.
 */
package app.map.search.api;

public interface CloudSearch {
    void setOnCloudSearchListener(com.amap.api.services.cloud.CloudSearch.OnCloudSearchListener onCloudSearchListener);

    void searchCloudDetail(String id, String TableID);

    void searchCloudAsync(com.amap.api.services.cloud.CloudSearch.Query query);
}
