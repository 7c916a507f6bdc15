// Stand-in for the AMap search SDK's BusLineQuery (com.amap.api.services.busline): a bus-line query.
package com.amap.api.services.busline;

public class BusLineQuery {
}
