// Stand-in for the AMap search SDK's TruckRouteRestult (com.amap.api.services.route): a truck route found (none is found here).
package com.amap.api.services.route;

public interface TruckRouteRestult {
}
