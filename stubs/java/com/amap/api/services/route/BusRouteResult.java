// Stand-in for the AMap search SDK's BusRouteResult (com.amap.api.services.route): a bus route found (none is found here).
package com.amap.api.services.route;

public interface BusRouteResult {
}
