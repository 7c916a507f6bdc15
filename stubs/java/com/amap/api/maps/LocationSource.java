// Stand-in for the AMap SDK's LocationSource (com.amap.api.maps): where the map would get the device position from.
package com.amap.api.maps;

public interface LocationSource {

    interface OnLocationChangedListener {
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
