// Stand-in for the AMap search SDK's GeocodeQuery (com.amap.api.services.geocoder): an address to look up.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
}
