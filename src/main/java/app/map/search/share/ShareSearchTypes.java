package app.map.search.share;

/**
 * The queries and the listener of the map's share search (share links for a location, a
 * navigation, a bus route or a route), as {@link app.map.search.api.ShareSearch} names them.
 */
public final class ShareSearchTypes {

    /**
     * Each query has no fields; it serves only as a type that ShareSearch can name.
     */
    public static class LocationShareQuery {
    }

    public static class NaviShareQuery {
    }

    public static class BusShareQuery {
    }

    public static class RouteShareQuery {
    }

    public interface OnShareSearchListener {
    }
}
