// Stand-in for the AMap search SDK's DriveRoutePlanResult (com.amap.api.services.route): a drive plan found (none is found here).
package com.amap.api.services.route;

public interface DriveRoutePlanResult {
}
