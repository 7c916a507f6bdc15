// Stand-in for the AMap search SDK's WeatherSearch (com.amap.api.services.weather): only its listener type is used.
package com.amap.api.services.weather;

public class WeatherSearch {

    public interface OnWeatherSearchListener {
    }
}
