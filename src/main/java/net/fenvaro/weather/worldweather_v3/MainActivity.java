/*
 * Its page list is built from SystemUtil.citys, a static list it shares with the city manager, and
 * from the PreferenceVal settings. Every page change stores the position and city id and
 * broadcasts NOTIFY_CHANGE. WeatherService's UPDATE_WHEN_OPEN broadcast, a return from the city
 * manager, a title tap or a restart rebuilds the pages through showCitys. The activity starts and
 * binds the service and registers the receiver in onCreate, then unbinds and unregisters in
 * onDestroy.
 */
package net.fenvaro.weather.worldweather_v3;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.fenvaro.weather.worldweather_v3.db.CityDao;
import net.fenvaro.weather.worldweather_v3.fragment.FragmentFractory;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;
import net.fenvaro.weather.worldweather_v3.view.CooViewPager;

/**
 * worldweather_v3's main screen, opened by its widgets and its weather notification: one
 * WeatherFragment page per saved city, whose content FragmentFractory picks by the stored weather
 * type (the title switches it), and the ways to the city manager and the settings. It starts
 * WeatherService and, with "update on start" set, has it update the weather; the pages are built
 * again when the service reports the update. The page shown is stored as the city that the widgets
 * and the notification show.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The application context, set in every onCreate, so static users do not hold on to the
     * activity. It is null until the first onCreate.
     */
    public static Context appContext;

    private CooViewPager mPager;
    private WeatherAdapter mAdapter;
    private TextView mTitle;

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Read at every connection, so a service rebind also triggers an update when the
            // setting is on.
            if (PreferenceVal.isUpdateOnStartup()) {
                // The cast works only when the IBinder is the service's own Stub object, which
                // holds when the service runs in this process. Otherwise it throws
                // ClassCastException.
                try {
                    ((IWeatherService) service).updateWeather();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the pages but keeps the page the user is on.
            showCitys(mPager.getCurrentItem());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before PreferenceVal.init and the other calls below that use it.
        appContext = getApplicationContext();
        PreferenceVal.init(appContext);
        setContentView(R.layout.weather_main);
        SystemUtil.initStatusBar(this);

        // Loads the stored weather type before showCitys reads the title from FragmentFractory.
        FragmentFractory.initFragmentType(this);
        mTitle = (TextView) findViewById(R.id.weatherType);
        mTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // five days, ten days, hours, then five days again
                PreferenceVal.saveFragmentType(FragmentFractory.CURRENT_WEATHER_TYPE % 3 + 1);
                // type % 3 + 1 always gives 1, 2 or 3: 1 becomes 2, 2 becomes 3, and 3 wraps to 1.
                // initFragmentType then reads the new value back before the pages are rebuilt.
                FragmentFractory.initFragmentType(MainActivity.this);
                showCitys(mPager.getCurrentItem());
            }
        });
        findViewById(R.id.cityBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request 101 is the code that onActivityResult checks.
                startActivityForResult(new Intent(MainActivity.this, CityManagerActivity.class), 101);
            }
        });
        findViewById(R.id.settingBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });

        mPager = (CooViewPager) findViewById(R.id.weatherPager);
        // Starts with no pages; showCitys fills it in.
        mAdapter = new WeatherAdapter(getSupportFragmentManager(), null);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Each page change stores the position and city id and notifies, so the widgets
                // and the notification follow the swipe.
                saveCurrentCity(position);
            }
        });

        // The database is read only when the static list is missing or empty. A list filled
        // earlier, for example by the city manager, is used as it is.
        if (SystemUtil.citys == null || SystemUtil.citys.size() <= 0) {
            SystemUtil.citys = CityDao.getInstance(appContext).queryCity();
        }
        // Reopens the page stored the last time, and falls back to the first when that page no
        // longer exists.
        showCitys(PreferenceVal.getCurFragmentPos());

        // Registered before the service is started and asked to update, so an update broadcast
        // sent after this point is received.
        registerReceiver(updateReceiver, new IntentFilter(WeatherService.UPDATE_WHEN_OPEN));
        Intent service = new Intent(this, WeatherService.class);
        // Starting the service as well as binding it keeps it running after the activity unbinds.
        // Binding is what delivers onServiceConnected.
        startService(service);
        bindService(service, connection, Context.BIND_AUTO_CREATE);
    }

    /** One page per city of SystemUtil.citys; position past the end shows the first. */
    private void showCitys(int position) {
        mTitle.setText(FragmentFractory.getTitle(this));
        List<WeatherFragment> fragments = new ArrayList<>();
        // A new fragment list is built on every call, one fragment for each city index and name.
        for (int i = 0; i < SystemUtil.citys.size(); i++) {
            fragments.add(WeatherFragment.get(i, SystemUtil.citys.get(i).getCityName()));
        }
        mAdapter.setData(fragments);
        mAdapter.notifyDataSetChanged();
        // Example: with 3 cities and a stored position of 5, the first page is shown. With no
        // cities, nothing is saved, because saveCurrentCity would read past the empty list.
        if (position >= fragments.size()) {
            position = 0;
        }
        mPager.setCurrentItem(position, false);
        if (fragments.size() > 0) {
            saveCurrentCity(position);
        }
    }

    private void saveCurrentCity(int position) {
        PreferenceVal.saveCurFragmentPos(position);
        // position must be within SystemUtil.citys, otherwise get throws.
        PreferenceVal.saveCurCityID(SystemUtil.citys.get(position).getId());
        // Broadcast under WeatherService.NOTIFY_CHANGE after both values are stored, so whoever
        // receives it reads the new city.
        sendBroadcast(new Intent(WeatherService.NOTIFY_CHANGE));
    }

    /** The city manager publishes its list to SystemUtil.citys; a tapped city comes back as "currentPosition". */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. A null intent, as after the back key, keeps the current
        // page, and the list is always rebuilt from SystemUtil.citys.
        if (requestCode == 101) {
            showCitys(data != null ? data.getIntExtra("currentPosition", 0) : mPager.getCurrentItem());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // units and formats may have changed in the settings
        showCitys(mPager.getCurrentItem());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bind and registration in onCreate. The service keeps running because it
        // was also started.
        unbindService(connection);
        unregisterReceiver(updateReceiver);
    }
}
