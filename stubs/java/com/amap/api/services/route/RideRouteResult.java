// Stand-in for the AMap search SDK's RideRouteResult (com.amap.api.services.route): a ride route found (none is found here).
package com.amap.api.services.route;

public interface RideRouteResult {
}
