/*
 * Converts the weather API's daily and hourly JSON beans into the app's forecast models.
 * parseDailyForecasts and parseHourlyForecasts each walk the bean's data list. For each entry they
 * map the provider's condition code through WeatherCodes to a source code and logo, and get
 * display text from describeCondition. They also gather extra readings into a list of WeatherAlert
 * entries keyed by integer ids, using createValueEntry and StringHelpers.addScaledEntryAlt.
 * degreesToCompass turns a wind bearing into a 16-point compass label that becomes one of those
 * entries. Every method is static and no state is shared, so calls can come in any order.
 */
package app.weather.convert;

import app.weather.codes.WeatherCodes;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;
import app.locale.LanguageCodeTranslator;
import app.model.CityForecast;
import app.model.DailyForecast;
import app.model.WeatherAlert;
import app.util2.StringHelpers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Declared abstract and holds only static methods, so it is used without creating instances.
 */
public abstract class WeatherBeanMapper {

    /**
     * Builds one condition entry. The key picks both the entry's identity and its min and max
     * bounds from WeatherCodes. The value is stored through string concatenation, so an int 3
     * becomes "3" and a null value becomes the text "null".
     */
    public static WeatherAlert createValueEntry(final int key, final Object value) {
        return new WeatherAlert(key, WeatherCodes.getMinValue(key), WeatherCodes.getMaxValue(key), "" + value);
    }

    // Built-in texts for a few languages; anything without one falls back to translating the API description.
    public static String describeCondition(final int code, final String language, final String fallback) {
        // value stays null when the language has a table but the code has no case in it, which
        // sends the method to the normalized fallback at the end.
        String value = null;
        // Matching is exact and case-sensitive, so "zh-tw" and "zh" are separate keys while inputs
        // like "zh-TW" or "ja-JP" land in the default branch. A switch on a null String throws
        // NullPointerException, so language must be non-null.
        switch (language) {
            // Japanese table; 610 and 611 share one text through stacked case labels.
            case "ja":
                switch (code) {
                    // Any code without its own case leaves value null here; the same applies to
                    // the default of each inner table.
                    default: break;
                    case 200: value = "小雨で雷を伴う"; break;
                    case 201: value = "雷雨"; break;
                    case 202: value = "大雨で雷を伴う"; break;
                    case 230: value = "薄い霧雨で雷を伴う"; break;
                    case 231: value = "霧雨で雷を伴う"; break;
                    case 232: value = "濃い霧雨で雷を伴う"; break;
                    case 233: value = "ひょうで雷を伴う"; break;
                    case 300: value = "薄い霧雨"; break;
                    case 301: value = "霧雨"; break;
                    case 302: value = "濃い霧雨"; break;
                    case 500: value = "小雨"; break;
                    case 501: value = "雨"; break;
                    case 502: value = "大雨"; break;
                    case 520: value = "軽いにわか雨"; break;
                    case 521: value = "にわか雨"; break;
                    case 522: value = "強いにわか雨"; break;
                    case 600: value = "小雪"; break;
                    case 601: value = "雪"; break;
                    case 602: value = "大雪"; break;
                    case 610: case 611: value = "みぞれ"; break;
                    case 612: value = "強いみぞれ"; break;
                    case 621: value = "にわか雪"; break;
                    case 622: value = "強いにわか雪"; break;
                    case 623: value = "ふぶき"; break;
                    case 700: value = "もや"; break;
                    case 711: value = "煙"; break;
                    case 721: value = "煙霧"; break;
                    case 731: value = "砂/塵"; break;
                    case 741: value = "霧"; break;
                    case 751: value = "氷霧"; break;
                    case 511: value = "雨氷"; break;
                    case 900: value = "降水量不明"; break;
                    case 800: value = "快晴"; break;
                    case 801: value = "晴れ所により曇り"; break;
                    case 802: value = "曇り所により晴れ"; break;
                    case 803: value = "曇り時々晴れ"; break;
                    case 804: value = "曇り"; break;
                }
                break;
            // Checked as its own key before "zh", because the outer switch compares whole strings
            // rather than prefixes.
            case "zh-tw":
                switch (code) {
                    default: break;
                    case 200: value = "雷陣雨"; break;
                    case 201: value = "雷雨"; break;
                    case 202: value = "暴風雨"; break;
                    case 230: value = "雷暴且有毛毛雨"; break;
                    case 231: value = "雷暴且有細雨"; break;
                    case 232: value = "雷暴且有霏霏細雨"; break;
                    case 233: value = "雷暴且有冰雹"; break;
                    case 300: value = "毛毛雨"; break;
                    case 301: value = "細雨"; break;
                    case 302: value = "霏霏細雨"; break;
                    case 500: value = "小雨"; break;
                    case 501: value = "中雨"; break;
                    case 502: value = "大雨"; break;
                    case 520: value = "小陣雨"; break;
                    case 521: value = "陣雨"; break;
                    case 522: value = "強陣雨"; break;
                    case 600: value = "小雪"; break;
                    case 601: value = "中雪"; break;
                    case 602: value = "大雪"; break;
                    case 610: value = "小雨夾雪"; break;
                    case 611: value = "雨夾雪"; break;
                    case 612: value = "強雨夾雪"; break;
                    case 621: value = "陣雪"; break;
                    case 622: value = "強陣雪"; break;
                    case 623: value = "風雪天氣"; break;
                    case 700: value = "薄霧"; break;
                    case 711: value = "煙塵天氣"; break;
                    case 721: value = "陰霾天氣"; break;
                    case 731: value = "沙塵暴"; break;
                    case 741: value = "霧"; break;
                    case 751: value = "霜霧"; break;
                    case 511: value = "凍雨"; break;
                    case 900: value = "降水"; break;
                    case 800: value = "晴朗"; break;
                    case 801: value = "大部天晴"; break;
                    case 802: value = "間歇性多雲"; break;
                    case 803: value = "多雲"; break;
                    case 804: value = "多雲陰天"; break;
                }
                break;
            // Only the exact string "zh" reaches this table; regional variants other than "zh-tw"
            // fall to the default branch.
            case "zh":
                switch (code) {
                    default: break;
                    case 200: value = "雷阵雨"; break;
                    case 201: value = "雷雨"; break;
                    case 202: value = "暴风雨"; break;
                    case 230: value = "雷暴且有毛毛雨"; break;
                    case 231: value = "雷暴且有细雨"; break;
                    case 232: value = "雷暴且有霏霏细雨"; break;
                    case 233: value = "打雷且有冰雹"; break;
                    case 300: value = "毛毛雨"; break;
                    case 301: value = "细雨"; break;
                    case 302: value = "霏霏细雨"; break;
                    case 500: value = "小雨"; break;
                    case 501: value = "中雨"; break;
                    case 502: value = "大雨"; break;
                    case 520: value = "小阵雨"; break;
                    case 521: value = "阵雨"; break;
                    case 522: value = "强阵雨"; break;
                    case 600: value = "小雪"; break;
                    case 601: value = "中雪"; break;
                    case 602: value = "大雪"; break;
                    case 610: value = "小雨夹雪"; break;
                    case 611: value = "雨夹雪"; break;
                    case 612: value = "强雨夹雪"; break;
                    case 621: value = "阵雪"; break;
                    case 622: value = "强阵雪"; break;
                    case 623: value = "风雪天气"; break;
                    case 700: value = "薄雾"; break;
                    case 711: value = "烟尘天气"; break;
                    case 721: value = "阴霾天气"; break;
                    case 731: value = "沙尘暴"; break;
                    case 741: value = "雾"; break;
                    case 751: value = "霜雾"; break;
                    case 511: value = "冻雨"; break;
                    case 900: value = "降水"; break;
                    case 800: value = "晴朗"; break;
                    case 801: value = "大部天晴"; break;
                    case 802: value = "间歇性多云"; break;
                    case 803: value = "多云"; break;
                    case 804: value = "多云阴天"; break;
                }
                break;
            // Korean table; 610 and 611 are separate cases here even though they give the same
            // text.
            case "ko":
                switch (code) {
                    default: break;
                    case 200: value = "가끔 뇌우"; break;
                    case 201: value = "뇌우"; break;
                    case 202: value = "대체로 뇌우"; break;
                    case 230: value = "가끔 천둥·번개 가끔 비"; break;
                    case 231: value = "천둥·번개 가끔 비"; break;
                    case 232: value = "천둥·번개 똔는 비"; break;
                    case 233: value = "뇌우 또는 우박"; break;
                    case 300: value = "빗방울"; break;
                    case 301: value = "이슬비"; break;
                    case 302: value = "가랑비"; break;
                    case 500: value = "약한 비"; break;
                    case 501: value = "가끔 비"; break;
                    case 502: value = "푹우"; break;
                    case 520: value = "빗방울"; break;
                    case 521: value = "소나기"; break;
                    case 522: value = "푹우"; break;
                    case 600: value = "가끔 눈"; break;
                    case 601: value = "눈"; break;
                    case 602: value = "폭설"; break;
                    case 610: value = "진눈깨비"; break;
                    case 611: value = "진눈깨비"; break;
                    case 612: value = "비 또는 눈"; break;
                    case 621: value = "소낙눈"; break;
                    case 622: value = "폭설"; break;
                    case 623: value = "눈날림"; break;
                    case 700: value = "박무"; break;
                    case 711: value = "연기"; break;
                    case 721: value = "연무"; break;
                    case 731: value = "먼지"; break;
                    case 741: value = "안개"; break;
                    case 751: value = "서리"; break;
                    case 511: value = "빙우"; break;
                    // For code 900 this branch returns a fixed English text at once instead of
                    // setting value, so the fallback description is never used for it.
                    case 900: return "Unknown Precipitation";
                    case 800: value = "맑음"; break;
                    case 801: value = "대체로 맑음"; break;
                    case 802: value = "구름조금"; break;
                    case 803: value = "구름많음"; break;
                    case 804: value = "흐림"; break;
                }
                break;
            // Arabic table; as in the Japanese table, 610 and 611 share one case.
            case "ar":
                switch (code) {
                    default: break;
                    case 200: value = "عاصفة رعدية مع أمطار خفيفة"; break;
                    case 201: value = "عاصفة رعدية"; break;
                    case 202: value = "عاصفة رعدية مع امطار غزيرة"; break;
                    case 230: value = "عاصفة رعدية مع رذاذ خفيف"; break;
                    case 231: value = "عاصفة رعدية مع رذاذ"; break;
                    case 232: value = "عاصفة رعدية مع رذاذ كثيف"; break;
                    case 233: value = "عاصفة رعدية مع برد"; break;
                    case 300: value = "رذاذ خفيف"; break;
                    case 301: value = "رذاذ"; break;
                    case 302: value = "رذاذ كثيف"; break;
                    case 500: value = "امطار خفيفة"; break;
                    case 501: value = "أمطار معتدلة"; break;
                    case 502: value = "امطار غزيرة"; break;
                    case 520: value = "زخات من الامطار الخفيفة"; break;
                    case 521: value = "زخات من الامطار"; break;
                    case 522: value = "زخات من الامطار الغزيرة"; break;
                    case 600: value = "ثلج خفيف"; break;
                    case 601: value = "ثلج"; break;
                    case 602: value = "ثلوج كثيفة"; break;
                    case 610: case 611: value = "خليط المطر والثلج"; break;
                    case 612: value = "خليط المطر والثلج الثقيل"; break;
                    case 621: value = "زخات من الثلوج"; break;
                    case 622: value = "زخات من الثلوج الكثيفة"; break;
                    case 623: value = "وابل من الثلوج"; break;
                    case 700: value = "غشاوة"; break;
                    case 711: value = "دخان"; break;
                    case 721: value = "سديم ضباب رقيق"; break;
                    case 731: value = "رمل / غبار"; break;
                    case 741: value = "ضباب"; break;
                    case 751: value = "ضباب الجليد"; break;
                    case 900: value = "هطول غير معروف"; break;
                    case 800: value = "صافي"; break;
                    case 801: value = "قليل الغيوم"; break;
                    case 802: value = "غيوم متفرقة"; break;
                    case 803: value = "غيوم متقطعة"; break;
                    case 804: value = "غائم جزئياً"; break;
                    case 511: value = "أمطار متجمدة"; break;
                }
                break;
            // Every other language, including an empty string, skips the tables and returns the
            // provider's own description passed through LanguageCodeTranslator.normalize.
            default:
                return LanguageCodeTranslator.normalize(fallback);
        }
        // Reached only after a table lookup; a matched code returns the built-in text, and an
        // unmatched one falls back exactly like an unknown language.
        if (value != null) return value;
        else return LanguageCodeTranslator.normalize(fallback);
    }

    /**
     * Returns one of 16 compass labels. The if-chain is tested in order, so each branch only needs
     * an upper bound. For example, 200 fails every test up to "S" (< 191.25) and passes "SSW" (<
     * 213.75). 725 reduces to 5 and gives "N".
     */
    public static String degreesToCompass(double deg) {
        // The cast truncates toward zero after the modulo, so 350.7 becomes 350 and is "N", and
        // 11.9 becomes 11 and is still "N". A negative degree stays negative (-10 % 360 is -10),
        // falls into the first test's "dir < 11.25" branch and returns "N".
        final int dir = (int) (deg % 360);
        // Each sector is 22.5 degrees wide and centred on its point, so north spans 348.75 up to
        // 11.25 across the wrap. Because dir is an int, 348 falls into "NNW" and 349 into "N".
        if (dir >= 348.75 || dir < 11.25) return "N";
        else if (dir < 33.75) return "NNE";
        else if (dir < 56.25) return "NE";
        else if (dir < 78.75) return "ENE";
        else if (dir < 101.25) return "E";
        else if (dir < 123.75) return "ESE";
        else if (dir < 146.25) return "SE";
        else if (dir < 168.75) return "SSE";
        else if (dir < 191.25) return "S";
        else if (dir < 213.75) return "SSW";
        else if (dir < 236.25) return "SW";
        else if (dir < 258.75) return "WSW";
        else if (dir < 281.25) return "W";
        else if (dir < 303.75) return "WNW";
        else if (dir < 326.25) return "NW";
        else return "NNW";
    }

    /**
     * Returns null rather than an empty list when the bean, its data, or an empty data list is
     * passed. Otherwise it returns one CityForecast per usable day in input order. Days that are
     * null or lack valid_date or weather are skipped, so the result can be shorter than the input
     * or even empty.
     */
    public static ArrayList<CityForecast> parseDailyForecasts(final _JsonDaily daily, final int cityId, final long now, final TimeZone timeZone, final String locale) {
        if (daily != null && daily.data != null && !daily.data.isEmpty()) {
            final ArrayList<CityForecast> result = new ArrayList<>();
            for (_JsonDaily._OData day : daily.data) {

                // check stays null for a skipped day, which is how the add below filters it out.
                CityForecast check = null;
                if (day != null && day.valid_date != null && day.weather != null) {
                    // The API gives epoch seconds; multiplying by 1000L in long arithmetic gives
                    // milliseconds without int overflow.
                    final long ts = day.ts * 1000L;

                    // Starts as the API timestamp and is replaced below when valid_date parses, so
                    // a malformed date still leaves a usable time.
                    long timeInMillis = ts;
                    // A fresh formatter is made per day, so each one stays local to this call.
                    // Locale.US keeps digit and pattern parsing independent of the device locale.
                    final DateFormat originalDF = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    // Without the city's zone, parse would use the JVM default zone and the
                    // resulting midnight would shift by the offset difference.
                    originalDF.setTimeZone(timeZone);
                    // A valid "yyyy-MM-dd" string becomes midnight of that date in timeZone. Any
                    // parse failure is swallowed and the API timestamp from above is kept.
                    try { timeInMillis = originalDF.parse(day.valid_date).getTime(); } catch (Exception ignored) { }

                    // All four event times are converted from seconds to milliseconds, like ts.
                    final long sunrise = day.sunrise_ts * 1000L;
                    final long sunset = day.sunset_ts * 1000L;
                    final long moonrise = day.moonrise_ts * 1000L;
                    final long moonset = day.moonset_ts * 1000L;
                    // Milliseconds between sunrise and sunset divided by 3,600,000 gives hours.
                    // For example, a gap of 45,000,000 ms yields 12.5. If either time is missing
                    // as zero, the result is meaningless rather than an error.
                    final double sunlightDurationHrs = (sunset - sunrise) / (60d * 60 * 1000d);
                    final double minTemp = day.min_temp;
                    final double maxTemp = day.max_temp;
                    final int code = day.weather.code;
                    // The same provider code is mapped twice, once with true and once with false,
                    // to get separate day and night source codes and logos for the one daily
                    // entry.
                    final int srcCodeDay = WeatherCodes.mapCode(code, true, WeatherBeanMapper.class);
                    final int srcCodeNight = WeatherCodes.mapCode(code, false, WeatherBeanMapper.class);
                    final int logoDay = WeatherCodes.logoOf(srcCodeDay);
                    final int logoNight = WeatherCodes.logoOf(srcCodeNight);
                    // Both descriptions come from the same code, locale and fallback, so the day
                    // and night texts are equal.
                    final String descDay = describeCondition(code, locale, day.weather.description);
                    final String descNight = describeCondition(code, locale, day.weather.description);
                    // The same probability value is passed to both of the constructor's pop
                    // arguments below.
                    final double pop = day.pop;
                    // Entry order in the list follows the order of these calls. createValueEntry
                    // always adds an entry, whereas what addScaledEntryAlt adds is decided inside
                    // StringHelpers.
                    final ArrayList<WeatherAlert> dayConditions = new ArrayList<>();
                    // Key 15 holds the provider's own cardinal text, while key 16 holds the label
                    // computed locally from the numeric bearing, so the two can differ.
                    dayConditions.add(createValueEntry(15, day.wind_cdir));
                    dayConditions.add(createValueEntry(16, degreesToCompass(day.wind_dir)));
                    StringHelpers.addScaledEntryAlt(day.wind_dir, 14, dayConditions);
                    StringHelpers.addScaledEntryAlt(day.wind_spd, 13, dayConditions);
                    StringHelpers.addScaledEntryAlt(day.wind_gust_spd, 17, dayConditions);
                    StringHelpers.addScaledEntryAlt(day.rh, 21, dayConditions);
                    StringHelpers.addScaledEntryAlt(day.pres, 72, dayConditions);
                    StringHelpers.addScaledEntryAlt(day.precip, 25, dayConditions);
                    StringHelpers.addScaledEntryAlt(day.pop, 26, dayConditions);
                    StringHelpers.addScaledEntryAlt(day.snow, 29, dayConditions);
                    StringHelpers.addScaledEntryAlt(day.clouds, 24, dayConditions);
                    StringHelpers.addScaledEntryAlt(day.app_max_temp, 51, dayConditions);
                    StringHelpers.addScaledEntryAlt(day.app_min_temp, 53, dayConditions);
                    StringHelpers.addScaledEntryAlt(day.vis, 22, dayConditions);
                    StringHelpers.addScaledEntryAlt(day.dewpt, 12, dayConditions);
                    // Math.round rounds half up, so a UV of 6.5 is stored as 7; the hourly path
                    // truncates instead.
                    dayConditions.add(createValueEntry(32, Math.round(day.uv)));
                    // Left empty; only the day list is filled for daily forecasts.
                    final ArrayList<WeatherAlert> nightConditions = new ArrayList<>();

                    // The false flag and the null arguments are the same for every day; only the
                    // values computed above vary.
                    check = new CityForecast(cityId, timeInMillis, now, sunrise, sunset, sunlightDurationHrs, moonrise, moonset, minTemp, maxTemp, false, srcCodeDay, logoDay, logoNight, descDay, null, descNight, null, pop, pop, null, dayConditions, nightConditions);
                }
                // Only days that passed the field checks reach the result.
                if (check != null) result.add(check);
            }
            return result;
        }
        return null;
    }

    /**
     * Returns null for a null bean, null data, or empty data, like the daily parser. Otherwise
     * every element yields exactly one DailyForecast in input order. Each element and its weather
     * field must be non-null, since nothing here checks them before use.
     */
    public static ArrayList<DailyForecast> parseHourlyForecasts(final _JsonHourly hourly, final int cityId, final long now, final TimeZone timeZone, final String locale) {
        if (hourly != null && hourly.data != null && !hourly.data.isEmpty()) {
            final ArrayList<DailyForecast> result = new ArrayList<>();
            for (_JsonHourly._OData hour : hourly.data) {
                // The provider's local time string is kept as-is next to the epoch-based
                // timestamp, not derived from it.
                final String localTime = hour.timestamp_local;
                final long ts = 1000L * hour.ts;
                // A fresh Calendar in the city's zone makes hourOfDay local time. For example, a
                // timestamp at 12:00 UTC read in a UTC+9 zone gives 21.
                final Calendar calendar = Calendar.getInstance(timeZone);
                calendar.setTimeInMillis(ts);
                final int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                final int code = hour.weather.code;
                // Only the exact value "n" counts as night; null, "d" or anything else is treated
                // as day.
                final boolean isDay = !"n".equals(hour.pod);
                // Unlike the daily path, one code is mapped once with the period-of-day flag,
                // giving a single source code and logo.
                final int srcCode = WeatherCodes.mapCode(code, isDay, WeatherBeanMapper.class);
                final int logo = WeatherCodes.logoOf(srcCode);
                // Same localization rules as the daily path: built-in text for the listed
                // languages, else the normalized provider description.
                final String desc = describeCondition(code, locale, hour.weather.description);
                final double temp = hour.temp;
                final double aTemp = hour.app_temp;
                final double pop = hour.pop;
                // Uses the same keys as the daily list, except that the apparent temperature goes
                // under key 10 instead of the daily max and min keys 51 and 53.
                final ArrayList<WeatherAlert> conditions = new ArrayList<>();
                conditions.add(createValueEntry(15, hour.wind_cdir));
                conditions.add(createValueEntry(16, degreesToCompass(hour.wind_dir)));
                StringHelpers.addScaledEntryAlt(hour.wind_dir, 14, conditions);
                StringHelpers.addScaledEntryAlt(hour.wind_spd, 13, conditions);
                StringHelpers.addScaledEntryAlt(hour.wind_gust_spd, 17, conditions);
                StringHelpers.addScaledEntryAlt(hour.rh, 21, conditions);
                StringHelpers.addScaledEntryAlt(hour.pres, 72, conditions);
                StringHelpers.addScaledEntryAlt(hour.precip, 25, conditions);
                StringHelpers.addScaledEntryAlt(hour.pop, 26, conditions);
                StringHelpers.addScaledEntryAlt(hour.snow, 29, conditions);
                StringHelpers.addScaledEntryAlt(hour.clouds, 24, conditions);
                StringHelpers.addScaledEntryAlt(hour.app_temp, 10, conditions);
                StringHelpers.addScaledEntryAlt(hour.vis, 22, conditions);
                StringHelpers.addScaledEntryAlt(hour.dewpt, 12, conditions);
                // The int cast truncates toward zero, so a UV of 6.9 becomes 6, unlike the
                // rounding in the daily parser.
                conditions.add(createValueEntry(32, (int) hour.uv));
                // Each forecast carries a fixed source name, the raw provider code and the mapped
                // srcCode together, along with the local time string and epoch time.
                final DailyForecast forecast = new DailyForecast(cityId, localTime, ts, "WeatherBit", now, hourOfDay, srcCode, code, logo, desc, isDay, temp, aTemp, pop, conditions);
                result.add(forecast);
            }
            // The list size always equals the input size because no element is filtered.
            return result;
        }
        return null;
    }

}
