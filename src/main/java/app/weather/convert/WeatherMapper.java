/*
 * Converts parsed weather-service JSON beans into the app's model objects: alerts, city search
 * results, satellite cloud images, ten-day and hourly forecasts, and activity indices. Each public
 * static method takes one bean or a list of beans, plus the city id and update time from the
 * caller, and returns null when the main input is null. Forecast methods gather extra measurements
 * as WeatherAlert details through createDetail, which adds WeatherCodes weight bounds to each
 * numeric key. No state is kept between calls apart from a constant, so the methods can be called
 * in any order.
 */
package app.weather.convert;

import android.graphics.Color;
import android.text.TextUtils;

import app.citymanager.AppContextHolder;
import app.citymanager.IndexIconRes;
import app.weather.codes.WeatherCodes;
import app.locale.LanguageCodeTranslator;
import app.model.AlarmEvent;
import app.model.CityForecast;
import app.model.CityInfo;
import app.model.DailyForecast;
import app.model.ItemList;
import app.model.LifeIndexEntry;
import app.model.SatelliteImage;
import app.model.WeatherAlert;
import app.util2.StringHelpers;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonAlertBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Declared abstract and holds only static members, so it is used through the class name and never
 * instantiated.
 */
public abstract class WeatherMapper {
    public static final int DEFAULT_CODE = 0;

    /**
     * Builds one detail entry for a numeric key. WeatherCodes supplies the lower and upper weight
     * for that key, and the value is stored as text, so callers turn numbers into strings by
     * concatenation first. A null value, such as a missing direction name, is passed on unchanged.
     */
    public static WeatherAlert createDetail(int key, String value) {
        int minWeight = WeatherCodes.getMinValue(key);
        int maxWeight = WeatherCodes.getMaxValue(key);
        return new WeatherAlert(key, minWeight, maxWeight, value);
    }

    /**
     * Turns raw alert beans into AlarmEvent objects for one city, then merges events that differ
     * only by area. It returns null for a null list and an empty list for an empty input. Despite
     * the raw return type, the list holds AlarmEvent objects in order of first appearance.
     */
    public static ArrayList mergeAlerts(ArrayList<_JsonAlertBean> list, int cityId, long updateTimeMillis) {
        if (list == null) {
            return null;
        }
        ArrayList<AlarmEvent> items = new ArrayList<>();
        for (_JsonAlertBean element : list) {
            AlarmEvent item = null;
            // An alert is dropped unless it has a description and at least one area. Only the
            // first area in the list supplies the name, times, summary, text and last action, so
            // any later areas of the same bean are ignored.
            if (element != null && element.Description != null && element.Area != null && !element.Area.isEmpty()) {
                // The numeric alert id becomes the string key, e.g. 1234 becomes "1234".
                String cacheKey = element.AlertID + "";
                // The same pattern is used throughout: take the localized text, and fall back to
                // English when the localized text is null or empty.
                String title = TextUtils.isEmpty(element.Description.Localized) ? element.Description.English : element.Description.Localized;
                String name = element.Area.get(0).Name;
                // Epoch fields arrive in seconds. Multiplying by 1000L in long arithmetic gives
                // milliseconds without int overflow, e.g. 1,000 s becomes 1,000,000 ms.
                long startEpoch = element.Area.get(0).EpochStartTime * 1000L;
                long endEpoch = element.Area.get(0).EpochEndTime * 1000L;
                String startTime = element.Area.get(0).StartTime;
                String endTime = element.Area.get(0).EndTime;
                int priority = element.Priority;
                // Without a color object the value stays 0. Otherwise the red, green and blue
                // parts are packed with full alpha 0xFF into one ARGB int, e.g. red 255, green 0,
                // blue 0 gives 0xFFFF0000.
                int color = element.Color == null ? 0 : Color.argb(
                        0xFF,
                        element.Color.Red,
                        element.Color.Green,
                        element.Color.Blue
                );
                String source = element.Source;
                String summary = element.Area.get(0).Summary;
                String content = element.Area.get(0).Text;
                String lastAction = null;
                // The last action is optional, and lastAction stays null when it is absent.
                if (element.Area.get(0).LastAction != null) {
                    lastAction = TextUtils.isEmpty(element.Area.get(0).LastAction.Localized) ? element.Area.get(0).LastAction.English : element.Area.get(0).LastAction.Localized;
                }
                item = new AlarmEvent(
                        cityId,
                        updateTimeMillis,
                        cacheKey,
                        title,
                        name,
                        startEpoch,
                        startTime,
                        endEpoch,
                        endTime,
                        priority,
                        color,
                        source,
                        summary,
                        content,
                        lastAction
                );
            }

            // item stays null only for skipped beans, so each accepted bean adds exactly one event
            // before merging.
            if (item != null) {
                items.add(item);
            }
        }

        // same title, time, summary and text: merge the area names

        ArrayList<AlarmEvent> mergedList = new ArrayList<>();

        // In the second pass each event is compared with the already merged ones. On the first
        // match the stored entry is replaced and the inner loop stops; with no match the event is
        // appended. The work grows with the square of the number of alerts.
        for (AlarmEvent i : items) {
            boolean noMerge = true;
            for (int j = 0; j < mergedList.size(); j++) {
                AlarmEvent element = mergedList.get(j);
                // Two events match when their start and end values are equal and their title,
                // summary and text are equal under null-safe comparison. Area, priority, color,
                // source and id play no part in the match.
                if (element.startTime == i.startTime
                        && element.endTime == i.endTime
                        && Objects.equals(element.title, i.title)
                        && Objects.equals(element.summary, i.summary)
                        && Objects.equals(element.text, i.text)) {
                    noMerge = false;
                    // Area names build up in arrival order, e.g. "North", then "South", then
                    // "East" becomes "North, South, East" across three matching events.
                    String name = element.area + ", " + i.area;
                    // The replacement keeps every field of the first matched event, including its
                    // key, priority, color, source and last action, and only widens the area. The
                    // later event's own values for those fields are dropped.
                    AlarmEvent item = new AlarmEvent(
                            element.code,
                            element.timestamp,
                            element.dataId,
                            element.title,
                            name,
                            element.startTime,
                            element.startText,
                            element.endTime,
                            element.endText,
                            element.priority,
                            element.color,
                            element.source,
                            element.summary,
                            element.text,
                            element.defaultText
                    );
                    // set replaces the entry at the same index, so the merged event keeps the
                    // position of the first event of its group.
                    mergedList.set(j, item);
                    break;
                }
            }

            if (noMerge) {
                mergedList.add(i);
            }
        }

        // The result has one entry per distinct group of start, end, title, summary and text.
        return mergedList;
    }

    /**
     * Both cityKey and accuCityKey are set from the same source Key.
     */
    public static CityInfo toCityInfo(_JsonCityBean cityBean) {
        // Maps one city search bean to a CityInfo, or returns null for a null bean.
        if (cityBean == null) {
            return null;
        }
        CityInfo location = new CityInfo();

        // GeoPosition and TimeZone are read inside this try. If either is missing, the exception
        // is caught and the whole method returns null instead of a half-filled location.
        try {
            location.cityKey = cityBean.Key;
            location.accuCityKey = cityBean.Key;
            // If there is neither a localized nor an English name, name and searchName stay null
            // and no error is raised.
            location.name = TextUtils.isEmpty(cityBean.LocalizedName) ? cityBean.EnglishName : cityBean.LocalizedName;
            if (location.name != null) {
                // The search key is the display name lower-cased, with every whitespace character
                // removed, e.g. "New  York" becomes "newyork". toLowerCase() follows the default
                // locale.
                location.searchName = location.name.toLowerCase().replaceAll("\\s", "");
            }
            location.latitude = cityBean.GeoPosition.Latitude;
            location.longitude = cityBean.GeoPosition.Longitude;
            location.timeZoneOffset = cityBean.TimeZone.GmtOffset;
            location.timeZoneId = cityBean.TimeZone.Name;
        } catch (Exception e) {
            return null;
        }

        // Country, region and administrative area are optional. A missing object leaves its fields
        // unset, and only the country also supplies an id.
        if (cityBean.Country != null) {
            location.countryName = TextUtils.isEmpty(cityBean.Country.LocalizedName)
                    ? cityBean.Country.EnglishName : cityBean.Country.LocalizedName;
            location.countryId = cityBean.Country.ID;
        }
        if (cityBean.Region != null) {
            location.regionName = TextUtils.isEmpty(cityBean.Region.LocalizedName)
                    ? cityBean.Region.EnglishName : cityBean.Region.LocalizedName;
        }

        if (cityBean.AdministrativeArea != null) {
            location.adminName = TextUtils.isEmpty(cityBean.AdministrativeArea.LocalizedName)
                    ? cityBean.AdministrativeArea.EnglishName : cityBean.AdministrativeArea.LocalizedName;
        }

        // Both key fields hold the same source Key here.
        return location;
    }

    /**
     * Builds a satellite image set from a cloud map bean. It returns null when the bean, its
     * satellite section or its image list is missing or empty.
     */
    public static ItemList toSatelliteSet(_JsonCloudMapBean beans, long timestamp) {
        if (beans == null || beans.Satellite == null || beans.Satellite.Images == null || beans.Satellite.Images.isEmpty()) {
            return null;
        }
        // The pattern reads ISO-like text that ends in a general time zone. Locale.US makes
        // parsing independent of the device locale, and a new formatter per call means no
        // formatter state is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);

        ArrayList<SatelliteImage> list = new ArrayList<>();
        for (int i = 0; i < beans.Satellite.Images.size(); i++) {
            _JsonCloudMapBean.OImages image = beans.Satellite.Images.get(i);
            try {
                // An image whose date fails to parse is skipped, and the loop goes on with the
                // next image.
                Date dateTime = sdf.parse(image.Date);
                if (dateTime != null) {
                    // Each kept image stores its URL, its original date text and the parsed time
                    // in milliseconds.
                    list.add(new SatelliteImage(image.Url, image.Date, dateTime.getTime()));
                }
            } catch (ParseException ignored) {
            }
        }

        // If no image date parsed, the method returns null, just as it does for an empty input.
        if (!list.isEmpty()) {
            // The set stores the caller's timestamp together with the timestamp of the image that
            // StringHelpers.elementFromEnd picks with argument 1.
            return new ItemList(timestamp, list, StringHelpers.elementFromEnd(1, list).timestamp);
        }

        return null;
    }

    /**
     * Turns a ten-day response into one CityForecast per non-null day. It returns null when the
     * bean or its day list is missing. The headline text, if present, is copied into every day,
     * and the day-half and night-half extras go into separate detail lists.
     */
    public static ArrayList toDailyForecasts(_Json10DayWeatherBean bean, int cityId, long timestamp) {
        if (bean == null || bean.DailyForecasts == null) {
            return null;
        }

        String headlineText = null;
        if (bean.Headline != null) {
            headlineText = bean.Headline.Text;
        }

        ArrayList<CityForecast> daily = new ArrayList<>();
        for (_Json10DayWeatherBean.ODailyForecastsItem day : bean.DailyForecasts) {
            if (day == null) {
                continue;
            }
            ArrayList<WeatherAlert> dayDetails = new ArrayList<>();
            ArrayList<WeatherAlert> nightDetails = new ArrayList<>();

            // Converts the day epoch from seconds to milliseconds, then subtracts a fixed
            // 25,200,000 ms, e.g. EpochDate 100,000 gives 100,000,000 − 25,200,000 = 74,800,000.
            // toIndexItems subtracts the same amount from its dates.
            long dayTimestamp = day.EpochDate * 1000L - 25200000L;
            double hoursOfSun = day.HoursOfSun;
            long epochRise = 0;
            long epochSet = 0;
            // Sunrise, sunset, moonrise and moonset all default to 0 when the sun or moon object
            // is missing.
            if (day.Sun != null) {
                epochRise = day.Sun.EpochRise * 1000L;
                epochSet = day.Sun.EpochSet * 1000L;
            }
            long moonEpochRise = 0;
            long moonEpochSet = 0;
            if (day.Moon != null) {
                moonEpochRise = day.Moon.EpochRise * 1000L;
                moonEpochSet = day.Moon.EpochSet * 1000L;
            }

            // These defaults apply when a section is absent: temperatures 0, icons 0, phrases null
            // and probabilities 0. An icon of 0 still goes through WeatherCodes.mapCode below.
            double minTemperature = 0;
            double maxTemperature = 0;
            int iconDay = 0, iconNight = 0;
            String dayPhrase = null;
            String dayOfLongPhrase = null;
            String nightPhrase = null;
            String nightOfLongPhrase = null;
            double precipitationProbability1_6ofDay = 0;
            double precipitationProbability1_6ofNight = 0;

            try {
                // If Minimum is missing, both values stay 0. If only Maximum is missing, the
                // minimum is set and the maximum stays 0, because the exception is swallowed.
                minTemperature = day.Temperature.Minimum.Value;
                maxTemperature = day.Temperature.Maximum.Value;
            } catch (Exception ignored) {
            }

            // real feel min / max
            try {
                // Each pair shares one try block. If the first value is present but the second
                // path is null, only the first detail is added; if the parent object is missing,
                // neither is added.
                dayDetails.add(createDetail(53, "" + day.RealFeelTemperature.Minimum.Value));
                dayDetails.add(createDetail(51, "" + day.RealFeelTemperature.Maximum.Value));
            } catch (Exception ignored) {
            }
            // real feel in the shade min / max
            try {
                dayDetails.add(createDetail(54, "" + day.RealFeelTemperatureShade.Minimum.Value));
                dayDetails.add(createDetail(52, "" + day.RealFeelTemperatureShade.Maximum.Value));
            } catch (Exception ignored) {
            }
            // heating / cooling degree days
            try {
                dayDetails.add(createDetail(55, "" + day.DegreeDaySummary.Heating.Value));
                dayDetails.add(createDetail(56, "" + day.DegreeDaySummary.Cooling.Value));
            } catch (Exception ignored) {
            }
            // Each recognised name adds a value detail and a category detail under its own pair of
            // keys. Entries with a null name, or a name that is unknown or written in different
            // case, add nothing. A name that repeats adds its pair again.
            if (day.AirAndPollen != null) {
                for (_Json10DayWeatherBean.OAirAndPollenItem airAndPollen : day.AirAndPollen) {
                    if (airAndPollen != null && airAndPollen.Name != null) {
                        switch (airAndPollen.Name) {
                            case "AirQuality" -> {
                                dayDetails.add(createDetail(57, airAndPollen.Value + ""));
                                dayDetails.add(createDetail(58, airAndPollen.Category + ""));
                            }
                            case "Grass" -> {
                                dayDetails.add(createDetail(59, airAndPollen.Value + ""));
                                dayDetails.add(createDetail(60, airAndPollen.Category + ""));
                            }
                            case "Tree" -> {
                                dayDetails.add(createDetail(61, airAndPollen.Value + ""));
                                dayDetails.add(createDetail(62, airAndPollen.Category + ""));
                            }
                            case "Mold" -> {
                                dayDetails.add(createDetail(63, airAndPollen.Value + ""));
                                dayDetails.add(createDetail(64, airAndPollen.Category + ""));
                            }
                            case "Ragweed" -> {
                                dayDetails.add(createDetail(65, airAndPollen.Value + ""));
                                dayDetails.add(createDetail(66, airAndPollen.Category + ""));
                            }
                            case "UVIndex" -> {
                                dayDetails.add(createDetail(32, airAndPollen.Value + ""));
                                dayDetails.add(createDetail(33, airAndPollen.Category + ""));
                            }
                            // Unknown kinds add no detail.
                            default -> {
                            }
                        }
                    }
                }
            }
            if (day.Day != null) {
                iconDay = day.Day.Icon;
                // "w/" in the icon phrase becomes "&" before normalizing, e.g. "Cloudy w/ showers"
                // becomes "Cloudy & showers".
                dayPhrase = LanguageCodeTranslator.normalize(day.Day.IconPhrase.replace("w/", "&"));
                dayOfLongPhrase = LanguageCodeTranslator.normalize(day.Day.LongPhrase);

                precipitationProbability1_6ofDay = day.Day.PrecipitationProbability;

                // The four probability details are always added when the day half is present,
                // since they are read as plain values without a null check.
                dayDetails.add(createDetail(67, day.Day.ThunderstormProbability + ""));
                dayDetails.add(createDetail(26, day.Day.RainProbability + ""));
                dayDetails.add(createDetail(28, day.Day.SnowProbability + ""));
                dayDetails.add(createDetail(30, day.Day.IceProbability + ""));

                // Wind details are added with keys 13, 14, 16 and then 15. If Direction is
                // missing, the speed detail is kept and the three direction details are skipped;
                // the gust block below works the same way.
                try {
                    dayDetails.add(createDetail(13, day.Day.Wind.Speed.Value + ""));
                    dayDetails.add(createDetail(14, day.Day.Wind.Direction.Degrees + ""));
                    dayDetails.add(createDetail(16, day.Day.Wind.Direction.English));
                    dayDetails.add(createDetail(15, day.Day.Wind.Direction.Localized));
                } catch (Exception ignored) {
                }
                try {
                    dayDetails.add(createDetail(17, day.Day.WindGust.Speed.Value + ""));
                    dayDetails.add(createDetail(18, day.Day.WindGust.Direction.Degrees + ""));
                    dayDetails.add(createDetail(20, day.Day.WindGust.Direction.English));
                    dayDetails.add(createDetail(19, day.Day.WindGust.Direction.Localized));
                } catch (Exception ignored) {
                }
                // The amount objects are optional, and each is added only when present.
                if (day.Day.TotalLiquid != null) {
                    dayDetails.add(createDetail(25, day.Day.TotalLiquid.Value + ""));
                }
                if (day.Day.Rain != null) {
                    dayDetails.add(createDetail(27, day.Day.Rain.Value + ""));
                }
                if (day.Day.Snow != null) {
                    // The snow amount is multiplied by ten before it is stored, e.g. 1.5 becomes
                    // "15.0". Rain, ice and total liquid are stored unscaled.
                    dayDetails.add(createDetail(29, day.Day.Snow.Value * 10.0 + ""));
                }
                if (day.Day.Ice != null) {
                    dayDetails.add(createDetail(31, day.Day.Ice.Value + ""));
                }
                // The hours of each precipitation type and the cloud cover are always added for a
                // present day half.
                dayDetails.add(createDetail(68, day.Day.HoursOfPrecipitation + ""));
                dayDetails.add(createDetail(69, day.Day.HoursOfRain + ""));
                dayDetails.add(createDetail(70, day.Day.HoursOfSnow + ""));
                dayDetails.add(createDetail(71, day.Day.HoursOfIce + ""));
                dayDetails.add(createDetail(24, day.Day.CloudCover + ""));
            }

            // The night half repeats the day logic into nightDetails with the same keys, so both
            // lists can be read with one key set.
            if (day.Night != null) {
                iconNight = day.Night.Icon;
                nightPhrase = LanguageCodeTranslator.normalize(day.Night.IconPhrase.replace("w/", "&"));
                nightOfLongPhrase = LanguageCodeTranslator.normalize(day.Night.LongPhrase);
                precipitationProbability1_6ofNight = day.Night.PrecipitationProbability;

                nightDetails.add(createDetail(67, day.Night.ThunderstormProbability + ""));
                nightDetails.add(createDetail(26, day.Night.RainProbability + ""));
                nightDetails.add(createDetail(28, day.Night.SnowProbability + ""));
                nightDetails.add(createDetail(30, day.Night.IceProbability + ""));

                try {
                    nightDetails.add(createDetail(13, day.Night.Wind.Speed.Value + ""));
                    nightDetails.add(createDetail(14, day.Night.Wind.Direction.Degrees + ""));
                    nightDetails.add(createDetail(16, day.Night.Wind.Direction.English + ""));
                    nightDetails.add(createDetail(15, day.Night.Wind.Direction.Localized + ""));
                } catch (Exception ignored) {
                }
                try {
                    nightDetails.add(createDetail(17, day.Night.WindGust.Speed.Value + ""));
                    nightDetails.add(createDetail(18, day.Night.WindGust.Direction.Degrees + ""));
                    nightDetails.add(createDetail(20, day.Night.WindGust.Direction.English + ""));
                    nightDetails.add(createDetail(19, day.Night.WindGust.Direction.Localized + ""));
                } catch (Exception ignored) {
                }
                if (day.Night.TotalLiquid != null) {
                    nightDetails.add(createDetail(25, day.Night.TotalLiquid.Value + ""));
                }
                if (day.Night.Rain != null) {
                    nightDetails.add(createDetail(27, day.Night.Rain.Value + ""));
                }
                if (day.Night.Snow != null) {
                    nightDetails.add(createDetail(29, day.Night.Snow.Value * 10.0 + ""));
                }
                if (day.Night.Ice != null) {
                    nightDetails.add(createDetail(31, day.Night.Ice.Value + ""));
                }
                nightDetails.add(createDetail(68, day.Night.HoursOfPrecipitation + ""));
                nightDetails.add(createDetail(69, day.Night.HoursOfRain + ""));
                nightDetails.add(createDetail(70, day.Night.HoursOfSnow + ""));
                nightDetails.add(createDetail(71, day.Night.HoursOfIce + ""));
                nightDetails.add(createDetail(24, day.Night.CloudCover + ""));
            }

            // Both icons are mapped with the flag set to true, the night icon included. The day
            // keeps both its mapped code and its logo group, while the night keeps only its logo
            // group.
            int iconDayResource = WeatherCodes.mapCode(iconDay, true, WeatherMapper.class);
            int iconDayLocalized = (WeatherCodes.logoOf(iconDayResource));
            int iconNightLocalized = (WeatherCodes.logoOf(WeatherCodes.mapCode(iconNight, true, WeatherMapper.class)));
            // The argument order must match the CityForecast constructor. dayTimestamp is the
            // shifted day start, and timestamp is the caller's update time.
            daily.add(new CityForecast(
                    cityId,
                    dayTimestamp,
                    timestamp,
                    epochRise,
                    epochSet,
                    hoursOfSun,
                    moonEpochRise,
                    moonEpochSet,
                    minTemperature,
                    maxTemperature,
                    true,
                    iconDayResource,
                    iconDayLocalized,
                    iconNightLocalized,
                    dayPhrase,
                    dayOfLongPhrase,
                    nightPhrase,
                    nightOfLongPhrase,
                    precipitationProbability1_6ofDay,
                    precipitationProbability1_6ofNight,
                    headlineText,
                    dayDetails,
                    nightDetails
            ));

        }
        // Days keep their source order, and an empty day list gives an empty result.
        return daily;
    }

    /**
     * Converts hourly beans into DailyForecast rows, one per non-null bean, and returns null for a
     * null list. timeZone is used only to work out the local hour of each entry.
     */
    public static ArrayList toHourlyForecasts(ArrayList<_JsonHourWeatherBean> beans, int cityId, long updateTimeMillis, TimeZone timeZone) {
        if (beans == null) {
            return null;
        }
        ArrayList<DailyForecast> list = new ArrayList<>();
        for (_JsonHourWeatherBean element : beans) {
            if (element == null) {
                continue;
            }
            String forecastDate = element.DateTime;
            long epochTime = element.EpochDateTime * 1000L;
            // A new Calendar in the given zone turns the epoch into a local hour of day, e.g.
            // epoch 0 gives hour 0 in UTC and hour 2 in a zone at UTC+2.
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTimeInMillis(epochTime);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            boolean isDaylight = element.IsDaylight;
            int icon = element.WeatherIcon;
            // The raw icon is mapped with the entry's own daylight flag, unlike the daily mapping.
            // The raw code, the mapped code and its logo group are all kept.
            int fallbackIcon = WeatherCodes.mapCode(icon, isDaylight, WeatherMapper.class);
            int iconGroup = WeatherCodes.logoOf(fallbackIcon);
            String weatherText = LanguageCodeTranslator.normalize(element.IconPhrase.replace("w/", "&"));

            // A missing temperature becomes 0. The real-feel value stays 0 and adds no detail when
            // it is absent.
            double temperature = element.Temperature == null ? 0 : element.Temperature.Value;

            double realFeelTemperature = 0;

            double precipitationProbability1_6 = element.PrecipitationProbability;

            ArrayList<WeatherAlert> details = new ArrayList<>();
            if (element.RealFeelTemperature != null) {
                realFeelTemperature = element.RealFeelTemperature.Value;
                details.add(createDetail(10, "" + realFeelTemperature));
            }

            if (element.WetBulbTemperature != null) {
                details.add(createDetail(11, "" + element.WetBulbTemperature.Value));
            }
            if (element.DewPoint != null) {
                details.add(createDetail(12, "" + element.DewPoint.Value));
            }
            // Wind and gust details each depend on their own sub-object. Direction is checked
            // again before each key, and the keys go in order 14, 15, 16 and 18, 19, 20, which
            // differs from the daily order.
            if (element.Wind != null) {
                if (element.Wind.Speed != null) {
                    details.add(createDetail(13, "" + element.Wind.Speed.Value));
                }
                if (element.Wind.Direction != null) {
                    details.add(createDetail(14, "" + element.Wind.Direction.Degrees));
                }
                if (element.Wind.Direction != null) {
                    details.add(createDetail(15, element.Wind.Direction.Localized));
                }
                if (element.Wind.Direction != null) {
                    details.add(createDetail(16, element.Wind.Direction.English));
                }
            }
            if (element.WindGust != null) {
                if (element.WindGust.Speed != null) {
                    details.add(createDetail(17, "" + element.WindGust.Speed.Value));
                }
                if (element.WindGust.Direction != null) {
                    details.add(createDetail(18, "" + element.WindGust.Direction.Degrees));
                }
                if (element.WindGust.Direction != null) {
                    details.add(createDetail(19, element.WindGust.Direction.Localized));
                }
                if (element.WindGust.Direction != null) {
                    details.add(createDetail(20, element.WindGust.Direction.English));
                }
            }
            // Humidity, UV index, UV text, the three probabilities and cloud cover are always
            // added, since they are read without checks.
            details.add(createDetail(21, "" + element.RelativeHumidity));
            if (element.Visibility != null) {
                details.add(createDetail(22, "" + element.Visibility.Value));
            }
            if (element.Ceiling != null) {
                details.add(createDetail(23, "" + element.Ceiling.Value));
            }

            details.add(createDetail(32, "" + element.UVIndex));
            details.add(createDetail(33, "" + element.UVIndexText));
            details.add(createDetail(26, "" + element.RainProbability));
            details.add(createDetail(28, "" + element.SnowProbability));
            details.add(createDetail(30, "" + element.IceProbability));
            if (element.TotalLiquid != null) {
                details.add(createDetail(25, "" + element.TotalLiquid.Value));
            }
            if (element.Rain != null) {
                details.add(createDetail(27, "" + element.Rain.Value));
            }
            if (element.Snow != null) {
                // Multiplication binds before string concatenation, so this stores Snow.Value
                // times ten, the same scale as the daily snow detail, e.g. 0.4 gives "4.0".
                details.add(createDetail(29, "" + element.Snow.Value * 10.0));
            }
            if (element.Ice != null) {
                details.add(createDetail(31, "" + element.Ice.Value));
            }
            details.add(createDetail(24, "" + element.CloudCover));

            // The fixed string is the provider label stored with each row, and hour is the local
            // hour worked out above.
            list.add(new DailyForecast(
                    cityId,
                    forecastDate,
                    epochTime,
                    "AccuWeather",
                    updateTimeMillis,
                    hour,
                    fallbackIcon,
                    icon,
                    iconGroup,
                    weatherText,
                    isDaylight,
                    temperature,
                    realFeelTemperature,
                    precipitationProbability1_6,
                    details
            ));
        }
        // Rows keep their source order, and an empty input gives an empty list.
        return list;
    }

    /**
     * Converts index beans into LifeIndexEntry items, each with an icon chosen by index id. It
     * returns null for a null list and skips null beans.
     */
    public static ArrayList toIndexItems(ArrayList<_JsonIndicesBean> beans, int cityId, long updateTimeMillis) {
        if (beans == null) {
            return null;
        }
        ArrayList<LifeIndexEntry> list = new ArrayList<>();
        for (_JsonIndicesBean element : beans) {
            LifeIndexEntry item = null;
            if (element != null) {
                // Uses the same seconds-to-milliseconds conversion and the same fixed 25,200,000
                // ms shift as the daily forecast dates.
                long epochDateTime = element.EpochDateTime * 1000L - 25200000L;
                String name = element.Name;
                int ID = element.ID;
                String text =  element.Text;

                String category = element.Category;
                // Any id without a case below, such as 22, 45 or 0, keeps this jogging icon as a
                // fallback. Id 2 also maps to this icon explicitly.
                int resId = IndexIconRes.ic_index_02_jogging;
                switch (ID) {
                    case 1 -> {
                        resId = IndexIconRes.ic_index_01_running_forecast;
                    }
                    case 2 -> {
                        resId = IndexIconRes.ic_index_02_jogging;
                    }
                    case 3 -> {
                        resId = IndexIconRes.ic_index_03_hiking_forecast;
                    }
                    case 4 -> {
                        resId = IndexIconRes.ic_index_04_bicycling_forecast;
                    }
                    case 5 -> {
                        resId = IndexIconRes.ic_index_05_golf_weather;
                    }
                    case 6 -> {
                        resId = IndexIconRes.ic_index_06_tennis_forecast;
                    }
                    case 7 -> {
                        resId = IndexIconRes.ic_index_07_skatebodarding;
                    }
                    case 8 -> {
                        resId = IndexIconRes.ic_index_08_outdoor_oncert;
                    }
                    case 9 -> {
                        resId = IndexIconRes.ic_index_09_kite_flying;
                    }
                    case 10 -> {
                        resId = IndexIconRes.ic_index_10_beach_index;
                    }
                    case 11 -> {
                        resId = IndexIconRes.ic_index_11_sailing;
                    }
                    case 12 -> {
                        resId = IndexIconRes.ic_index_12_stargazing_forecast;
                    }
                    case 13 -> {
                        resId = IndexIconRes.ic_index_13_fishing_forecast;
                    }
                    case 14 -> {
                        resId = IndexIconRes.ic_index_14_construction;
                    }
                    case 15 -> {
                        resId = IndexIconRes.ic_index_15_ski_weather;
                    }
                    case 16 -> {
                        resId = IndexIconRes.ic_index_16_healthy_heart_fitness;
                    }
                    case 17 -> {
                        resId = IndexIconRes.ic_index_17_mosquito_activity;
                    }
                    case 18 -> {
                        resId = IndexIconRes.ic_index_18_dust_dander;
                    }
                    case 19 -> {
                        resId = IndexIconRes.ic_index_19_snow_days;
                    }
                    case 20 -> {
                        resId = IndexIconRes.ic_index_20_hunting;
                    }
                    case 21 -> {
                        resId = IndexIconRes.ic_index_21_arthritis_pain;
                    }
                    case 23 -> {
                        resId = IndexIconRes.ic_index_23_asthma;
                    }
                    case 24 -> {
                        resId = IndexIconRes.ic_index_24_outdoor_barbecue;
                    }
                    case 25 -> {
                        resId = IndexIconRes.ic_index_25_common_cold;
                    }
                    case 26 -> {
                        resId = IndexIconRes.ic_index_26_flu_forecast;
                    }
                    case 27 -> {
                        resId = IndexIconRes.ic_index_27_migraine_headache;
                    }
                    case 28 -> {
                        resId = IndexIconRes.ic_index_28_lawnmowing;
                    }
                    case 29 -> {
                        resId = IndexIconRes.ic_index_29_outdoor_activity;
                    }
                    case 30 -> {
                        resId = IndexIconRes.ic_index_30_sinusheadache;
                    }
                    case 31 -> {
                        resId = IndexIconRes.ic_index_31_figingtravel;
                    }
                    case 32 -> {
                        resId = IndexIconRes.ic_index_32_field_readiness;
                    }
                    case 33 -> {
                        resId = IndexIconRes.ic_index_33_grass_growing;
                    }
                    case 34 -> {
                        resId = IndexIconRes.ic_index_34_soilmoisture;
                    }
                    case 35 -> {
                        resId = IndexIconRes.ic_index_35_morningschoolbus;
                    }
                    case 36 -> {
                        resId = IndexIconRes.ic_index_36_home_energy_efficiency;
                    }
                    case 37 -> {
                        resId = IndexIconRes.ic_index_37_fuel_economy;
                    }
                    case 38 -> {
                        resId = IndexIconRes.ic_index_38_composting;
                    }
                    case 39 -> {
                        resId = IndexIconRes.ic_index_39_shopping;
                    }
                    case 40 -> {
                        resId = IndexIconRes.ic_index_40_driving_travel;
                    }
                    case 41 -> {
                        resId = IndexIconRes.ic_index_41_thirst_forecast;
                    }
                    case 42 -> {
                        resId = IndexIconRes.ic_index_42_hair_frizz;
                    }
                    case 43 -> {
                        resId = IndexIconRes.ic_index_43_dog_walking_comfort;
                    }
                    case 44 -> {
                        resId = IndexIconRes.ic_index_44_copd_forecast;
                    }
                    // The negative ids -2 and -3 have their own icons, and other negative ids fall
                    // back to the default.
                    case -2 -> {
                        resId = IndexIconRes.ic_index_002_indooractivity;
                    }
                    case -3 -> {
                        resId = IndexIconRes.ic_index_003_flight_delays;
                    }
                }
                item = new LifeIndexEntry(
                        name,
                        category,
                        cityId,
                        ID,
                        updateTimeMillis,
                        resId,
                        text,
                        epochDateTime
                );
            }

            // item is null only for a null bean, so every non-null bean gives exactly one entry.
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }


}
