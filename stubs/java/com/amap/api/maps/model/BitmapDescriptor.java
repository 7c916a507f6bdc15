// Stand-in for the AMap SDK's BitmapDescriptor (com.amap.api.maps.model): a marker image.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
