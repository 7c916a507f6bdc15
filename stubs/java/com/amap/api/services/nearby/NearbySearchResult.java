// Stand-in for the AMap search SDK's NearbySearchResult (com.amap.api.services.nearby): nearby users found (none are found here).
package com.amap.api.services.nearby;

public interface NearbySearchResult {
}
