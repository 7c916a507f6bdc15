// Stand-in for the AMap search SDK's Tip (com.amap.api.services.help): one input suggestion (none are ever found).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public interface Tip {

    String getName();

    LatLonPoint getPoint();
}
