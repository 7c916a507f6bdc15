// Stand-in for the AMap search SDK's BusLineResult (com.amap.api.services.busline): bus lines found (none are found here).
package com.amap.api.services.busline;

public interface BusLineResult {
}
