// Stand-in for the AMap search SDK's DistanceSearch (com.amap.api.services.route): only its query and listener types
// are used.
package com.amap.api.services.route;

public class DistanceSearch {

    public static class DistanceQuery {
    }

    public interface OnDistanceSearchListener {
    }
}
