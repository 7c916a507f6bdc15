// Stand-in for the AMap search SDK's DistrictResult (com.amap.api.services.district): districts found (none are found here).
package com.amap.api.services.district;

public interface DistrictResult {
}
