// Stand-in for the AMap search SDK's RoutePOISearch (com.amap.api.services.routepoisearch): only its listener type is
// used.
package com.amap.api.services.routepoisearch;

public class RoutePOISearch {

    public interface OnRoutePOISearchListener {
    }
}
