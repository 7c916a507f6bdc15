package app.map.search.api;

/**
 * Offers only the async search, which reads the query stored by setQuery.
 */
public interface WeatherSearch {
    void setOnWeatherSearchListener(com.amap.api.services.weather.c_2.a_2 onWeatherSearchListener);

    void searchWeatherAsync();

    void setQuery(com.amap.api.services.weather.d_2 query);

    com.amap.api.services.weather.d_2 getQuery();
}
