// Stand-in for the AMap search SDK's PoiItem (com.amap.api.services.core): a point of interest found by a search (none are found here).
package com.amap.api.services.core;

public interface PoiItem {
}
