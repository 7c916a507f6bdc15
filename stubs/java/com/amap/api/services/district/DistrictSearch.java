// Stand-in for the AMap search SDK's DistrictSearch (com.amap.api.services.district): only its listener type is used.
package com.amap.api.services.district;

public class DistrictSearch {

    public interface OnDistrictSearchListener {
    }
}
