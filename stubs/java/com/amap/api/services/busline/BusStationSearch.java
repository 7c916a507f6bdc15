// Stand-in for the AMap search SDK's BusStationSearch (com.amap.api.services.busline): only its listener type is used.
package com.amap.api.services.busline;

public class BusStationSearch {

    public interface OnBusStationSearchListener {
    }
}
