// Stand-in for the AMap search SDK's BusLineSearch (com.amap.api.services.busline): only its listener type is used.
package com.amap.api.services.busline;

public class BusLineSearch {

    public interface OnBusLineSearchListener {
    }
}
