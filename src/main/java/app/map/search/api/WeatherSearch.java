/*
 * Declares weather search over a stored query, async only: no method returns a result, so results
 * can only come back through the registered listener.
 */
package app.map.search.api;

public interface WeatherSearch {
    void setOnWeatherSearchListener(com.amap.api.services.weather.WeatherSearch.OnWeatherSearchListener onWeatherSearchListener);

    void searchWeatherAsync();

    void setQuery(com.amap.api.services.weather.WeatherSearchQuery query);

    com.amap.api.services.weather.WeatherSearchQuery getQuery();
}
