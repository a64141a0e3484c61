/*
 * Turns a parsed air-quality JSON bean into one CurrentAirQuality for a location and fetch time,
 * or null when the bean lacks data or its time. parseAirQuality reads the overall index and picks
 * start and end gradient colours from the colour that CurrentAirQuality.colorForValue returns for
 * it. It then parses six current pollutant readings and builds from forecast.daily a sorted list
 * of the distinct forecast days plus per-day PM2.5, PM10 and O3 lists. getOrCreateDayEntry and
 * convertDailyAqi are the helpers for those last two steps; each date is read in the caller-given
 * time zone.
 */
package app.weather.convert;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;
import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi.ODaily;
import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi.ODailyAqi;

import app.citymanager.AppContextHolder;
import app.model.CurrentAirQuality;
import app.model.GeoCacheEntry;
import app.model.TimedEntry;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 将 WAQI JSON 响应（_JsonAirQualityBean_waqi）转换为 CurrentAirQuality 对象的工具类。
 *
 * 主要功能：
 *   parseAirQuality()  —— 将 _JsonAirQualityBean_waqi 转换为 CurrentAirQuality：
 *     - 解析 AQI 数值并格式化为显示文本
 *     - 根据 AQI 等级从 CurrentAirQuality 颜色常量中选择渐变色
 *     - 提取 PM2.5、PM10、SO₂、CO、NO₂、O₃ 当前值
 *     - 收集 forecast.daily 中出现的所有日期
 *     - 转换 PM2.5、PM10 及 O₃ 的每日预报数据
 *   getOrCreateDayEntry()  —— 按日期字符串取得或新建日期条目
 *   convertDailyAqi()      —— 将 ODailyAqi 列表转换为 GeoCacheEntry 列表
 */
public abstract class AirQualityMapper {

    /**
     * 将 _JsonAirQualityBean_waqi 转换为 CurrentAirQuality。
     * 需要有效的 data 与 data.time 字段；否则返回 null。
     *
     * @param bean   原始 JSON 响应
     * @return CurrentAirQuality 对象，无效数据返回 null
     */
    public static CurrentAirQuality parseAirQuality(_JsonAirQualityBean_waqi bean, int locId, long fetch, TimeZone timeZone) {
        // Both data and data.time must be present, or the method skips to the null return at the
        // end.
        if (bean != null && bean.data != null && bean.data.time != null) {
            // 使用位置时区解析时间
            DateFormat weatherDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sszzz", Locale.US);
            weatherDf.setTimeZone(timeZone);
            // Fallback timestamp: the epoch seconds in time.v times 1000, so v = 1700000000 gives
            // 1700000000000 ms; it is kept only if the ISO string below fails to parse.
            long base = bean.data.time.v * 1000L;
            try {
                // Catching Throwable also covers a null iso string, so any failure keeps the
                // fallback from time.v.
                base = weatherDf.parse(bean.data.time.iso).getTime();
            } catch (Throwable ignored) { }
            // 解析整体 AQI 数值
            double baseAqi = -1;
            try {
                // A null or non-numeric aqi string throws and is swallowed, leaving baseAqi at -1,
                // which then goes into formatValue and colorForValue as is.
                baseAqi = Double.parseDouble(bean.data.aqi);
            } catch (Exception ignored) { }
            String baseStr = CurrentAirQuality.formatValue(baseAqi);

            // The level name and description strings are chosen by the colour colorForValue returns
            int levelInt = CurrentAirQuality.colorForValue(baseAqi);
            int colorStart = 0;
            switch (levelInt) {
                case -14953316:
                    colorStart = CurrentAirQuality.colorLevel1;
                    break;
                case -4408132:
                    colorStart = CurrentAirQuality.colorNoData;
                    break;
                case -485326:
                    colorStart = CurrentAirQuality.colorLevel3;
                    break;
                case -1424059:
                    colorStart = CurrentAirQuality.colorLevel4;
                    break;
                case -2476930:
                    colorStart = CurrentAirQuality.colorLevel5;
                    break;
                case -6608567:
                    colorStart = CurrentAirQuality.colorLevel6;
                    break;
                case -537270:
                    colorStart = CurrentAirQuality.colorLevel2;
                    break;
                default:
                    colorStart = CurrentAirQuality.colorNoData;
                    break;
            }

            int colorEnd = 0;
            // Uses the same case keys as the switch above, with the alt colours for the gradient
            // end, so a key added to one switch has to be added to the other.
            switch (levelInt) {
                case -14953316:
                    colorEnd = CurrentAirQuality.altColorLevel1;
                    break;
                case -4408132:
                    colorEnd = CurrentAirQuality.altColorNoData;
                    break;
                case -485326:
                    colorEnd = CurrentAirQuality.altColorLevel3;
                    break;
                case -1424059:
                    colorEnd = CurrentAirQuality.altColorLevel4;
                    break;
                case -2476930:
                    colorEnd = CurrentAirQuality.altColorLevel5;
                    break;
                case -6608567:
                    colorEnd = CurrentAirQuality.altColorLevel6;
                    break;
                case -537270:
                    colorEnd = CurrentAirQuality.altColorLevel2;
                    break;
                default:
                    colorEnd = CurrentAirQuality.altColorNoData;
                    break;
            }

            // 提取各污染物当前值（存在时）
            double pm25 = -1, pm10 = -1, so2 = -1, co = -1, no2 = -1, o3 = -1;
            // With no iaqi object all six readings stay -1; each reading is parsed on its own, so
            // one bad value does not affect the others.
            if (bean.data.iaqi != null) {
                if (bean.data.iaqi.pm25 != null) {
                    try {
                        pm25 = Double.parseDouble(bean.data.iaqi.pm25.v);
                    } catch (Exception ignored) { }
                }
                if (bean.data.iaqi.pm10 != null) {
                    try {
                        pm10 = Double.parseDouble(bean.data.iaqi.pm10.v);
                    } catch (Exception ignored) { }
                }
                if (bean.data.iaqi.so2 != null) {
                    try {
                        so2 = Double.parseDouble(bean.data.iaqi.so2.v);
                    } catch (Exception ignored) { }
                }
                if (bean.data.iaqi.co != null) {
                    try {
                        co = Double.parseDouble(bean.data.iaqi.co.v);
                    } catch (Exception ignored) { }
                }
                if (bean.data.iaqi.no2 != null) {
                    try {
                        no2 = Double.parseDouble(bean.data.iaqi.no2.v);
                    } catch (Exception ignored) { }
                }
                if (bean.data.iaqi.o3 != null) {
                    try {
                        o3 = Double.parseDouble(bean.data.iaqi.o3.v);
                    } catch (Exception ignored) { }
                }
            }

            // 收集 o3、pm10、pm25 每日预报中出现的所有日期
            ArrayList<TimedEntry> hourlyAqi = new ArrayList<>();
            try {
                if (bean.data.forecast != null && bean.data.forecast.daily != null) {
                    // Keyed by the raw day string, so a day listed in o3, pm10 and pm25 yields a
                    // single entry.
                    HashMap<String, StampedText> stampedMap = new HashMap<>();
                    ODaily daily = bean.data.forecast.daily;
                    List<ODailyAqi> o3List  = daily.o3;
                    List<ODailyAqi> pm10List = daily.pm10;
                    List<ODailyAqi> pm25List = daily.pm25;
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    format.setTimeZone(timeZone);
                    if (o3List != null) {
                        for (ODailyAqi dailyAqi : o3List) {
                            getOrCreateDayEntry(stampedMap, dailyAqi.day);
                        }
                    }
                    if (pm10List != null) {
                        for (ODailyAqi dailyAqi: pm10List) {
                            getOrCreateDayEntry(stampedMap, dailyAqi.day);
                        }
                    }
                    if (pm25List != null) {
                        for (ODailyAqi dailyAqi : pm25List) {
                            getOrCreateDayEntry(stampedMap, dailyAqi.day);
                        }
                    }
                    // 为每天条目分配时间戳，便于排序
                    ArrayList<StampedText> stampedTextList = new ArrayList<>(stampedMap.values());
                    for (StampedText stampedText : stampedTextList) {
                        try {
                            // The day string is parsed at midnight in the location's time zone; if
                            // parsing fails, the entry's timestamp is left unchanged.
                            stampedText.timestamp = format.parse(stampedText.text).getTime();
                        } catch (Throwable ignored) { }
                    }
                    // 按日期降序排列（最新日期优先）
                    Collections.sort(stampedTextList, (s, o) -> Long.compare(o.timestamp, s.timestamp));
                    for (StampedText stampedText : stampedTextList) {
                        hourlyAqi.add(new TimedEntry(stampedText.timestamp));
                    }
                }
            } catch (Exception e) {
            }

            // 逐日 PM2.5、PM10、O₃ 预报数据
            ArrayList<GeoCacheEntry> pm25History = new ArrayList<>();
            ArrayList<GeoCacheEntry> pm10History = new ArrayList<>();
            ArrayList<GeoCacheEntry> o3History = new ArrayList<>();
            // Without a daily forecast the three history lists stay empty rather than null.
            if (bean.data.forecast != null && bean.data.forecast.daily != null) {
                // 将日期字符串转换为纪元毫秒
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                format.setTimeZone(timeZone);
                // Each list keeps the order of its source list and is not sorted, unlike
                // hourlyAqi.
                pm25History = convertDailyAqi(bean.data.forecast.daily.pm25, format);
                pm10History = convertDailyAqi(bean.data.forecast.daily.pm10, format);
                o3History = convertDailyAqi(bean.data.forecast.daily.o3, format);
            }

            // base is the reading time in epoch milliseconds; fetch and locId are passed through
            // from the caller unchanged.
            return new CurrentAirQuality(locId, fetch, base, baseAqi, baseStr, levelInt, colorStart, colorEnd,
                    pm25, pm10, so2, co, no2, o3,
                    hourlyAqi, pm25History, pm10History, o3History);
        }
        return null;
    }

    /**
     * 返回 map 中 text 对应的 StampedText 条目，若不存在则新建
     * （并将其加入 map）。用于收集多个 daily 列表中出现的所有日期。
     */
    public static StampedText getOrCreateDayEntry(HashMap<String, StampedText> map, String text) {
        // Returns the entry already in the map when the same text was seen before, so callers can
        // add days from several lists without duplicates.
        StampedText s = map.get(text);
        if (s == null) {
            s = new StampedText();
            s.text = text;
            map.put(text, s);
        }
        return s;
    }

    /**
     * 将 WAQI ODailyAqi 条目列表转换为 GeoCacheEntry 列表，
     * 保留 max、min、avg 及解析出的日期时间戳（解析失败时为 0）。
     */
    public static ArrayList<GeoCacheEntry> convertDailyAqi(List<ODailyAqi> list, SimpleDateFormat sdf) {
        // A null or empty input gives an empty list, never null.
        ArrayList<GeoCacheEntry> out = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (ODailyAqi aqi: list) {
                long base = 0;
                try {
                    // Only a ParseException is caught; it leaves base at 0, so an unparsable day
                    // still yields an entry with timestamp 0.
                    base = sdf.parse(aqi.day).getTime();
                } catch (ParseException e) { }
                // max, min and avg are copied from the source item without checks; each item
                // yields exactly one entry.
                GeoCacheEntry entry = new GeoCacheEntry(aqi.max, aqi.min, aqi.avg, base);
                out.add(entry);
            }
        }
        return out;
    }

}
