// Stand-in for the AMap search SDK's GeocodeAddress (com.amap.api.services.geocoder): an address found (none are found here).
package com.amap.api.services.geocoder;

public interface GeocodeAddress {
}
