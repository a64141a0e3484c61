/*
 * Shows the app's settings screen. The activity applies the day or night theme and hosts a
 * preference fragment backed by the preferences file named in sharedPreferences. The fragment
 * keeps each list's summary equal to its chosen label and reacts to changes. A new update interval
 * restarts UpdateWeatherService through the static context the activity stores, and toggling the
 * notification setting sends an open or close broadcast. The service reads the same file, so both
 * must use this one name.
 */
package net.fenvaro.weather.worldweather_v3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;

public class SettingActivity extends AppCompatActivity {

    /**
     * Name of the preferences file shared by the settings screen and UpdateWeatherService;
     * changing it here changes where both read and write.
     */
    public static final String sharedPreferences = "weather_settings";
    /**
     * Set in onCreate and read by SettingFragment to start the update service; it holds the most
     * recently created settings activity.
     */
    public static  Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //主题设置
        boolean pickerTheme = PreferenceVal.isNight();
        // The theme is chosen before setContentView, since a theme set after inflation does not
        // restyle views already created.
        if (pickerTheme) {
            setTheme(R.style.nightTheme);
        } else {
            setTheme(R.style.dayTheme);
        }
        setContentView(R.layout.setting);
        context = this;
        SystemUtil.initStatusBar(this);
        // replace rather than add leaves exactly one settings fragment in R.id.content, removing
        // whatever the container held before.
        getFragmentManager().beginTransaction().replace(R.id.content, new SettingFragment()).commit();

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Below API 19 the status bar placeholder view is taken out of the layout with GONE.
        if (Build.VERSION.SDK_INT < 19)
            findViewById(R.id.statusBar).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Preference screen that mirrors each list choice into its summary and reacts to changes
     * through the shared-preferences listener it registers on itself.
     */
    public static class SettingFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        private ListPreference update_interval;
        private ListPreference tempUnit;
        private ListPreference windSpeedUnit;
        private ListPreference pressureUnit;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Must come before addPreferencesFromResource so the XML preferences read and write
            // the weather_settings file rather than the default one.
            getPreferenceManager().setSharedPreferencesName(sharedPreferences);
            addPreferencesFromResource(R.xml.setting_preference);

            // Each key has to name a ListPreference in setting_preference; the cast fails if the
            // XML declares another preference type under that key.
            update_interval = (ListPreference) findPreference("update_interval");
            tempUnit = (ListPreference) findPreference("tempUnit");
            windSpeedUnit = (ListPreference) findPreference("windSpeedUnit");
            pressureUnit = (ListPreference) findPreference("pressureUnit");
            //注册监听
            getPreferenceManager().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);

            PackageManager manager = getActivity().getPackageManager();
            //设置版本号
            try {
                // If the package lookup throws NameNotFoundException, the about_version summary
                // keeps whatever the XML gives it.
                PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
                String appVersionName = info.versionName;
                Preference versionPerference = findPreference("about_version");
                versionPerference.setSummary("Version:" + appVersionName);
            } catch (PackageManager.NameNotFoundException e) {
            }

            // Runs once after the lists are found, so the summaries show the current choices
            // before any change event arrives.
            initPreferenceVal();

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.setting_fragment,container,false);
            return v;
        }

        private void initPreferenceVal() {
            // getEntry gives the display label matching the stored value, so the summary shows
            // readable text rather than the raw stored number.
            update_interval.setSummary(update_interval.getEntry());
            tempUnit.setSummary(tempUnit.getEntry());
            windSpeedUnit.setSummary(windSpeedUnit.getEntry());
            pressureUnit.setSummary(pressureUnit.getEntry());
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            String entry;
            // Only the keys handled here update the screen; any other changed key is ignored.
            if (key.equals("update_interval")) {
                entry = String.valueOf(update_interval.getEntry());
                update_interval.setSummary(entry);
                // Restarting the service makes onStartCommand re-read the interval and reset or
                // cancel its alarm; this is skipped while no activity has been stored.
                if(SettingActivity.context != null)
                    SettingActivity.context.startService(new Intent(SettingActivity.context,UpdateWeatherService.class));
            }
            else if (key.equals("tempUnit")) {
                entry = String.valueOf(tempUnit.getEntry());
                tempUnit.setSummary(entry);
            }
            else if (key.equals("windSpeedUnit")) {
                entry = String.valueOf(windSpeedUnit.getEntry());
                windSpeedUnit.setSummary(entry);
            }
            else if (key.equals("pressureUnit")) {
                entry = String.valueOf(pressureUnit.getEntry());
                pressureUnit.setSummary(entry);
            }else if (key.equals("is_show_notify")) {
                    // The new setting is read back through PreferenceVal and announced by
                    // broadcast to whatever shows the notification.
                    if (PreferenceVal.isShowNotify()) {
                        getActivity().sendBroadcast(new Intent("V4_OPEN_NOTIFY_ACTION"));
                    } else {
                        getActivity().sendBroadcast(new Intent("V4_CLOSE_NOTIFY_ACTION"));
                    }
            }
        }
    }
}
