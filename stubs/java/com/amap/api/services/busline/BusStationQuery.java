// Stand-in for the AMap search SDK's BusStationQuery (com.amap.api.services.busline): a bus-station query.
package com.amap.api.services.busline;

public class BusStationQuery {
}
