// Stand-in for the AMap search SDK's RegeocodeQuery (com.amap.api.services.geocoder): a point to look up.
package com.amap.api.services.geocoder;

public class RegeocodeQuery {
}
