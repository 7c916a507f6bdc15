// Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map): a marker image.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
