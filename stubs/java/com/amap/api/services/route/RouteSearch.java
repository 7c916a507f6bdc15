// Stand-in for the AMap search SDK's RouteSearch (com.amap.api.services.route): only its query and listener types are
// used.
package com.amap.api.services.route;

public class RouteSearch {

    public static class TruckRouteQuery {
    }

    public static class DrivePlanQuery {
    }

    public static class DriveRouteQuery {
    }

    public static class BusRouteQuery {
    }

    public static class RideRouteQuery {
    }

    public static class WalkRouteQuery {
    }

    public interface OnRouteSearchListener {
    }

    public interface OnTruckRouteSearchListener {
    }

    public interface OnRoutePlanSearchListener {
    }
}
