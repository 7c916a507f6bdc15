// Stand-in for the AMap search SDK's DistrictSearchQuery (com.amap.api.services.district): a district query.
package com.amap.api.services.district;

public class DistrictSearchQuery {
}
