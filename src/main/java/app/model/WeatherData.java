package app.model;

/**
 * The weather state of one city as the pages and services receive it (CityWeatherState).
 */
public interface WeatherData {
}
