// Stand-in for the AMap search SDK's BusStationResult (com.amap.api.services.busline): bus stations found (none are found here).
package com.amap.api.services.busline;

public interface BusStationResult {
}
