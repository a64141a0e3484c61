/*
 * Static helpers for three jobs: choosing a city id from CityListManager, turning a WeatherAlert's
 * numeric label into text in the user's units, and rating the device from total RAM and the
 * highest CPU frequency. The city lookups return -1 when there are no cities, and the notification
 * lookup falls back to the current-city lookup. The rating reads /sys/devices/system/cpu and
 * /proc/cpuinfo, using parseNumberFromBytes and readCpuIndexFile as parsers.
 */
package fenvaro.lib.weather.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.model.WeatherAlert;
import app.settings.NotificationSettings;
import app.settings.UnitSettings;
import app.util2.StringHelpers;
import app.citymanager.AppContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Pattern;

public abstract class WeatherUtils {

    /**
     * Returns -1 when there are no cities. Otherwise it returns the id of the first enabled city
     * in list order, or the first city's id when none is enabled; for example [id 3 disabled, id 7
     * enabled] gives 7, and all disabled gives 3.
     */
    public static int findCurrentCityId() {
        if (CityListManager.getCityCount() == 0) {
            return -1;
        }
        CityListManager.waitForLoad();

        ArrayList list = CityListManager.getCityList();
        for (int i = 0; i < list.size(); i++) {
            int cityId = ((CityWeatherState) list.get(i)).cityInfo.cityId;
            if (((CityWeatherState) list.get(i)).cityInfo.enabled) {
                return cityId;
            }
        }
        return ((CityWeatherState) list.get(0)).cityInfo.cityId;
    }

    /**
     * The saved notification city id is read from the noti.cityId preference only while
     * NotificationSettings.pendingListeners is null, then reused from that field. It is returned
     * only if findCityById still finds that city; a missing (-1) or stale id falls through to
     * findCurrentCityId.
     */
    public static int getNotificationCityId() {
        int cityCount = CityListManager.getCityCount();

        if (cityCount == 0) {

            return -1;

        } else {

            CityListManager.waitForLoad();

            if (NotificationSettings.pendingListeners == null) {

                NotificationSettings.pendingListeners = AppContextHolder.getPreferences().getInt("noti.cityId", -1);

            }

            int cityId = NotificationSettings.pendingListeners;

            if (CityListManager.findCityById(cityId) != null) {

                return cityId;
            }

        }

        return findCurrentCityId();
    }

    public static int cachedCityId = -1;
    // Matches the per-CPU directories cpu0, cpu1, ... of /sys/devices/system/cpu.
    public static final FileFilter cpuFileFilter = file -> Pattern.matches("cpu[0-9]+", file.getName());


    /**
     * Parses the first run of digits on the current line and returns -1 if a newline (byte 10) or
     * the buffer end comes first. For example, started inside "cpu MHz : 1804.000" it skips the
     * space and colon, reads 1804 and stops at the dot. The four-argument String constructor gives
     * one char per byte, with a zero high byte.
     */
    public static int parseNumberFromBytes(int index, byte[] buffer) {
        while (index < buffer.length) {
            int i = buffer[index];
            if (i == 10)
                break;
            int j = index;
            if (Character.isDigit((char) i)) {
                index++;
                while (index < buffer.length && Character.isDigit((char) buffer[index]))
                    index++;
                return Integer.parseInt(new String(buffer, 0, j, index - j));
            }
            index++;
        }
        return -1;
    }

    //单位解析
    public static String formatWeatherValue(WeatherAlert weatherAlert) {

        // The label holds a number in base units and is parsed in every case but the default,
        // which returns it unchanged; a non-numeric label throws NumberFormatException to the
        // caller.
        String _value = weatherAlert.label;

        switch (weatherAlert.iconType) {

            case 1:

                return com.bumptech.glide.DisplayFormat.temperature(Double.parseDouble(_value), true);

            case 2:

                double distance = Double.parseDouble(_value);

                // Distance in km: unit 1 converts to miles and 2 to nautical miles (10 km becomes
                // 6.21 miles before DisplayFormat.decimal); any other unit keeps km.
                switch (UnitSettings.getDistanceUnit()) {

                    case 1:

                        return com.bumptech.glide.DisplayFormat.decimal(distance * 0.621371192237) + "mi";

                    case 2:

                        return com.bumptech.glide.DisplayFormat.decimal(distance * 0.5399568) + "nl";

                    default:

                        return com.bumptech.glide.DisplayFormat.decimal(distance) + "km";
                }

            case 3:

                double wind = Double.parseDouble(_value);

                // Speed in km/h: 1 gives mph, 2 gives m/s (36 km/h becomes 10), 3 gives knots,
                // anything else keeps km/h.
                switch (UnitSettings.getSpeedUnit()) {

                    case 1:

                        return com.bumptech.glide.DisplayFormat.decimal(wind * 0.621371192237) + "mph";

                    case 2:

                        return com.bumptech.glide.DisplayFormat.decimal(wind * 0.277777778) + "ms";

                    case 3:

                        return com.bumptech.glide.DisplayFormat.decimal(wind * 0.5399568) + "kt";

                    default:

                        return com.bumptech.glide.DisplayFormat.decimal(wind) + "kmh";
                }

            case 4:

                double precip = Double.parseDouble(_value);

                // Precipitation in mm: 1 gives inches (25.4 mm becomes 1.0), 2 gives cm, anything
                // else keeps mm.
                switch (UnitSettings.getPrecipUnit()) {

                    case 1:

                        return com.bumptech.glide.DisplayFormat.decimal(precip * 0.0393701) + "in";

                    case 2:

                        return com.bumptech.glide.DisplayFormat.decimal(precip * 0.1) + "cm";

                    default:

                        return com.bumptech.glide.DisplayFormat.decimal(precip) + "mm";
                }

            case 5:

                return com.bumptech.glide.DisplayFormat.percent(Double.parseDouble(_value));

            case 8:

                double pressure = Double.parseDouble(_value);

                // Pressure in millibars: 1 gives kPa, 2 gives mmHg (1013.25 becomes about 760), 3
                // gives inHg, anything else keeps mb.
                switch (UnitSettings.getPressureUnit()) {

                    case 1:

                        return com.bumptech.glide.DisplayFormat.decimal(pressure * 0.1) + "kPa";

                    case 2:

                        return com.bumptech.glide.DisplayFormat.decimal(pressure * 0.750061682704) + "mmHg";

                    case 3:

                        return com.bumptech.glide.DisplayFormat.decimal(pressure * 0.029529987508) + "inHg";

                    default:
                        return com.bumptech.glide.DisplayFormat.decimal(pressure) + "mb";
                }

            case 9:

                double temperature = Double.parseDouble(_value);

                // A Celsius input is rounded to a whole number, after conversion to Fahrenheit
                // when Celsius is off; the factor is the float 1.8 widened to double. For example
                // 21.3 gives 21 with CD, or 70.34 rounded to 70 with FD.
                return StringHelpers.builderOf(com.bumptech.glide.DisplayFormat.wholeNumber((int) Math.round(!UnitSettings.isCelsius()
                        ? temperature * 1.7999999523162842 + 32.0 : temperature)))
                        .append(UnitSettings.isCelsius() ? "CD" : "FD").toString();

            case 10:

                double hours = Double.parseDouble(_value);

                // Duration in hours: values below 0.5 give <30min; otherwise the whole hours and
                // the truncated leftover minutes are joined. For example 1.75 gives the hours text
                // for 1 followed by 45min, 2.0 gives only the hours text, and 0.75 gives only
                // 45min.
                if (hours < 0.5) {
                    return "<30min";
                }
                int wholeHours = (int) hours;
                int minutes = (int) ((hours - wholeHours) * 60.0);
                String text = "";
                if (wholeHours != 0) {
                    text = StringHelpers.concatWithIntInfix(wholeHours, "", "h");
                }
                if (minutes != 0) {
                    return text + minutes + "min";
                }
                return text;

            case 11:

                // The bearing is truncated to an int before the modulo, so 370.9 becomes 370 and
                // then 10°.
                return (int) Double.parseDouble(_value) % 360 + "°";

            case 12:

                double altitude = Double.parseDouble(_value);

                // Altitude is in metres; only unit 1 converts it to feet.
                if (UnitSettings.getAltitudeUnit() != 1) {

                    return com.bumptech.glide.DisplayFormat.decimal(altitude) + "m";

                } else {

                    return com.bumptech.glide.DisplayFormat.decimal(altitude * 3.28083989501) + "ft";

                }

            default:
                return _value;
        }
    }

    public static int getDeviceTier(Context context) {
        int memoryTier;
        int mipsTier;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        // totalMem in MiB, banded at 2000, 3000, 4000 and 6000; for example 5800 MiB is band 3.
        long ram = memoryInfo.totalMem / (1024 * 1024);
        if (ram <= 2000L) {
            memoryTier = 0;
        } else if (ram <= 3000L) {
            memoryTier = 1;
        } else if (ram <= 4000L) {
            memoryTier = 2;
        } else if (ram <= 6000L) {
            memoryTier = 3;
        } else {
            memoryTier = 4;
        }
        String hardware = Build.HARDWARE;
        try {
            FileReader inputStreamReader = new FileReader("/proc/cpuinfo");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String last = "";
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                last = line;
            }
            if (last.contains("Hardware")) {
                hardware = last.split(":\\s+", 2)[1];
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //最大的cpu频率
        int maxFrequency = -1;
        // Finds the highest cpuinfo_max_freq, in kHz, over CPUs 0 to count - 1; any IOException
        // below sets the result back to -1.
        try {
            for (int i = 0; true; i++) {
                int numOfCpu = -1;
                try {
                    // The CPU count comes from the possible range, then the present range, then
                    // the number of cpuN directories. It is read again on every pass and stays -1
                    // if these calls throw SecurityException or NullPointerException, which ends
                    // the loop at once.
                    numOfCpu = readCpuIndexFile("/sys/devices/system/cpu/possible");
                    if (numOfCpu == -1) {
                        numOfCpu = readCpuIndexFile("/sys/devices/system/cpu/present");
                    }
                    if (numOfCpu == -1) {
                        numOfCpu = new File("/sys/devices/system/cpu/").listFiles(cpuFileFilter).length;
                    }
                } catch (SecurityException ignored) {
                } catch (NullPointerException ignored) {
                }
                // After the last CPU, and only if sysfs gave no frequency, the first 1024 bytes of
                // /proc/cpuinfo are searched for a cpu MHz line; its value times 1000 is in kHz
                // like sysfs. Without that line mhz stays -1, and -1000 leaves the result at -1.
                if (i >= numOfCpu) {
                    // Check "/proc/cpuinfo"
                    if (maxFrequency == -1) {
                        FileInputStream in = null;
                        try {
                            in = new FileInputStream("/proc/cpuinfo");
                            byte[] buffer = new byte[1024];
                            int mhz = -1;
                            try {
                                String lbl = "cpu MHz";
                                int bytesRead = in.read(buffer);
                                search:
                                for (int i3 = 0; i3 < bytesRead; i3++) {
                                    if (buffer[i3] == '\n' || i3 == 0) {
                                        if (buffer[i3] == '\n') {
                                            i3++;
                                        }
                                        for (int i_var = i3; i_var < bytesRead; i_var++) {
                                            int k = i_var - i3;
                                            if (buffer[i_var] != lbl.charAt(k)) {
                                                break;
                                            }
                                            if (k == lbl.length() - 1) {
                                                mhz = parseNumberFromBytes(i_var, buffer);
                                                break search;
                                            }
                                        }
                                    }
                                }
                            } catch (IOException ignored) {
                            } catch (NumberFormatException ignored) {

                            }
                            int frequency = 1000 * mhz;
                            if (frequency > maxFrequency) {
                                maxFrequency = frequency;
                            }
                        } finally {
                            if (in != null) {
                                in.close();
                            }
                        }
                    }
                    break;
                }

                String fileName = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
                if (new File(fileName).exists()) {
                    FileInputStream cpuStream = null;
                    try {
                        File fileCpu = new File(fileName);
                        if (fileCpu.exists() && fileCpu.canRead()) {
                            cpuStream = new FileInputStream(fileCpu);
                            byte[] temp = new byte[128];
                            cpuStream.read(temp);
                            // Counts leading digits, so a file holding 2841600 and a newline
                            // yields 2841600 kHz.
                            int i2 = 0;
                            while (Character.isDigit((char) temp[i2]) && i2 < 128) {
                                i2++;
                            }
                            int frequency = Integer.parseInt(new String(temp, 0, i2));
                            if (frequency > maxFrequency) {
                                maxFrequency = frequency;
                            }
                        }
                    } catch (NumberFormatException ignored) {
                    } finally {
                        if (cpuStream != null) {
                            cpuStream.close();
                        }
                    }
                }
            }
        } catch (IOException e) {
            maxFrequency = -1;
        }
        // Integer division turns kHz into MHz, and a missing frequency of -1 becomes 0, which is
        // band 0; for example 2841600 kHz is 2841 MHz, band 3.
        int frequencyMHz = maxFrequency / 1000;
        if (frequencyMHz <= 1600) {
            mipsTier = 0;
        } else if (frequencyMHz <= 2000) {
            mipsTier = 1;
        } else if (frequencyMHz <= 2500) {
            mipsTier = 2;
        } else {
            mipsTier = 3;
        }
        // RAM bands 0 and 1, or CPU band 0, give 0. RAM band 2 gives 1, and bands 3 and 4 give 2
        // with a CPU above 2000 MHz, otherwise 1. For example 7600 MiB with 2841 MHz gives 2.
        if (memoryTier == 0 || memoryTier == 1 || mipsTier == 0) {
            return 0;
        }
        if (memoryTier == 2 && mipsTier >= 1) {
            return 1;
        }
        if (memoryTier <= 2) {
            return -1;
        }
        if (mipsTier > 1) {
            return 2;
        }
        return 1;
    }

    /**
     * Reads only the first line and accepts only the exact form 0-N; a read failure, an empty
     * file, a lone 0 or a list such as 0-3,5 all return -1.
     */
    public static int readCpuIndexFile(String path) {   // "0-7" => 8
        int i;
        String line = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            line = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException e) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ioe) {

            }
            return -1;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ioe) {

            }
        }
        if (line != null && line.matches("0-[\\d]+$")) {
            i = Integer.valueOf(line.substring(2)) + 1;
        } else {
            return -1;
        }
        return i;
    }
}
