// Stand-in for the AMap search SDK's CloudSearch (com.amap.api.services.cloud): only its query and listener types are
// used.
package com.amap.api.services.cloud;

public class CloudSearch {

    public static class Query {
    }

    public interface OnCloudSearchListener {
    }
}
