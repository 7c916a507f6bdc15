/*
 * Declares route planning for truck, drive, bus, walk and ride routes plus drive plans, six query
 * types in all. Each has a blocking method that returns its result type and throws AMapException,
 * and an async method taking the same query. Queries travel with each call instead of being
 * stored. Three listener setters cover truck routes, drive plans and the general route listener.
 */
package app.map.search.api;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRoutePlanResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckRouteRestult;
import com.amap.api.services.route.WalkRouteResult;

public interface RouteSearch2 {
    void calculateTruckRouteAsync(RouteSearch.TruckRouteQuery query);

    TruckRouteRestult calculateTruckRoute(RouteSearch.TruckRouteQuery query) throws AMapException;

    DriveRoutePlanResult calculateDrivePlan(RouteSearch.DrivePlanQuery query) throws AMapException;

    void setOnTruckRouteSearchListener(RouteSearch.OnTruckRouteSearchListener listener);

    void setOnDriveRouteSearchListener(RouteSearch.OnRoutePlanSearchListener mOnDriveRouteSearchListener);

    /**
     * Each Async method takes the same query type as its blocking twin but returns void and
     * declares no checked exception.
     */
    void calculateDriveRouteAsync(RouteSearch.DriveRouteQuery query);

    void calculateDrivePlanAsync(RouteSearch.DrivePlanQuery query);

    BusRouteResult calculateBusRoute(RouteSearch.BusRouteQuery query) throws AMapException;

    void calculateRideRouteAsync(RouteSearch.RideRouteQuery query);

    DriveRouteResult calculateDriveRoute(RouteSearch.DriveRouteQuery query) throws AMapException;

    WalkRouteResult calculateWalkRoute(RouteSearch.WalkRouteQuery query) throws AMapException;

    void calculateWalkRouteAsync(RouteSearch.WalkRouteQuery query);

    RideRouteResult calculateRideRoute(RouteSearch.RideRouteQuery query) throws AMapException;

    void calculateBusRouteAsync(RouteSearch.BusRouteQuery query);

    /**
     * The parameter is the general RouteSearch.OnRouteSearchListener; the setter's name does not
     * narrow its type.
     */
    void setOnWalkRouteSearchListener(RouteSearch.OnRouteSearchListener listener);
}
