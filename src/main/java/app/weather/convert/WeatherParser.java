/*
 * Converts World Weather Online API results into the app's city and forecast models.
 * parseLocations turns a location search into CityInfo entries. parseForecast walks each day of a
 * weather update and builds one DailyForecast per hourly slot, each with a list of WeatherAlert
 * details made by newDetail, then condenses each day's hourly items into a CityForecast.
 * compassDirection supplies the localized wind name for one of those details and reads strings
 * through AppContextHolder.appContext, so that context must be set before parsing. Times are read
 * in the caller's TimeZone, and Fahrenheit fields are converted to Celsius on the way.
 */
package app.weather.convert;

import android.text.TextUtils;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import app.citymanager.AppContextHolder;
import app.citymanager.StringResources;
import app.locale.LanguageCodeTranslator;
import app.model.CityInfo;
import app.model.CityForecast;
import app.model.DailyForecast;
import app.model.WeatherAlert;
import app.util2.StringHelpers;
import app.weather.codes.WeatherCodes;
import app.cache.CacheResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds only static helpers; being abstract, it cannot be instantiated directly.
 */
public abstract class WeatherParser {
    // 根据详情Code和对应的值的文本 组装天气预报详情
    public static WeatherAlert newDetail(int code, String value) {
        // The detail's minimum and maximum come from WeatherCodes for the same code, and the value
        // text is stored next to them as passed in.
        return new WeatherAlert(code, WeatherCodes.getMinValue(code), WeatherCodes.getMaxValue(code), value);
    }

    /**
     * @param degrees 风向（单位：度）
     * @return 风向名称
     */
    public static String compassDirection(double degrees) {
        // Splits the circle into 16 sectors of 22.5° each, centred on the compass points, and
        // returns the matching localized name. The input is reduced modulo 360 and truncated to a
        // whole number, so 11.9 becomes 11 and lands in north, while 100 lands in east (78.75 up
        // to 101.25). A negative angle keeps its sign after %, so it satisfies d < 11.25 and also
        // resolves to north.
        String direction = null;
        // 取整后的度数（0-359）
        double d = (int) (degrees % 360d);
        // The north band wraps around 0, covering 348.75 up to 360 and 0 up to 11.25.
        if (d >= 360d - 11.25d || d < 11.25d) {
            // Tested first because north is the only sector that straddles 0; every later branch
            // tests one contiguous half-open range.
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_north);
        } else if (d >= 11.25d && d < 33.75) {
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_north_north_east);
        } else if (d >= 33.75 && d < 56.25) {
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_north_east);
        } else if (d >= 56.25 && d < 78.75) {
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_east_north_east);
        } else if (d >= 78.75 && d < 101.25) {
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_east);
        } else if (d >= 101.25 && d < 123.75) {
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_east_south_east);
        } else if (d >= 123.75 && d < 146.25) {
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_south_east);
        } else if (d >= 146.25 && d < 168.75) {
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_south_south_east);
        } else if (d >= 168.75 && d < 191.25) {
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_south);
        } else if (d >= 191.25 && d < 213.75) {
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_south_south_west);
        } else if (d >= 213.75 && d < 236.25) {
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_south_west);
        } else if (d >= 236.25 && d < 258.75) {
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_west_south_west);
        } else if (d >= 258.75 && d < 281.25) {
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_west);
        } else if (d >= 281.25 && d < 303.75) {
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_west_north_west);
        } else if (d >= 303.75 && d < 326.25) {
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_north_west);
        } else if (d >= 326.25) {
            // Reached only for 326.25 up to 348.75, since values from 348.75 on were already taken
            // by the north branch.
            direction = AppContextHolder.appContext.getResources().getString(StringResources.Yahoo_weather_north_north_west);
        }
        return direction;
    }

    /**
     * 天气数据源 解析的城市列表
     *
     * @param rawData _ApiResult_LocationSearch
     * @return 城市列表 CityInfo.java
     */
    public static ArrayList parseLocations(_ApiResult_LocationSearch rawData) {
        // Missing input yields null rather than an empty list; an empty list comes back when
        // results exist but every entry fails to parse.
        if (rawData == null || rawData.search_api == null || rawData.search_api.result == null) {
            return null;
        }
        // Raw list of CityInfo objects; an entry is added only after all its fields were read and
        // parsed without an exception.
        ArrayList newList = new ArrayList<>();
        List<_ApiResult_LocationSearch._Result> listResult = rawData.search_api.result;
        for (_ApiResult_LocationSearch._Result result : listResult) {
            try {
                CityInfo cityInfo = new CityInfo();
                // The key embeds the coordinate strings exactly as received, e.g. "12.5" and
                // "-3.25" give "Wwo-12.5,-3.25". A malformed coordinate still fails in parseDouble
                // below and drops the entry.
                cityInfo.cityKey = "Wwo-" + result.latitude + "," + result.longitude;
                // Only the first element of the name, region and country lists is used; an empty
                // or null list throws and the entry is skipped.
                cityInfo.name = result.areaName.get(0).value;
                // searchName is the name lowercased with all whitespace removed, e.g. "New  York"
                // gives "newyork".
                if (cityInfo.name != null)
                    cityInfo.searchName = cityInfo.name.toLowerCase().replaceAll("\\s", "");// 去掉空白符
                cityInfo.adminName = result.region.get(0).value;
                cityInfo.countryName = result.country.get(0).value;//国家名
                cityInfo.timeZoneId = result.timezone.zone;// 时区
                // Parsed as a double, so fractional offsets such as "5.5" are kept; a non-numeric
                // offset drops the whole entry.
                cityInfo.timeZoneOffset = Double.parseDouble(result.timezone.offset);// UTC offset
                cityInfo.latitude = Double.parseDouble(result.latitude);// 经纬度
                cityInfo.longitude = Double.parseDouble(result.longitude);

                newList.add(cityInfo);

            } catch (Exception e) {
                // A failure in one result skips only that result, and the loop goes on with the
                // rest.
                continue;
            }
        }
        return newList;

    }

    /**
     * 天气数据源 解析的天气预报
     *
     * @param data       原始天气数据
     * @param cityId     城市id
     * @param updateTime 数据更新时间
     * @param mTimeZone  城市时区
     * @return 逐时预测列表与逐天预测列表
     */
    public static CacheResult parseForecast(_ApiResult_WeatherUpdate data, int cityId, long updateTime, TimeZone mTimeZone) {
        // 参数不够，直接返回
        if (data == null || data.data == null || data.data.weather == null)
            return new CacheResult(null, null);
        // 所有逐时预测
        ArrayList allNewDailyForecasts = new ArrayList();

        // 逐天预测
        ArrayList<CityForecast> newForecastHistory = new ArrayList<>();

        // Each day is handled on its own. A day with a missing or unparseable date, or with no
        // usable hourly items, adds nothing to either output list. The method returns the hourly
        // items of all kept days as first and the list of daily CityForecast objects as second. It
        // returns null for both when the payload is missing.
        for (_ApiResult_WeatherUpdate._Weather weather : data.data.weather) {
            CacheResult result = null;
            if (weather != null && weather.date != null) {
                // 逐天
                SimpleDateFormat dailyTimeSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Formatters use Locale.US, so "AM"/"PM" markers parse the same whatever the
                // device locale. They are set to the city's zone, so a date becomes that city's
                // local midnight rather than the device's.
                dailyTimeSdf.setTimeZone(mTimeZone);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
                sdf.setTimeZone(mTimeZone);
                // 本日零点时刻
                long dailyTime = 0;
                try {
                    // dailyTime is this day's local midnight in milliseconds; every hourly instant
                    // below is an offset from it.
                    dailyTime = dailyTimeSdf.parse(weather.date).getTime();
                } catch (Throwable th) {
                    continue;
                }
                // Astronomy values default to 0, and a field that fails to parse stays 0. The
                // daylight test below treats a sunrise or sunset that is not after midnight as
                // unknown.
                long sunrise = 0;
                long sunset = 0;
                double sunHour = 0;
                long moonrise = 0;// 当天月出
                long moonset = 0;// 当天月落
                if (weather.astronomy != null && !weather.astronomy.isEmpty())
                    if (weather.astronomy.get(0) != null) {
                        _ApiResult_WeatherUpdate._Astronomy astronomy = weather.astronomy.get(0);
                        // 解析出本日日出时刻
                        try {
                            // A time such as "06:12 AM" is joined to the day's date, so the parsed
                            // instant falls on this day in the city's zone.
                            sunrise = sdf.parse(weather.date + " " + astronomy.sunrise).getTime();
                        } catch (Throwable th) {

                        }
                        // 解析出本日日落时刻
                        try {
                            sunset = sdf.parse(weather.date + " " + astronomy.sunset).getTime();
                        } catch (Throwable th) {

                        }
                        // 解析出本日日照小时数
                        try {
                            // sunHour is read only inside the astronomy block, so without
                            // astronomy data it stays 0.
                            sunHour = Double.parseDouble(weather.sunHour);
                        } catch (Throwable th) {

                        }
                        // 解析出本日月出时刻
                        try {
                            moonrise = sdf.parse(weather.date + " " + astronomy.moonrise).getTime();

                        } catch (Throwable th) {

                        }
                        // 解析出本日月落时刻
                        try {
                            moonset = sdf.parse(weather.date + " " + astronomy.moonset).getTime();

                        } catch (Throwable th) {

                        }
                    }


                // 最高气温
                double highTemperature = 0.0d;
                try {
                    // Fahrenheit to Celsius: a maxtempF of "86" gives (86 - 32) / 1.8 = 30.0. On a
                    // parse failure the value stays 0.0.
                    highTemperature = (Double.parseDouble(weather.maxtempF) - 32) / 1.8d;
                } catch (Throwable th) {

                }
                // 最低气温
                double lowTemperature = 0.0d;
                try {
                    lowTemperature = (Double.parseDouble(weather.mintempF) - 32) / 1.8d;
                } catch (Throwable th) {

                }


                // 24小时逐时预测
                ArrayList hourlyForecastsInOneDay = new ArrayList();

                List<_ApiResult_WeatherUpdate._Hourly> hourlies = weather.hourly;
                if (hourlies != null) {

                    // A null slot is skipped entirely. A slot with a missing or non-numeric time
                    // adds a null placeholder instead; later loops skip it, but it is still handed
                    // on in the day's hourly list.
                    for (int j = 0; j < hourlies.size(); j++) {
                        DailyForecast hourlyForecast = null;
                        _ApiResult_WeatherUpdate._Hourly hourly = hourlies.get(j);
                        if (hourly == null) {
                            continue;
                        }
                        // New formatters are built for every slot in the city's zone; sdf1 renders
                        // the slot's title.
                        SimpleDateFormat dailyTimeSdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        dailyTimeSdf1.setTimeZone(mTimeZone);
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
                        sdf1.setTimeZone(mTimeZone);
                        if (hourly.time == null) {
                            hourlyForecastsInOneDay.add(hourlyForecast);
                            continue;
                        }
                        long ms = 0;
                        // The time field is hours×100 from midnight, so multiplying by 36000 ms
                        // turns "900" into 32,400,000 ms, which is 09:00, and "0" into midnight
                        // itself.
                        try {
                            // 距零点的时间（小时×100）
                            ms = Long.parseLong(hourly.time);
                        } catch (Throwable th) {
                            hourlyForecastsInOneDay.add(hourlyForecast);
                            continue;
                        }
                        // 该小时时刻
                        long time = dailyTime + ms * 36000L;
                        Calendar oCalendar = Calendar.getInstance(mTimeZone);
                        oCalendar.setTimeInMillis(time);

                        // The hour is read from a Calendar in the city's zone, so it follows that
                        // zone's local clock for the computed instant.
                        int hour = oCalendar.get(Calendar.HOUR_OF_DAY);

                        // The title uses the "yyyy-MM-dd hh:mm a" pattern in the city's zone.
                        String title = sdf1.format(new Date(time));
                        // 温度
                        double temperature = 0.0d;
                        try {
                            // Same conversion as the daily values: a tempF of "50" gives 10.0.
                            temperature = (Double.parseDouble(hourly.tempF) - 32) / 1.8;
                        } catch (Throwable th) {

                        }
                        // "体感温度（单位：摄氏度）
                        double feelTemperature = 0;
                        try {
                            // The feels-like value is read straight from the Celsius field, unlike
                            // temperature, which is converted from Fahrenheit.
                            feelTemperature = Double.parseDouble(hourly.FeelsLikeC);
                        } catch (Throwable th) {

                        }
                        // 该小时是否处于白天
                        boolean isDaylight = false;
                        // If sunset parsed, the slot counts as day when it lies between sunrise
                        // and sunset inclusive. If only sunrise parsed, any time from sunrise on
                        // counts as day. If neither parsed, every slot is day when sunHour is
                        // positive. Example: with sunrise 06:00 and sunset 18:00, slot "1800" is
                        // day and "2100" is night.
                        if (sunset > dailyTime)
                            isDaylight = time >= sunrise && time <= sunset;
                        else if (sunrise > dailyTime)
                            isDaylight = time >= sunrise;
                        else
                            isDaylight = (sunHour > 0);
                        int weatherCode = 0;
                        // 该小时的天气情况代码
                        try {
                            // A missing or non-numeric code stays 0 and is still mapped to an icon
                            // below.
                            weatherCode = Integer.parseInt(hourly.weatherCode);
                        } catch (Throwable th) {

                        }
                        // 该小时天气图标Code
                        int iconCode = WeatherCodes.mapCode(weatherCode, isDaylight, WeatherParser.class);
                        // 该小时天气图标类型
                        int iconType = WeatherCodes.logoOf(iconCode);
                        // 该小时天气描述（一段文字）

                        String statusMessage = null;
                        try {
                            // The first description entry serves as the fallback text; a missing
                            // list leaves it null.
                            statusMessage = hourly.weatherDesc.get(0).value;
                        } catch (Throwable th) {

                        }
                        //获取本地化天气描述
                        String myWeatherDesc = hourly.getWeatherDescLocalized();
                        // A non-empty localized description replaces the fallback, and whichever
                        // text remains is normalized through LanguageCodeTranslator.
                        if (!TextUtils.isEmpty(myWeatherDesc)) {//为空不需要该天气描述
                            statusMessage = myWeatherDesc;
                        }
                        statusMessage = LanguageCodeTranslator.normalize(statusMessage);

                        //预测详情列表
                        ArrayList alerts = new ArrayList<WeatherAlert>();

                        //风速（公里每小时）

                        try {
                            // Each detail is built in its own try. If building one throws, only
                            // that detail is left out and the rest of the list is still filled.
                            alerts.add(newDetail(13, hourly.windspeedKmph));// 风速（注意要加上风速单位）
                        } catch (Throwable th) {
                        }
                        //风向度数

                        try {
                            alerts.add(newDetail(14, hourly.winddirDegree));// 风向（单位：度）
                        } catch (Throwable th) {
                        }

                        //风向度名称
                        try {
                            // This detail needs a numeric degree string. A non-numeric
                            // winddirDegree makes parseDouble throw, so code 15 is omitted while
                            // code 14 above still carries the raw text.
                            alerts.add(newDetail(15, compassDirection(Double.parseDouble(hourly.winddirDegree))));// 风向（单位：度换算成风向名称）
                        } catch (Throwable th) {
                        }
                        //风向（16个方位）
                        try {
                            alerts.add(newDetail(16, hourly.winddir16Point));// 风向
                        } catch (Throwable th) {
                        }
                        //降雨量
                        try {
                            alerts.add(newDetail(25, hourly.precipMM));// 降雨量
                        } catch (Throwable th) {
                        }
                        //相对湿度
                        try {
                            alerts.add(newDetail(21, hourly.humidity));// 相对湿度
                        } catch (Throwable th) {
                        }
                        //能见度
                        try {
                            alerts.add(newDetail(22, hourly.visibility));// 能见度
                        } catch (Throwable th) {
                        }
                        //气压
                        try {
                            alerts.add(newDetail(72, hourly.pressure));// 气压
                        } catch (Throwable th) {
                        }
                        //云量
                        try {
                            alerts.add(newDetail(24, hourly.cloudcover));// 云量（单位：%）
                        } catch (Throwable th) {
                        }
                        //暑热指数
                        try {
                            alerts.add(newDetail(39, hourly.HeatIndexC));// 暑热指数
                        } catch (Throwable th) {
                        }
                        //露点
                        try {
                            alerts.add(newDetail(12, hourly.DewPointC));// 露点
                        } catch (Throwable th) {
                        }
                        //风寒指数
                        try {
                            alerts.add(newDetail(40, hourly.WindChillC));// 风寒指数
                        } catch (Throwable th) {
                        }

                        //阵风
                        try {
                            alerts.add(newDetail(17, hourly.WindGustKmph));// 阵风
                        } catch (Throwable th) {
                        }

                        // 体感温度

                        try {
                            alerts.add(newDetail(10, hourly.FeelsLikeC));// 体感温度
                        } catch (Throwable th) {
                        }
                        // 降雨概率（%）
                        try {
                            alerts.add(newDetail(26, hourly.chanceofrain));// 降雨概率
                        } catch (Throwable th) {
                        }
                        // 作风概率（%）
                        try {
                            alerts.add(newDetail(35, hourly.chanceofwindy));// 作风概率
                        } catch (Throwable th) {
                        }

                        // 浑浊度概率（%）
                        try {
                            alerts.add(newDetail(36, hourly.chanceofovercast));// 阴天概率（也称浑浊度）
                        } catch (Throwable th) {
                        }

                        // 日照概率（%）
                        try {
                            alerts.add(newDetail(37, hourly.chanceofsunshine));// 日照概率
                        } catch (Throwable th) {
                        }

                        // 冻结概率（%）
                        try {
                            alerts.add(newDetail(30, hourly.chanceoffrost));// 冻结概率
                        } catch (Throwable th) {
                        }

                        // 极端高温概率（%）
                        try {
                            alerts.add(newDetail(38, hourly.chanceofhightemp));// 极端高温概率
                        } catch (Throwable th) {
                        }

                        // 雾概率（%）
                        try {
                            alerts.add(newDetail(34, hourly.chanceoffog));// 雾概率
                        } catch (Throwable th) {
                        }

                        // 降雪概率（%）
                        try {
                            alerts.add(newDetail(28, hourly.chanceofsnow));// 降雪概率
                        } catch (Throwable th) {
                        }

                        // 雷暴概率（%）
                        try {
                            alerts.add(newDetail(67, hourly.chanceofthunder));// 雷暴概率
                        } catch (Throwable th) {
                        }


                        // 降水概率（等于降雨、降雪、冻结、雷暴概率中的最大值）
                        double chanceOfPrecipitations[] = new double[]{0, 0, 0, 0};
                        // The four chances are parsed in one try in the order rain, snow, frost,
                        // thunder. The first failure leaves that entry and all later ones at 0.
                        // Example: rain "40" with snow "n/a" gives {40, 0, 0, 0} and a result of
                        // 40, while a bad rain value leaves every entry at 0 even if snow is "80".
                        try {
                            // 降水概率
                            chanceOfPrecipitations[0] = Double.parseDouble(hourly.chanceofrain);
                            chanceOfPrecipitations[1] = Double.parseDouble(hourly.chanceofsnow);
                            chanceOfPrecipitations[2] = Double.parseDouble(hourly.chanceoffrost);
                            chanceOfPrecipitations[3] = Double.parseDouble(hourly.chanceofthunder);//雷暴
                        } catch (Throwable th) {

                        }

                        // Takes the maximum of the four entries, e.g. {20, 70, 0, 10} gives 70.
                        double chanceOfPrecipitation = chanceOfPrecipitations[0];
                        for (int i = 1; i < chanceOfPrecipitations.length; i++) {
                            chanceOfPrecipitation = Math.max(chanceOfPrecipitation, chanceOfPrecipitations[i]);
                        }


                        // 新建 逐时预测item 实例
                        hourlyForecast = new DailyForecast(cityId, title, time,
                                // 数据源
                                "WorldWeatherOnline",
                                // 数据更新时间
                                updateTime,
                                // 当天小时（0-23）
                                hour,
                                // 天气图标Code
                                iconCode,
                                // 天气情况代码
                                weatherCode,
                                // 天气图标类型
                                iconType,
                                // 天气描述（一段文字）
                                statusMessage,
                                // 该时刻是否白天
                                isDaylight,
                                //该小时气温
                                temperature,
                                // 体感温度（单位：摄氏度）
                                feelTemperature,
                                //  降水概率
                                chanceOfPrecipitation,
                                //预测详情列表
                                alerts
                        );

                        // The list keeps slot order, placeholders included, and the split below
                        // depends on that order.
                        hourlyForecastsInOneDay.add(hourlyForecast);
                    }

                }

                // 按是否白天划分逐时预测（夜间列表只保留最后一个白天时刻之后的时刻）
                ArrayList inactiveHourlyForecastsInOneDay = new ArrayList();
                // Each active item clears the pending inactive list, so after the loop the
                // inactive list holds only items after the last active one. Example: isActive
                // flags F F T T T F F give three active items and the final two inactive ones, and
                // the first two drop out of both lists.
                ArrayList items = new ArrayList(0);

                for (int j = 0; j < hourlyForecastsInOneDay.size(); j += 1) {
                    DailyForecast item = (DailyForecast) hourlyForecastsInOneDay.get(j);
                    if (item == null)
                        continue;
                    if (!item.isActive) {

                        inactiveHourlyForecastsInOneDay.add(item);
                        continue;
                    }
                    inactiveHourlyForecastsInOneDay.clear();
                    items.add(item);
                }
                // With no active item, items takes all inactive ones. With nothing after the last
                // active item, the inactive list takes a copy of items. So both lists end
                // non-empty whenever the day has at least one non-null hourly item.
                if (items.isEmpty())
                    items.addAll(inactiveHourlyForecastsInOneDay);
                if (inactiveHourlyForecastsInOneDay.isEmpty())
                    inactiveHourlyForecastsInOneDay.addAll(items);
                // Both lists can only be empty when the day had no non-null hourly items. Such a
                // day is skipped, and its placeholders are not passed on either.
                if (items.isEmpty() || inactiveHourlyForecastsInOneDay.isEmpty())
                    continue;

                // 白天时段中气温最高的逐时预测
                DailyForecast amHotHourlyForecast = null;

                // Seeded with the middle item (index 2 for both 5 and 4 items). The loop replaces
                // the seed only with a strictly larger altitude, so on a tie the seed or the
                // earliest larger item wins.
                amHotHourlyForecast = (DailyForecast) items.get(items.size() / 2);
                for (int j = 0; j < items.size(); j += 1) {
                    DailyForecast item = (DailyForecast) items.get(j);
                    if (item.altitude > amHotHourlyForecast.altitude)
                        amHotHourlyForecast = item;
                }
                // 夜间时段中气温最高的逐时预测
                DailyForecast amColdHourlyForecast = null;
                // Seeded from StringHelpers.elementFromEnd(1, ...) and then replaced by any item
                // with a strictly larger altitude, as in the loop above.
                amColdHourlyForecast = (DailyForecast) StringHelpers.elementFromEnd(1, inactiveHourlyForecastsInOneDay);

                for (int j = 0; j < inactiveHourlyForecastsInOneDay.size(); j += 1) {
                    DailyForecast item = (DailyForecast) inactiveHourlyForecastsInOneDay.get(j);
                    if (item.altitude > amColdHourlyForecast.altitude)
                        amColdHourlyForecast = item;
                }

                // The daily icon code comes from the endHour field of the chosen active item, and
                // the same value also fills amIconCode.
                int iconCode = amHotHourlyForecast.endHour;

                int amIconCode = iconCode;
                int amIconType = WeatherCodes.logoOf(amIconCode);
                // The PM icon code and its type come from the endHour field of the item chosen
                // from the inactive list.
                int pmIconCode = amColdHourlyForecast.endHour;

                int pmIconType = WeatherCodes.logoOf(pmIconCode);

                // The two daily texts are the chosen items' title fields, each passed through
                // LanguageCodeTranslator.normalize.
                String amstatusMessage = LanguageCodeTranslator.normalize(amHotHourlyForecast.title);
                String pmstatusMessage = LanguageCodeTranslator.normalize(amColdHourlyForecast.title);

                // UV 紫外线指数
                String uvIndex = weather.uvIndex;
                // 组成列表    括号里的是方法参数
                ArrayList itemAM = new ArrayList(amHotHourlyForecast.items == null ? new ArrayList(0) : new ArrayList(amHotHourlyForecast.items));
                // Both detail lists are copies, so appending the UV index (code 32) changes only
                // the daily AM list and not the chosen hourly item's own list. The PM list gets no
                // UV entry.
                itemAM.add(newDetail(32, uvIndex));

                ArrayList itemPM = new ArrayList(amColdHourlyForecast.items == null ? new ArrayList(0) : new ArrayList(amColdHourlyForecast.items));

                // The CityForecast is paired with this day's full hourly list, null placeholders
                // included. It takes its two extra temperatures from the altitude fields of the
                // two chosen items.
                result = new CacheResult(new CityForecast(
                        //城市id
                        cityId,
                        //预报时间（时间戳，用于定位某一天的时间序位置）
                        dailyTime,
                        // 数据更新时间戳
                        updateTime,
                        //日出时刻（时间戳格式）
                        sunrise,
                        //日落时刻（时间戳格式）
                        sunset,
                        //日照小时数
                        sunHour,
                        //月出时刻（时间戳格式）
                        moonrise,
                        //月落时刻（时间戳格式）
                        moonset,
                        //最低气温（单位：摄氏度）
                        lowTemperature,
                        // 最高气温（单位：摄氏度）
                        highTemperature,
                        true,
                        //天气图标Code
                        iconCode,
                        //上午时段的天气图标类型
                        amIconType,
                        //下午时段的天气图标类型
                        pmIconType,
                        //上午时段的天气描述（一段文字）
                        amstatusMessage,
                        null,
                        //下午时段的天气描述（一段文字）
                        pmstatusMessage,
                        null,
                        // 白天时段的最高气温（单位：摄氏度）
                        amHotHourlyForecast.altitude,
                        // 夜间时段的最高气温（单位：摄氏度）
                        amColdHourlyForecast.altitude,
                        null,
                        // 上午时段详情列表
                        itemAM,
                        // 下午时段详情列表
                        itemPM
                ), hourlyForecastsInOneDay);


            }
            // result is set only when a day reaches the construction above; otherwise it stays
            // null and nothing from this day is appended.
            if (result != null && result.first != null && result.second != null) {
                newForecastHistory.add((CityForecast) result.first);
                allNewDailyForecasts.addAll((List<DailyForecast>) result.second);
            }
        }

        // The order is hourly items first and daily forecasts second.
        return new CacheResult(allNewDailyForecasts, newForecastHistory);
    }

}
