// Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services.poisearch): only its query, bound and listener
// types are used.
package com.amap.api.services.poisearch;

public class PoiSearch {

    public static class Query {
    }

    public static class SearchBound {
    }

    public interface OnPoiSearchListener {
    }
}
