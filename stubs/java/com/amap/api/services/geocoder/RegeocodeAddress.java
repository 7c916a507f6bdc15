// Stand-in for the AMap search SDK's RegeocodeAddress (com.amap.api.services.geocoder): an address found for a point (none are found here).
package com.amap.api.services.geocoder;

public interface RegeocodeAddress {
}
