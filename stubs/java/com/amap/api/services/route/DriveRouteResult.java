// Stand-in for the AMap search SDK's DriveRouteResult (com.amap.api.services.route): a drive route found (none is found here).
package com.amap.api.services.route;

public interface DriveRouteResult {
}
