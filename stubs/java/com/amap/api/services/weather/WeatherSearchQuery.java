// Stand-in for the AMap search SDK's WeatherSearchQuery (com.amap.api.services.weather): a weather query.
package com.amap.api.services.weather;

public class WeatherSearchQuery {
}
