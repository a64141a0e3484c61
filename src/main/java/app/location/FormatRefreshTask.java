/*
 * Static coordinator for one locating round on the main thread. startLocating starts a
 * LocationFinder and publishes progress through the shared LiveData state. cancelLocating and the
 * geocode callbacks stop the round, and releaseTask cancels any running GeocodeTask. It also holds
 * the helpers GeocodeTask uses to turn Address fields into CityInfo entries: isValidPlaceName
 * filters names and toCityInfo copies the fields. The finder and geocodeTask fields are shared
 * mutable state, which the stop paths clear.
 */
package app.location;

import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.emoji2.text.StateRunnable;
import androidx.lifecycle.MutableLiveData;

import app.citymanager.SharedStore;
import app.model.CityInfo;
import app.util2.StatisticsHost;

public abstract class FormatRefreshTask {
    public static LocationFinder finder;
    /**
     * With the default of 3 neither threshold applies, so GeocodeTask only collects subLocality
     * and city names.
     */
    public static int level = 3;  // 地址细化级别：<=1 收集 featureName，<=2 收集街道
    /**
     * Main-looper handler that updateState uses to schedule refreshRunnable.
     */
    public static final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
    public static final MutableLiveData<Integer> state = SharedStore.sharedStore;
    public static GeocodeTask geocodeTask;
    public static final StateRunnable refreshRunnable = new StateRunnable(4);

    /**
     * Synchronized on the class, like startLocating and updateState. Off the main looper it only
     * posts a StateRunnable to the main looper and returns, leaving state unchanged for now.
     */
    public static synchronized void cancelLocating() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new StateRunnable(6));
            return;
        }

        /**
         * 中断当前定位流程：
         * 只能在主线程调用，所以若当前不在主线程，先切换回主线程后继续执行。
         */
        updateState(0);
        if (finder != null) {
            finder.stopLocked();
            finder = null;
        }
        releaseTask();
    }

    public static synchronized void updateState(int nextState) {
        // 状态 >= 3 时，2 秒后执行 refreshRunnable
        state.setValue(nextState);
        // Removing first keeps at most one refresh pending. For example, updateState(3) followed
        // within 2 s by updateState(1) cancels the refresh, while a second updateState(4) restarts
        // the 2 s wait.
        handler.removeCallbacks(refreshRunnable);
        if (nextState >= 3) {
            handler.postDelayed(refreshRunnable, 2000L);
        }
    }

    public static synchronized void startLocating() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new StateRunnable(5));
            return;
        }

        /**
         * 启动定位流程：
         * 只能在主线程触发，其它线程自动切回并重新执行。
         * 若已在定位中（状态 1 或 2）则直接返回。
         */
        Integer currentValue = state.getValue();
        // A LiveData value that was never set reads as null and is treated as state 0, so the
        // first call proceeds.
        int currentState = currentValue == null ? 0 : currentValue.intValue();
        if (currentState == 1 || currentState == 2) {
            return;
        }
        updateState(1);
        finder = new LocationFinder();
        finder.listener = new StatisticsHost(7);
        finder.start();
    }

    /**
     * Not synchronized. With no pending load it sets cancelled to true, which makes run return at
     * its next check and turns the posted FinderTimeoutTask into a no-op. With a pending load, the
     * flag takes the return value of pendingResult.cancel().
     */
    public static void releaseTask() {
        if (geocodeTask != null) {
            if (geocodeTask.pendingResult != null) {
                geocodeTask.cancelled = geocodeTask.pendingResult.cancel();
            } else {
                geocodeTask.cancelled = true;
            }
            geocodeTask = null;
        }
    }

    /**
     * Returns true when the name, ignoring whitespace, has a run of consecutive characters that
     * are not digits (ASCII or Arabic-Indic), the marks , . ' " -, or whitespace. The run must be
     * at least 2 long, or 4 when allowLong is set or the name contains 丁目 or 道路. Null or empty
     * names return false. For example, "Main St" becomes "MainSt" and returns true at "Ma"; "1丁目"
     * switches to the limit of 4 and its run of 2 fails.
     */
    public static boolean isValidPlaceName(String name, boolean allowLong) {
        if (!TextUtils.isEmpty(name)) {
            // \\s in a Java regex matches only ASCII whitespace by default, so the
            // Character.isWhitespace check below still treats other spaces as breaks.
            String nameWithoutWhitespace = name.replaceAll("\\s", "");
            if (nameWithoutWhitespace.contains("丁目")) {
                allowLong = true;
            }
            if (nameWithoutWhitespace.contains("道路")) {
                allowLong = true;
            }
            int nonNumericCharCount = 0;
            int i = 0;
            while (true) {
                boolean isNonNumeric = true;
                if (i >= nameWithoutWhitespace.length()) {
                    break;
                }
                char c = nameWithoutWhitespace.charAt(i);
                if (!Character.isDigit(c)) {
                    // 阿拉伯-印度数字也按数字处理
                    int j = 0;
                    while (true) {
                        if (j >= 10) {
                            break;
                        } else if ("٠١٢٣٤٥٦٧٨٩".charAt(j) == c) {
                            isNonNumeric = false;
                            break;
                        } else {
                            j++;
                        }
                    }
                    if (isNonNumeric) {
                        int k = 0;
                        while (true) {
                            if (k >= 5) {
                                break;
                            } else if (",.'\"-".charAt(k) == c) {
                                isNonNumeric = false;
                                break;
                            } else {
                                k++;
                            }
                        }
                        if (isNonNumeric && !Character.isWhitespace(c)) {
                            nonNumericCharCount++;
                            if (nonNumericCharCount >= (allowLong ? 4 : 2)) {
                                return true;
                            }
                            i++;
                            continue;
                        }
                    }
                }
                // 数字、标点、空白会打断连续计数
                nonNumericCharCount = 0;
                i++;
            }
        }
        return false;
    }

    public static CityInfo toCityInfo(Address address, String type, Location location) {
        // Missing fields become empty strings rather than null. name falls back from locality to
        // subAdminArea, and key holds the name the caller chose for this entry.
        CityInfo cityInfo = new CityInfo();
        cityInfo.key = type;
        cityInfo.latitude = location.getLatitude();
        cityInfo.longitude = location.getLongitude();
        String city = address.getLocality(); // 城市
        if (TextUtils.isEmpty(city)) {
            city = address.getSubAdminArea();
            if (TextUtils.isEmpty(city)) {
                city = "";
            }
        }
        cityInfo.name = city;
        String region = address.getAdminArea(); // 一级行政区：省
        cityInfo.adminName = TextUtils.isEmpty(region) ? "" : region;
        String countryName = address.getCountryName(); // 国家名
        cityInfo.countryName = TextUtils.isEmpty(countryName) ? "" : countryName;
        String CountryCode = address.getCountryCode(); // 国家代码
        cityInfo.countryId = TextUtils.isEmpty(CountryCode) ? "" : CountryCode;
        return cityInfo;
    }
}
