/*
 * Downloads a weather forecast as JSON and turns it into a list of DayWeather objects, one per
 * forecast day. The Context constructor completes the request template by appending the key from
 * the app's manifest meta-data and inserting the server address from the weather_settings
 * preferences. loadAllForJson then inserts the coordinates and downloads the body as a string, and
 * loaddAllForData parses that string. The first day is handled differently: it keeps the hourly
 * rows and takes its headline values from current_condition, while each later day is summarised
 * from its middle hourly row. Network and JSON errors are caught and printed, so callers see null
 * or a shorter list instead of an exception.
 */
package net.fenvaro.weather.worldweather_v3.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.format.Time;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import net.fenvaro.weather.worldweather_v3.entity.DayWeather;
import net.fenvaro.weather.worldweather_v3.entity.HourWeather;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorldWeatherHttp implements IHttpApi {
    /**
     * The $q placeholder is replaced per request with "latitude,longitude". key= is the last
     * parameter so the key can be appended directly. num_of_days asks for ten days and tp=1 asks
     * for hourly rows. $host is replaced by the "wwo_host" setting, the weather server's address.
     */
    public String allAPI = "$host/premium/v1/weather.ashx?q=$q&format=json&num_of_days=10&showlocaltime=no&mca=no&fx=yes&tp=1&key=";

    /**
     * With this constructor allAPI keeps its literal $host prefix and ends in "key=" with no key,
     * so the URL built from it has no protocol; new URL rejects it with MalformedURLException and
     * loadAllForJson returns null.
     */
    public WorldWeatherHttp() {
    }

    /**
     * Reads the key and the server address once, so each instance keeps the settings that were
     * current when it was constructed.
     */
    public WorldWeatherHttp(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The key goes directly after the template's trailing "key=" and must stay the last
        // parameter, because loadAllForJson cuts the logged URL at "&key=".
        allAPI = allAPI + appInfo.metaData.getString("api.worldweatheronline.API_KEY");
        // The "wwo_host" setting in weather_settings names the server, e.g.
        // "http://localhost:8080/worldweatheronline"; with none set the app's weather server is used.
        allAPI = allAPI.replace("$host", context.getSharedPreferences("weather_settings", Context.MODE_PRIVATE)
                .getString("wwo_host", "https://api.forecast-host.example/worldweatheronline"));
    }

    @Override
    public String loadAllForJson(String latitude, String longitude) {
        String json = null;
        // The coordinates are joined with a comma into the q parameter, as given and without URL
        // encoding; latitude "51.5" and longitude "-0.12" give "q=51.5,-0.12".
        String url = allAPI.replace("$q", latitude + "," + longitude);
        // Log the request without the API key
        int keyIndex = url.indexOf("&key=");
        // indexOf returns -1 when the URL has no "&key=", and in that case the whole URL is
        // logged.
        Log.e("loadAllForJson", "==" + (keyIndex >= 0 ? url.substring(0, keyIndex) : url));
        InputStream inputStream = null;
        try {
            URL urlApi = new URL(url);
            URLConnection connection = urlApi.openConnection();
            connection.setDoInput(true);
            // The 10,000 ms limit applies only to establishing the connection; reading the body is
            // governed by the connection's own read timeout setting.
            connection.setConnectTimeout(10000);
            connection.connect();
            inputStream = new BufferedInputStream(connection.getInputStream());

            // The whole body is read into one string; json stays null if any step before this one
            // throws.
            json = SystemUtil.readStream(inputStream);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream on both the success and the error path; it is
            // still null when the failure came before getInputStream returned.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null means a malformed URL or an I/O failure; the method has no other way to report an
        // error.
        return json;
    }

    /**
     * Returns null when nothing was downloaded, when the body is empty, or when the top-level
     * "data" object or "weather" array can't be read. If a later day fails to parse, the list
     * holds only the days completed before that point. The raw List holds DayWeather items.
     */
    @Override
    public List loaddAllForData(String latitude, String longitude) {
        Log.e("loadAllData", "==start json");
        String json = loadAllForJson(latitude, longitude);
        List<DayWeather> dayWeatherList = null;
        if (json != null && !json.isEmpty()) {
            Log.e("loadAllData", "==start parser");
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray weatherJSONArray = dataObject.getJSONArray("weather");
                if (weatherJSONArray == null) {
                    return null;
                }
                Log.e("loadAllData", "==start parser weather");

                DayWeather dayWeather;
                JSONObject weatherDesJSONObject = null;

                int weaLength = weatherJSONArray.length();
                // Sized to the number of days in the response; the template's num_of_days=10
                // requests ten.
                dayWeatherList = new ArrayList<DayWeather>(weaLength);
                for (int i = 0; i < weaLength; i++) {
                    dayWeather = new DayWeather();
                    weatherDesJSONObject = weatherJSONArray.getJSONObject(i);

                    dayWeather.setDate(weatherDesJSONObject.getString("date"));
                    dayWeather.setMaxtempC(weatherDesJSONObject.getInt("maxtempC"));
                    dayWeather.setMaxtempF(weatherDesJSONObject.getInt("maxtempF"));
                    dayWeather.setMintempC(weatherDesJSONObject.getInt("mintempC"));
                    dayWeather.setMintempF(weatherDesJSONObject.getInt("mintempF"));
                    dayWeather.setUvIndex(weatherDesJSONObject.getInt("uvIndex"));

                    JSONArray astronomyJSONArray = weatherDesJSONObject.getJSONArray("astronomy");
                    // Only the first astronomy entry is read, and sunrise and sunset are stored as
                    // the strings the server sends.
                    JSONObject astronomyJSONObject = astronomyJSONArray.getJSONObject(0);
                    dayWeather.setSunrise(astronomyJSONObject.getString("sunrise"));
                    dayWeather.setSunset(astronomyJSONObject.getString("sunset"));


                    JSONArray hourlyJSONArray = weatherDesJSONObject.getJSONArray("hourly");
                    int hourLength = hourlyJSONArray.length();
                    // Only day 0 stores its hourly rows and takes its main values from
                    // current_condition, the reported present conditions, rather than from a
                    // forecast row.
                    if (i == 0) {
                        JSONObject hourJSONObject;
                        HourWeather hourWeather;
                        List<HourWeather> hourWeatherList = new ArrayList<HourWeather>(hourLength);
                        // Time.setToNow uses the device's default time zone, so mTime.hour is the
                        // device's local hour, 0 to 23.
                        Time mTime = new Time();
                        mTime.setToNow();
                        for (int j = 0; j < hourLength; j++) {
                            hourJSONObject = hourlyJSONArray.getJSONObject(j);
                            hourWeather = new HourWeather();
                            hourWeather.setTempC(hourJSONObject.getInt("tempC"));
                            hourWeather.setTempF(hourJSONObject.getInt("tempF"));
                            // The time field holds the hour as HHMM, so dividing by 100 keeps only
                            // the hour: 1300 becomes 13 and 0 stays 0.
                            hourWeather.setTime(hourJSONObject.getInt("time") / 100);
                            hourWeather.setWeatherCode(hourJSONObject.getInt("weatherCode"));
                            hourWeather.setHumidity(hourJSONObject.getInt("humidity"));
                            hourWeather.setChanceofrain(hourJSONObject.getInt("chanceofrain"));
                            hourWeather.setWinddir16point(hourJSONObject.getString("winddir16Point"));
                            hourWeather.setWindspeedkmph(hourJSONObject.getInt("windspeedKmph"));
                            hourWeather.setWindspeedmiles(hourJSONObject.getInt("windspeedMiles"));

                            JSONArray weatherDescJSONArray = hourJSONObject.getJSONArray("weatherDesc");
                            String weatherDesc = null;
                            JSONObject weatherDescJSONObject = weatherDescJSONArray.getJSONObject(0);
                            weatherDesc = weatherDescJSONObject.getString("value");
                            hourWeather.setWeatherDesc(weatherDesc);
                            // The row index is compared with the current hour, so at 15:40 on the
                            // device row 15 supplies the day's chance of rain; with tp=1
                            // requesting hourly rows, that is the 1500 row. If the response has no
                            // row at that index, the day's chance of rain is not set.
                            if (j == mTime.hour) {
                                dayWeather.setChanceofrain(hourWeather.getChanceofrain());
                            }
                            hourWeatherList.add(hourWeather);
                        }
                        dayWeather.setHoursWeather(hourWeatherList);

                        // current_condition comes from the top-level data object, not from the day
                        // entry. Only its first element is used, and its temperature keys are
                        // temp_C and temp_F, not the hourly rows' tempC and tempF.
                        JSONArray currentCondition = dataObject.getJSONArray("current_condition");
                        JSONObject activeRow0JSONObject = currentCondition.getJSONObject(0);
                        dayWeather.setHumidity(activeRow0JSONObject.getInt("humidity"));
                        dayWeather.setPressure(activeRow0JSONObject.getInt("pressure"));
                        dayWeather.setTempC(activeRow0JSONObject.getInt("temp_C"));
                        dayWeather.setTempF(activeRow0JSONObject.getInt("temp_F"));
                        dayWeather.setFeelsLikeF(activeRow0JSONObject.getInt("FeelsLikeF"));
                        dayWeather.setFeelsLikeC(activeRow0JSONObject.getInt("FeelsLikeC"));
                        dayWeather.setWeatherCode(activeRow0JSONObject.getInt("weatherCode"));
                        dayWeather.setWinddir16point(activeRow0JSONObject.getString("winddir16Point"));
                        dayWeather.setWindspeedkmph(activeRow0JSONObject.getInt("windspeedKmph"));
                        dayWeather.setWindspeedmiles(activeRow0JSONObject.getInt("windspeedMiles"));
                        JSONArray weatherDesc = activeRow0JSONObject.getJSONArray("weatherDesc");
                        JSONObject weatherDescJSONObject = weatherDesc.getJSONObject(0);
                        dayWeather.setWeatherDesc(weatherDescJSONObject.getString("value"));


                    } else {
                        // Later days use the middle hourly row as their summary: with 24 rows, 24
                        // / 2 = 12 picks index 12, the 1200 row under tp=1. These days keep no
                        // hourly list and get no chance of rain here.
                        JSONObject activeRowNoonJSONObject = hourlyJSONArray.getJSONObject(hourLength / 2);
                        dayWeather.setHumidity(activeRowNoonJSONObject.getInt("humidity"));
                        dayWeather.setPressure(activeRowNoonJSONObject.getInt("pressure"));
                        dayWeather.setTempC(activeRowNoonJSONObject.getInt("tempC"));
                        dayWeather.setTempF(activeRowNoonJSONObject.getInt("tempF"));
                        dayWeather.setFeelsLikeC(activeRowNoonJSONObject.getInt("FeelsLikeC"));
                        dayWeather.setFeelsLikeF(activeRowNoonJSONObject.getInt("FeelsLikeF"));
                        dayWeather.setWeatherCode(activeRowNoonJSONObject.getInt("weatherCode"));
                        dayWeather.setWinddir16point(activeRowNoonJSONObject.getString("winddir16Point"));
                        dayWeather.setWindspeedkmph(activeRowNoonJSONObject.getInt("windspeedKmph"));
                        dayWeather.setWindspeedmiles(activeRowNoonJSONObject.getInt("windspeedMiles"));
                        JSONArray weatherDesc = activeRowNoonJSONObject.getJSONArray("weatherDesc");
                        JSONObject weatherDescJSONObject = weatherDesc.getJSONObject(0);
                        dayWeather.setWeatherDesc(weatherDescJSONObject.getString("value"));


                    }

                    // A day is added only after all its fields have parsed, so a JSONException
                    // never leaves a half-filled entry in the list.
                    dayWeatherList.add(dayWeather);
                }
            } catch (JSONException e) {
                // The exception is only printed; the returned list keeps the days parsed before
                // the failure, or is null if the failure came before the list was created.
                e.printStackTrace();
            }
            Log.e("loadAllData", "==end:");
        }
        return dayWeatherList;
    }
}
