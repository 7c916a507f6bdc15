// Stand-in for the AMap search SDK's NearbySearch (com.amap.api.services.nearby): only its query and listener types
// are used.
package com.amap.api.services.nearby;

public class NearbySearch {

    public static class NearbyQuery {
    }

    public interface NearbyListener {
    }
}
