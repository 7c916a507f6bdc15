// Stand-in for the AMap search SDK's DistanceResult (com.amap.api.services.route): a measured distance (none is measured here).
package com.amap.api.services.route;

public interface DistanceResult {
}
