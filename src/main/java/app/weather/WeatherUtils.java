/*
 * Static helpers for a weather widget: they format numbers, byte sizes, temperatures and wind
 * speeds for display, map weather codes to icon names, and read a bitmap or a JSON object out of a
 * zip archive. A zip is first opened from the app's assets, and if that fails, from a file in the
 * download cache whose path comes from getCacheFilePath. The static settings field works as a
 * switch: while it is null, the unit-dependent methods skip UnitSettings and use Fahrenheit, km/h
 * and the "MM/dd" pattern. The zip and cache-path methods dereference WidgetRuntime.appContext, so
 * it must be set before they are called.
 */
package app.weather;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.util2.StatisticsHost;
import app.res.WidgetRuntime;
import app.settings.UnitSettings;
import app.util2.StringHelpers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WeatherUtils {
    /**
     * Only compared against null here; a non-null value lets the temperature, date and speed
     * helpers read UnitSettings.
     */
    public static StatisticsHost settings = null;
    public static final int[] sequence = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
    public static int count = 0;

    /**
     * Each byte is masked to 0..255 and written as two lowercase hex digits, so byte 5 gives "05"
     * and byte -1 gives "ff"; a null or empty array returns null, not "".
     */
    public static String toHex(byte[] bytes) {
        String result = "";
        if (bytes != null && bytes.length > 0) {
            StringBuilder stringBuilder = new StringBuilder(result);
            int length = bytes.length;

            for(int j = 0; j < length; j++) {
                String hex = Integer.toHexString(bytes[j] & 255);
                // Integer.toHexString drops leading zeros, so values below 16 are padded to keep
                // every byte exactly two characters wide.
                if (hex.length() < 2) {
                    stringBuilder.append(0);
                }

                stringBuilder.append(hex);
            }

            result = stringBuilder.toString();
            return result;
        } else {
            result = null;
            return result;
        }
    }

    public static String formatDecimal(double value) {
        // Anything below 0.001, negatives included, is shown as "0".
        if (value < 0.001D) {
            return "0";
        } else {
            String result;
            // fewer decimals for larger values
            int precision = value >= 100.0D ? 0 : value >= 0.1D ? 1 : value >= 0.01D ? 2 : 3;
            // The format pattern is built by StringHelpers.concatWithIntInfix from precision and
            // the pieces "%." and "f"; Locale.US keeps the decimal point a dot whatever the device
            // locale.
            result = String.format(Locale.US, StringHelpers.concatWithIntInfix(precision, "%.", "f"), value);
            // Drops a zero fraction, so 5.0 formats as "5.0" and is returned as "5".
            if (result.endsWith(".0")) {
                result = result.replace(".0", "");
            }

            return result;
        }
    }

    /**
     * Thresholds are powers of 1024, so 1536 gives "1.5K" and 512 gives "512.0B"; DecimalFormat
     * uses the default locale's decimal separator.
     */
    public static String formatSize(long size) {
        final NumberFormat df = new DecimalFormat("#.0");
        String result;
        if (size < 1024) {
            result = df.format((double) size) + "B";
        } else if (size < 1048576) {
            result = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            result = df.format((double) size / 1048576) + "M";
        } else {
            result = df.format((double) size / 1073741824) + "G";
        }
        return result;
    }

    /**
     * Returns the first non-directory entry whose name, minus its last extension, equals name
     * (entry "sunny.png" matches name "sunny"; any folder path in the entry name is kept). It
     * returns null if either argument is empty, the archive can't be opened, no entry matches, or
     * decoding fails.
     */
    public static Bitmap loadBitmapFromZip(String name, String zipPath) {
        Bitmap result = null;
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(zipPath)) {
                InputStream inputStream = null;
                BufferedInputStream bufferedInputStream;
                try {
                    // Bundled assets take priority over a downloaded copy with the same path.
                    inputStream = WidgetRuntime.appContext.getResources().getAssets().open(zipPath);
                } catch (IOException e1) {
                    // not bundled in assets: fall back to the download cache
                    File file = new File(WeatherUtils.getCacheFilePath(zipPath));
                    if (file.exists()) {
                        // Each cache hit sets the file's modification time to now.
                        file.setLastModified(System.currentTimeMillis());
                        try {
                            inputStream = new FileInputStream(file);
                        } catch (FileNotFoundException e2) {
                            inputStream = null;
                        }
                    }
                }
                if (inputStream != null) {
                    bufferedInputStream = null;
                    ZipInputStream zipInputStream = null;
                    ByteArrayOutputStream out = null;
                    byte[] buff;
                    int len;
                    try {
                        bufferedInputStream = new BufferedInputStream(inputStream);
                        zipInputStream = new ZipInputStream(bufferedInputStream);
                        while (true) {
                            ZipEntry entry = zipInputStream.getNextEntry();
                            if (entry == null) break;
                            if (entry.isDirectory()) {
                                continue;
                            }
                            String entryName = entry.getName();
                            // Entries without a dot are skipped, so they can never match.
                            if (entryName.contains(".")) {
                                if (name.equals(entryName.substring(0, entryName.lastIndexOf(".")))) {
                                    out = new ByteArrayOutputStream();
                                    buff = new byte[1024];
                                    // The entry is copied in 1 KB chunks until read returns -1,
                                    // which marks the end of the current entry.
                                    while ((len = zipInputStream.read(buff)) != -1) {
                                        out.write(buff, 0, len);
                                        out.flush();
                                    }
                                    buff = out.toByteArray();
                                    result = BitmapFactory.decodeByteArray(buff, 0, buff.length);
                                    break;
                                }
                            }
                        }
                        if (result == null) {
                            // Thrown only to reach the catch below, which swallows it together
                            // with I/O errors, so the caller just sees null.
                            throw new IllegalStateException("zip " + zipPath + " has no such image:" + name);
                        }
                    } catch (IllegalStateException | IOException e) {
                    } finally {
                        if (zipInputStream != null) {
                            try {
                                zipInputStream.closeEntry();
                            } catch (IOException e) {
                            }
                            try {
                                zipInputStream.close();
                            } catch (IOException e) {
                            }
                        }
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * The short date format from UnitSettings is used only when settings is set; otherwise "MM/dd"
     * is returned.
     */
    public static String getDatePattern() {
        String datePattern;
        if (settings != null) {
            datePattern = UnitSettings.getShortDateFormat();
        } else {
            datePattern = "MM/dd";
        }
        return datePattern;
    }

    /**
     * Unlike loadBitmapFromZip, the match is on the full entry name, folder path included, after
     * ".json" is added if missing. The result is null on empty arguments, a missing archive or
     * entry, an I/O error or JSON that does not parse.
     */
    public static JSONObject loadJsonFromZip(String name, String zipPath) {
        JSONObject result = null;
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(zipPath)) {
                if (!name.endsWith(".json")) {
                    name = name + ".json";
                }
                InputStream inputStream = null;
                BufferedInputStream bufferedInputStream;
                try {
                    inputStream = WidgetRuntime.appContext.getResources().getAssets().open(zipPath);
                } catch (IOException e1) {
                    // not bundled in assets: fall back to the download cache
                    File file = new File(WeatherUtils.getCacheFilePath(zipPath));
                    if (file.exists()) {
                        file.setLastModified(System.currentTimeMillis());
                        try {
                            inputStream = new FileInputStream(file);
                        } catch (FileNotFoundException e2) {
                            inputStream = null;
                        }
                    }
                }
                if (inputStream != null) {
                    ZipInputStream zipInputStream = null;
                    try {
                        bufferedInputStream = new BufferedInputStream(inputStream);
                        zipInputStream = new ZipInputStream(bufferedInputStream);
                        while (true) {
                            ZipEntry entry = zipInputStream.getNextEntry();
                            if (entry == null) break;
                            String entryName = entry.getName();
                            // Directory entries are not skipped here, but a directory name is
                            // unlikely to equal a name ending in ".json".
                            if (name.equals(entryName)) {
                                ByteArrayOutputStream jsonBytes = new ByteArrayOutputStream();
                                byte[] buff = new byte[1024];
                                int len;
                                while ((len = zipInputStream.read(buff)) != -1) {
                                    // Chunks are collected as bytes and decoded once with the
                                    // platform charset after the whole entry is read.
                                    jsonBytes.write(buff, 0, len);
                                }
                                result = new JSONObject(new String(jsonBytes.toByteArray()));
                                break;
                            }
                        }
                    } catch (IOException | JSONException e) {
                    } finally {
                        if (zipInputStream != null) {
                            try {
                                zipInputStream.closeEntry();
                            } catch (IOException e) {
                            }
                            try {
                                zipInputStream.close();
                            } catch (IOException e) {
                            }
                        }
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Converts Celsius to Fahrenheit unless settings is set and UnitSettings reports Celsius, then
     * rounds half up: 20 gives 68, and 21.5 in Celsius mode gives 22.
     */
    public static int toDisplayTemperature(double celsius) {
        double value;
        if (settings != null && UnitSettings.isCelsius()) {
            value = celsius;
        } else {
            value = celsius * 1.8 + 32.0;
        }
        return (int) Math.round(value);
    }

    /**
     * Returns the rounded display value followed by a degree sign, for example "68°"; no unit
     * letter is appended.
     */
    public static String formatTemperature(double celsius) {
        StringBuilder builder = new StringBuilder();
        int value = toDisplayTemperature(celsius);
        builder.append(value).append("\u00b0");
        if (settings != null) {
            UnitSettings.isCelsius();
        }
        return builder.toString();
    }

    /**
     * Both ends pass through toDisplayTemperature and share one trailing degree sign, so a range
     * of 10 and 20 in Fahrenheit mode gives "50/68°".
     */
    public static String formatTemperatureRange(double low, double high) {
        int v1 = toDisplayTemperature(low);
        int v2 = toDisplayTemperature(high);
        String unit;
        if (settings != null && UnitSettings.isCelsius()) {
            unit = "\u00b0";
        } else {
            unit = "\u00b0";
        }
        return new StringBuilder()
                .append(v1)
                .append("/")
                .append(v2)
                .append(unit)
                .toString();
    }

    /**
     * Builds the cache directory's absolute path plus a separator, then
     * StringHelpers.appendThreeStrings adds "wrv_download", another separator and fileName; the
     * zip loaders use this for their fallback.
     */
    public static String getCacheFilePath(String fileName) {
        StringBuilder builder = new StringBuilder().append(WidgetRuntime.appContext.getCacheDir().getAbsolutePath());
        String separator = File.separator;
        return StringHelpers.appendThreeStrings(builder.append(separator), "wrv_download", separator, fileName);
    }

    /**
     * Codes 1 to 14 each map to their own icon name; 0, negatives and anything above 14 fall
     * through to the unknown icon.
     */
    public static String getWeatherIconName(int weatherCode) {
        String result;
        switch (weatherCode) {
            case 1:
                result = "ic_weather_code_01_sunny_day";
                break;
            case 2:
                result = "ic_weather_code_02_sunny_night";
                break;
            case 3:
                result = "ic_weather_code_03_partly_cloudy_day";
                break;
            case 4:
                result = "ic_weather_code_04_partly_cloudy_night";
                break;
            case 5:
                result = "ic_weather_code_05_overcast";
                break;
            case 6:
                result = "ic_weather_code_06_rainy";
                break;
            case 7:
                result = "ic_weather_code_07_thundery_rainy";
                break;
            case 8:
                result = "ic_weather_code_08_snowy";
                break;
            case 9:
                result = "ic_weather_code_09_thundery_snowy";
                break;
            case 10:
                result = "ic_weather_code_10_haily";
                break;
            case 11:
                result = "ic_weather_code_11_foggy";
                break;
            case 12:
                result = "ic_weather_code_12_hot";
                break;
            case 13:
                result = "ic_weather_code_13_cold";
                break;
            case 14:
                result = "ic_weather_code_14_windy";
                break;
            default:
                result = "ic_weather_code_00_unknown";
        }
        return result;
    }

    /**
     * kmhSpeed is in km/h and is multiplied by a factor for the chosen unit before formatDecimal.
     * For example, 10 km/h gives "6.2mph" with unit 1, "2.8ms" with unit 2 and "5.4kt" with unit
     * 3.
     */
    public static String formatWindSpeed(double kmhSpeed) {
        String value;
        if (settings != null) {
            int unit = UnitSettings.getSpeedUnit();
            switch (unit) {
                case 1:
                    value = WeatherUtils.formatDecimal(kmhSpeed * 0.621371192237D) + "mph";
                    break;
                case 2:
                    value = WeatherUtils.formatDecimal(kmhSpeed * 0.277777778D) + "ms";
                    break;
                case 3:
                    value = WeatherUtils.formatDecimal(kmhSpeed * 0.5399568D) + "kt";
                    break;
                // Unit 0 and any unknown unit value leave the speed in km/h.
                default:
                    value = WeatherUtils.formatDecimal(kmhSpeed) + "kmh";
                    break;
            }
        } else {
            // Without settings, the speed is always shown in km/h.
            value = WeatherUtils.formatDecimal(kmhSpeed) + "kmh";
        }
        return value;
    }
}
