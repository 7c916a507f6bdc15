// Stand-in for the AMap search SDK's PoiResult (com.amap.api.services.poisearch): points of interest found (none are found here).
package com.amap.api.services.poisearch;

public interface PoiResult {
}
