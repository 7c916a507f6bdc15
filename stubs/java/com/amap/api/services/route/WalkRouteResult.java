// Stand-in for the AMap search SDK's WalkRouteResult (com.amap.api.services.route): a walk route found (none is found here).
package com.amap.api.services.route;

public interface WalkRouteResult {
}
