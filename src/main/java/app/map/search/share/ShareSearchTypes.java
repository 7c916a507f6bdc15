package app.map.search.share;

/**
 * The queries and the listener of the map's share search (short links to a place, a navigation, a bus or a route).
 */
public class ShareSearchTypes {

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
