// Stand-in for the Baidu map SDK's MyLocationData (com.baidu.mapapi.map): the device position to show on the map.
package com.baidu.mapapi.map;

public class MyLocationData {

    /**
     * This builder drops latitude and longitude; Baidu's keeps them in the data.
     */
    public static class Builder {

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
