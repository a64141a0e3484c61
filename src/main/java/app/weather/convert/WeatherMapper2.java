/*
 * Converts parsed weather JSON beans into the app's forecast models. Daily items become
 * CityForecast and hourly items become DailyForecast, each with a list of WeatherAlert details
 * keyed by integer codes. The list methods and toOneCallBundle loop over parsed items and call the
 * per-item converters, dropping any item whose conversion throws. Details are built through
 * createDetailItem, which takes value bounds from WeatherCodes, or through
 * StringHelpers.addScaledEntry. Wind direction passes through normalizeDegrees into both compass
 * methods. For one-call data, toOneCallBundle must set each hour's day flag before toOneCallHourly
 * reads it.
 */
package app.weather.convert;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

import app.cache.CacheResult;
import app.citymanager.AppContextHolder;
import app.citymanager.StringResources;
import app.model.CityForecast;
import app.model.DailyForecast;
import app.model.WeatherAlert;
import app.util2.StringHelpers;
import app.weather.codes.WeatherCodes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class WeatherMapper2 {

    /**
     * Looks up the detail's min and max from WeatherCodes and stores the value as text through
     * string concatenation. A boxed Double 10.0 becomes "10.0" and a null value becomes "null".
     */
    public static WeatherAlert createDetailItem(int detailId, Object value){
        int min = WeatherCodes.getMinValue(detailId);
        int max = WeatherCodes.getMaxValue(detailId);
        return new WeatherAlert(detailId,min,max,""+value);
    }

    /**
     * The cast to int drops the fraction and % keeps the sign of the input. So 725.6 gives 5.0,
     * while -30 gives -30.0 rather than 330.
     */
    public static double normalizeDegrees(double degrees){
        return ((int) (degrees%360d));
    }

    public static String toCompassPoint(double degrees){
        // Sixteen 22.5-degree sectors, with N centred on 0 so that it spans 348.75 through 11.25. A
        // negative normalized value is below 11.25 and so reads as N.
        double wd = normalizeDegrees(degrees);
        // Because the normalized value is a whole number, 348.9 becomes 348 and reads as NNW, not
        // N.
        String compassPoint;
        // Sectors are tested in ascending order, so each branch only needs its upper bound. For
        // example, 200 fails every test up to 191.25 and stops at 213.75, giving SSW.
        if(wd>=348.75||wd<11.25){
            compassPoint = "N";
        }else if(wd<33.75){
            compassPoint = "NNE";
        }else if(wd<56.25){
            compassPoint = "NE";
        }else if(wd<78.75){
            compassPoint = "ENE";
        }else if(wd<101.25){
            compassPoint = "E";
        }else if(wd<123.75){
            compassPoint = "ESE";
        }else if(wd<146.25){
            compassPoint = "SE";
        }else if(wd<168.75){
            compassPoint = "SSE";
        }else if(wd<191.25){
            compassPoint = "S";
        }else if(wd<213.75){
            compassPoint = "SSW";
        }else if(wd<236.25){
            compassPoint = "SW";
        }else if(wd<258.75){
            compassPoint = "WSW";
        }else if(wd<281.25){
            compassPoint = "W";
        }else if(wd<303.75){
            compassPoint = "WNW";
        }else if(wd<326.25){
            compassPoint = "NW";
        }else{
            compassPoint = "NNW";
        }
        return compassPoint;
    }

    /**
     * Uses the same sixteen sectors as toCompassPoint but returns the app's string resources.
     * AppContextHolder.appContext must be set before this is called, or the first getString call
     * fails.
     */
    public static String toLocalizedCompass(double degrees) {
        double wd = normalizeDegrees(degrees);
        String compassPoint = null;
        if (wd>=348.75||wd<11.25){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_north);
        } else if (wd<33.75){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_north_north_east);
        } else if (wd<56.25){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_north_east);
        } else if (wd<78.75){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_east_north_east);
        } else if (wd<101.25){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_east);
        } else if (wd<123.75){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_east_south_east);
        } else if (wd<146.25){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_south_east);
        } else if (wd<168.75){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_south_south_east);
        } else if (wd<191.25){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_south);
        } else if (wd<213.75){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_south_south_west);
        } else if (wd<236.25){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_south_west);
        } else if (wd<258.75){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_west_south_west);
        } else if (wd<281.25){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_west);
        } else if (wd<303.75){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_west_north_west);
        } else if (wd<326.25){
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_north_west);
        } else {
            compassPoint = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_north_north_west);
        }
        return compassPoint;
    }

    /**
     * Returns null when the input is missing or its list is empty. A day whose conversion throws
     * is skipped silently, so the result can be shorter than the input or even empty.
     */
    public static ArrayList<CityForecast> dailyForecasts(_JsonDaily parsed, int locationId, long timestamp, TimeZone timeZone) {
        if(parsed!=null && parsed.list != null && !parsed.list.isEmpty()) {

            ArrayList<CityForecast> results = new ArrayList<>();
            for (_JsonDaily._daily day : parsed.list) {
                CityForecast cf = null;
                try {
                    cf = toDailyForecast(day,locationId,timestamp,timeZone);
                } catch (Exception e) {}
                if (cf != null) {
                    results.add(cf);
                }
            }
            return results;
        }
        return null;
    }

    /**
     * Same contract as dailyForecasts: null for a missing or empty list, and hours that fail to
     * convert are left out.
     */
    public static ArrayList<DailyForecast> hourlyForecasts(_JsonHourly parsed, int locationId, long timestamp, TimeZone timezone) {
        if(parsed!=null && parsed.list != null && !parsed.list.isEmpty()) {

            ArrayList<DailyForecast> results = new ArrayList<>();
            for (_JsonHourly._hourly hour : parsed.list) {
                DailyForecast hf = null;
                try {
                    hf = toHourlyForecast(hour,locationId,timestamp,timezone);
                } catch (Exception e) {}
                if (hf != null) {
                    results.add(hf);
                }
            }
            return results;
        }
        return null;
    }

    /**
     * Builds one daily forecast: local start of day, sun times, day length, temperatures, day and
     * night icons, and a detail list. Any exception thrown here, such as an empty weather list,
     * makes dailyForecasts drop the day.
     */
    public static CityForecast toDailyForecast(_JsonDaily._daily dailyItem, int locationId, long timestamp, TimeZone timeZone) {

        String readableTimestamp;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssz",Locale.US);
        sdf.setTimeZone(timeZone);

        // The dt, sunrise and sunset fields are epoch seconds; multiplying by 1000L in long
        // arithmetic gives milliseconds without int overflow.
        long dayInMillis = 1000L*dailyItem.dt;

        //start of the day in the given time zone
        long zeroTimeInMillis = 1000L*dailyItem.dt;
        try {
            SimpleDateFormat today = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
            today.setTimeZone(timeZone);
            String dateStr = today.format(new Date(dayInMillis));
            // Formatting the instant as a date in the target zone and parsing it back in that zone
            // gives local midnight. A dt at 14:30 local becomes 00:00 local of the same day. If
            // parsing fails, the raw dt is kept.
            zeroTimeInMillis = today.parse(dateStr).getTime();
        }catch (Exception e){}

        try {
            readableTimestamp = sdf.format(new Date(zeroTimeInMillis));
        } catch (Throwable t) {
            readableTimestamp = "";
        }

        long sunriseEpochMillis = 1000L*dailyItem.sunrise;
        long sunsetEpochMillis = 1000L*dailyItem.sunset;
        // Day length in hours: a 43200-second gap between sunrise and sunset gives 43,200,000 ms /
        // 3,600,000 = 12.0.
        double photoperiod = ((double) (sunsetEpochMillis-sunriseEpochMillis))/(1000d*60d*60d);

        double minTemp = dailyItem.temp.min;
        double maxTemp = dailyItem.temp.max;

        // The first weather entry's id is mapped twice, with the day flag true and then false, to
        // get separate day and night icons. Both halves share one description.
        int weatherConditionIdDay = WeatherCodes.mapCode(dailyItem.weather.get(0).id, true, WeatherMapper2.class);
        int friendlyIdDay = WeatherCodes.logoOf(weatherConditionIdDay);
        String weatherDescForDay = dailyItem.weather.get(0).description;
        int friendlyIdNight = WeatherCodes.logoOf(WeatherCodes.mapCode(dailyItem.weather.get(0).id, false, WeatherMapper2.class));
        String weatherDescForNight = dailyItem.weather.get(0).description;

        // Truncated to a whole percentage: pop 0.456 gives 45.6, cast to 45, stored as 45.0.
        double precipProbability = ((int)(dailyItem.pop*100d));
        String precipPhase = null;
        ArrayList<WeatherAlert> details = new ArrayList<>();

        {
            // The minimum over the four feels-like readings (day, night, morn, eve) goes in under
            // code 53. The block below takes their maximum under code 51.
            double dayFeels = dailyItem.feels_like.day;
            double nightFeels = dailyItem.feels_like.night;
            double minFeels = Math.min(dayFeels,nightFeels);
            minFeels = Math.min(minFeels,dailyItem.feels_like.morn);
            minFeels = Math.min(minFeels,dailyItem.feels_like.eve);
            StringHelpers.addScaledEntry(minFeels, 53, details);
        }

        {
            double dayFeels = dailyItem.feels_like.day;
            double nightFeels = dailyItem.feels_like.night;
            double maxFeels = Math.max(dayFeels,nightFeels);
            maxFeels = Math.max(maxFeels,dailyItem.feels_like.morn);
            maxFeels = Math.max(maxFeels,dailyItem.feels_like.eve);
            StringHelpers.addScaledEntry(maxFeels, 51, details);
        }

        StringHelpers.addScaledEntry(dailyItem.pressure, 72, details);
        StringHelpers.addScaledEntry(dailyItem.humidity, 21, details);

        // Wind speed and gust are scaled by 3.6 and written with two decimals, so 5.0 becomes
        // "18.00". The raw direction is passed to the compass methods, which normalize it again
        // themselves.
        details.add(createDetailItem(13,String.format(Locale.US,"%.2f",dailyItem.speed*3.6d)));
        details.add(createDetailItem(17,String.format(Locale.US,"%.2f",dailyItem.gust*3.6d)));
        details.add(createDetailItem(14,normalizeDegrees(dailyItem.deg)));
        details.add(createDetailItem(15,toLocalizedCompass(dailyItem.deg)));
        details.add(createDetailItem(16,toCompassPoint(dailyItem.deg)));

        StringHelpers.addScaledEntry(dailyItem.clouds, 24, details);
        StringHelpers.addScaledEntry(dailyItem.rain, 27, details);
        StringHelpers.addScaledEntry(dailyItem.snow, 29, details);

        // The rain and snow sum is passed as a boxed double, so 1.5 and 0.0 give the text "1.5".
        details.add(createDetailItem(25,dailyItem.snow+dailyItem.rain));
        details.add(createDetailItem(26, (int)(100d*dailyItem.pop)));

        // The two 0L arguments sit where toOneCallDaily passes moonrise and moonset. Both
        // probability slots receive the same truncated percentage.
        return new CityForecast(locationId,zeroTimeInMillis,timestamp,sunriseEpochMillis,sunsetEpochMillis,
                photoperiod,0L,0L,
                minTemp,maxTemp,false,weatherConditionIdDay,friendlyIdDay,
                friendlyIdNight,weatherDescForDay,null,weatherDescForNight,
                null,precipProbability,precipProbability, precipPhase,details,null);
    }

    /**
     * Mirrors toDailyForecast for one-call daily items. It adds moonrise and moonset times plus
     * dew point (code 12) and UV index (code 32) to the details, and reads wind from wind_speed,
     * wind_gust and wind_deg.
     */
    public static CityForecast toOneCallDaily(_JsonOneCall._daily dailyItem, int locationId, long timestamp, TimeZone timeZone) {

        String readableTimestamp;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssz",Locale.US);
        sdf.setTimeZone(timeZone);

        long dayInMillis = 1000L*dailyItem.dt;

        //start of the day in the given time zone
        long zeroTimeInMillis = 1000L*dailyItem.dt;
        try {
            SimpleDateFormat today = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
            today.setTimeZone(timeZone);
            String dateStr = today.format(new Date(dayInMillis));
            zeroTimeInMillis = today.parse(dateStr).getTime();
        }catch (Exception e){}

        try {
            readableTimestamp = sdf.format(new Date(zeroTimeInMillis));
        } catch (Throwable t) {
            readableTimestamp = "";
        }

        long sunriseEpochMillis = 1000L*dailyItem.sunrise;
        long sunsetEpochMillis = 1000L*dailyItem.sunset;
        long moonriseEpochMillis = 1000L*dailyItem.moonrise;
        long moonsetEpochMillis = 1000L*dailyItem.moonset;

        // Same hours calculation as the daily path; moonrise and moonset are only converted to
        // milliseconds and passed through.
        double photoperiod = ((double) (sunsetEpochMillis-sunriseEpochMillis))/(1000d*60d*60d);

        double minTemp = dailyItem.temp.min;
        double maxTemp = dailyItem.temp.max;

        int weatherConditionIdDay = WeatherCodes.mapCode(dailyItem.weather.get(0).id, true, WeatherMapper2.class);
        int friendlyIdDay = WeatherCodes.logoOf(weatherConditionIdDay);
        String weatherDescForDay = dailyItem.weather.get(0).description;
        int friendlyIdNight = WeatherCodes.logoOf(WeatherCodes.mapCode(dailyItem.weather.get(0).id, false, WeatherMapper2.class));
        String weatherDescForNight = dailyItem.weather.get(0).description;

        double precipProbability = ((int)(dailyItem.pop*100d));
        String precipPhase = null;
        ArrayList<WeatherAlert> details = new ArrayList<>();

        {
            double dayFeels = dailyItem.feels_like.day;
            double nightFeels = dailyItem.feels_like.night;
            double minFeels = Math.min(dayFeels,nightFeels);
            minFeels = Math.min(minFeels,dailyItem.feels_like.morn);
            minFeels = Math.min(minFeels,dailyItem.feels_like.eve);
            StringHelpers.addScaledEntry(minFeels, 53, details);
        }

        {
            double dayFeels = dailyItem.feels_like.day;
            double nightFeels = dailyItem.feels_like.night;
            double maxFeels = Math.max(dayFeels,nightFeels);
            maxFeels = Math.max(maxFeels,dailyItem.feels_like.morn);
            maxFeels = Math.max(maxFeels,dailyItem.feels_like.eve);
            StringHelpers.addScaledEntry(maxFeels, 51, details);
        }

        StringHelpers.addScaledEntry(dailyItem.pressure, 72, details);
        StringHelpers.addScaledEntry(dailyItem.humidity, 21, details);
        StringHelpers.addScaledEntry(dailyItem.dew_point, 12, details);

        details.add(createDetailItem(13,String.format(Locale.US,"%.2f",dailyItem.wind_speed*3.6d)));
        details.add(createDetailItem(17,String.format(Locale.US,"%.2f",dailyItem.wind_gust*3.6d)));
        details.add(createDetailItem(14,normalizeDegrees(dailyItem.wind_deg)));
        details.add(createDetailItem(15,toLocalizedCompass(dailyItem.wind_deg)));
        details.add(createDetailItem(16,toCompassPoint(dailyItem.wind_deg)));

        StringHelpers.addScaledEntry(dailyItem.uvi, 32, details);
        StringHelpers.addScaledEntry(dailyItem.clouds, 24, details);
        StringHelpers.addScaledEntry(dailyItem.rain, 27, details);
        StringHelpers.addScaledEntry(dailyItem.snow, 29, details);

        details.add(createDetailItem(25,dailyItem.snow+dailyItem.rain));
        details.add(createDetailItem(26, (int)(100d*dailyItem.pop)));

        // Unlike toDailyForecast, the moon times fill the two slots after photoperiod.
        return new CityForecast(locationId,zeroTimeInMillis,timestamp,sunriseEpochMillis,sunsetEpochMillis,
                photoperiod,moonriseEpochMillis,moonsetEpochMillis,
                minTemp,maxTemp,false,weatherConditionIdDay,friendlyIdDay,
                friendlyIdNight,weatherDescForDay,null,weatherDescForNight,
                null,precipProbability,precipProbability, precipPhase,details,null);
    }

    /**
     * Converts one hourly item. Its time text is taken unchanged from dt_text, while the hour of
     * day is computed from dt in the given zone.
     */
    public static DailyForecast toHourlyForecast(_JsonHourly._hourly hourly, int locationId, long timestamp, TimeZone timeZone) {

        //epoch milli
        long epochTime = 1000L*hourly.dt;
        String timestr = hourly.dt_text;

        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(epochTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // The hour counts as daytime unless sys is present and its pod equals "n". A missing sys
        // therefore means day.
        boolean isDaytime = (hourly.sys==null || !"n".equals(hourly.sys.pod));
        int weatherConditionId = hourly.weather.get(0).id;
        int weatherCondition = WeatherCodes.mapCode(weatherConditionId,isDaytime, WeatherMapper2.class);
        int friendlyEquivalent = WeatherCodes.logoOf(weatherCondition);
        String description = hourly.weather.get(0).description;
        double temperature = hourly.main.temp;
        double apparentTemperature = hourly.main.feels_like;
        // Kept as an untruncated percentage here: pop 0.456 gives 45.6, whereas toOneCallHourly
        // stores 45.0.
        double precipProbability = hourly.pop*100d;
        ArrayList<WeatherAlert> details = new ArrayList<>();

        StringHelpers.addScaledEntry(hourly.main.feels_like, 10, details);
        StringHelpers.addScaledEntry(hourly.main.pressure, 72, details);
        StringHelpers.addScaledEntry(hourly.main.humidity, 21, details);

        // Without a wind block the five wind entries are left out entirely, while missing cloud,
        // rain or snow below still add an explicit 0 entry. The detail list's length therefore
        // varies with the input.
        if(hourly.wind!=null) {
            details.add(createDetailItem(13, String.format(Locale.US, "%.2f", hourly.wind.speed * 3.6d)));
            details.add(createDetailItem(17, String.format(Locale.US, "%.2f", hourly.wind.gust * 3.6d)));
            details.add(createDetailItem(14, normalizeDegrees(hourly.wind.deg)));
            details.add(createDetailItem(15, toLocalizedCompass(hourly.wind.deg)));
            details.add(createDetailItem(16, toCompassPoint(hourly.wind.deg)));
        }

        // Visibility is divided by 1000, so 10000 becomes 10.0.
        details.add(createDetailItem(22,hourly.visibility/1000d));
        if(hourly.cloud!=null) {
            StringHelpers.addScaledEntry(hourly.cloud.all,24, details);
        }else{
            details.add(createDetailItem(24,0));
        }

        if(hourly.rain!=null){
            StringHelpers.addScaledEntry(hourly.rain._1h,27, details);
        }else{
            details.add(createDetailItem(27,0));
        }

        if(hourly.snow!=null){
            StringHelpers.addScaledEntry(hourly.snow._1h,29, details);
        }else{
            details.add(createDetailItem(29,0));
        }

        details.add(createDetailItem(26, (int)(100d*hourly.pop)));

        return new DailyForecast(locationId,timestr,epochTime,"OpenWeather",timestamp
                ,hour,weatherCondition,weatherConditionId
                ,friendlyEquivalent,description
                ,isDaytime,temperature,apparentTemperature,precipProbability,
                details);
    }

    /**
     * Converts one one-call hourly item. It formats its own time text from dt in the given zone
     * and takes the day flag from _parse_isDay.
     */
    public static DailyForecast toOneCallHourly(_JsonOneCall._hourly hourly, int locationId, long timestamp, TimeZone timeZone) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssz",Locale.US);
        sdf.setTimeZone(timeZone);

        //epoch milli
        long epochTime = 1000L*hourly.dt;
        String time;
        try {
            time = sdf.format(new Date(epochTime));
        } catch (Throwable t) {
            time = "";
        }

        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(epochTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        int weatherConditionId = hourly.weather.get(0).id;
        // _parse_isDay is only meaningful after toOneCallBundle has labelled the hours. Calling
        // this method on its own leaves the flag as it was before.
        int weatherCondition = WeatherCodes.mapCode(weatherConditionId,hourly._parse_isDay, WeatherMapper2.class);
        int friendlyEquivalent = WeatherCodes.logoOf(weatherCondition);
        String description = hourly.weather.get(0).description;
        boolean isDaytime = hourly._parse_isDay;
        double temperature = hourly.temp;
        double apparentTemperature = hourly.feels_like;
        // Cast to int before widening, so pop 0.456 is stored as 45.0, not 45.6.
        double precipProbability = (int)(hourly.pop*100d);
        ArrayList<WeatherAlert> details = new ArrayList<>();

        StringHelpers.addScaledEntry(hourly.feels_like, 10, details);
        StringHelpers.addScaledEntry(hourly.pressure, 72, details);
        StringHelpers.addScaledEntry(hourly.humidity, 21, details);
        StringHelpers.addScaledEntry(hourly.dew_point, 12, details);

        details.add(createDetailItem(13,String.format(Locale.US,"%.2f",hourly.wind_speed*3.6d)));
        details.add(createDetailItem(17,String.format(Locale.US,"%.2f",hourly.wind_gust*3.6d)));
        details.add(createDetailItem(14,normalizeDegrees(hourly.wind_deg)));
        details.add(createDetailItem(15,toLocalizedCompass(hourly.wind_deg)));
        details.add(createDetailItem(16,toCompassPoint(hourly.wind_deg)));

        StringHelpers.addScaledEntry(hourly.uvi, 32, details);

        details.add(createDetailItem(22,hourly.visibility/1000d));
        StringHelpers.addScaledEntry(hourly.clouds, 24, details);

        // When the item has no rain block, an explicit 0 entry for code 27 is added; snow below
        // follows the same pattern.
        if(hourly.rain!=null){
            StringHelpers.addScaledEntry(hourly.rain._1h,27, details);
        }else{
            details.add(createDetailItem(27,0));
        }

        if(hourly.snow!=null){
            StringHelpers.addScaledEntry(hourly.snow._1h,29, details);
        }else{
            details.add(createDetailItem(29,0));
        }

        details.add(createDetailItem(26, (int)(100d*hourly.pop)));

        DailyForecast dailyForecast = new DailyForecast
                (locationId,time,epochTime,"OpenWeather",timestamp
                        ,hour,weatherCondition,weatherConditionId
                        ,friendlyEquivalent,description
                        ,isDaytime,temperature,apparentTemperature,precipProbability,
                        details);
        return dailyForecast;
    }

    /**
     * Returns a CacheResult of hourly and daily forecast lists, or CacheResult(null, null) when
     * the input or either list is missing. Empty input lists give empty result lists.
     */
    public static CacheResult toOneCallBundle(_JsonOneCall parsed, int locationId, long requestTimestamp, TimeZone timeZone) {
        if(parsed!=null && parsed.daily!=null && parsed.hourly!=null){

            // an hour counts as daytime when it falls between sunrise and sunset of any day
            outer:
            for(_JsonOneCall._hourly hr: parsed.hourly){
                hr._parse_isDay = false;

                for(_JsonOneCall._daily day: parsed.daily){
                    if(hr.dt>=day.sunrise&&hr.dt<=day.sunset) {
                        hr._parse_isDay = true;
                        // Stops scanning days at the first match and moves on to the next hour.
                        continue outer;
                    }
                }
            }

            ArrayList<CityForecast> forecasts = new ArrayList<>();
            for(_JsonOneCall._daily day: parsed.daily){
                CityForecast cf = null;
                // A day whose conversion throws is dropped, so the daily list can be shorter than
                // parsed.daily.
                try{cf = toOneCallDaily(day,locationId,requestTimestamp,timeZone);}catch (Exception e){}
                if(cf!=null) {
                    forecasts.add(cf);
                }
            }

            ArrayList<DailyForecast> hourlies = new ArrayList<>();
            for(_JsonOneCall._hourly dy: parsed.hourly){
                DailyForecast hf = null;
                // Hours are filtered the same way, so the two lists need not match the input
                // lengths.
                try{hf = toOneCallHourly(dy,locationId,requestTimestamp,timeZone);}catch (Exception e){}
                if(hf!=null) {
                    hourlies.add(hf);
                }
            }

            return new CacheResult(hourlies,forecasts);
        }
        return new CacheResult(null,null);
    }
}
