// Stand-in for the AMap SDK's CameraUpdate (com.amap.api.maps): a camera move for a map that draws nothing.
package com.amap.api.maps;

public class CameraUpdate {
}
