/*
 * Lets the user review, reorder, delete and add the cities the weather app shows, and locate the
 * device to add the current city or mark it as located. The list is built from the shared
 * SystemUtil.citys, with a nameless placeholder in front when no stored city is flagged as
 * located; tapping or removing that placeholder starts locating. Locating goes through a
 * permission check, a network location fix and reverse geocoding, then either marks a listed city
 * as located or fetches and stores forecasts for a new city on a background executor. Worker and
 * listener results come back through mHandler, which refreshes the list, dismisses the shared
 * progress dialog and shows a toast. On leaving, by back or by choosing a city, the named entries
 * are copied back into SystemUtil.citys in screen order.
 */
package net.fenvaro.weather.worldweather_v3;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.fenvaro.weather.worldweather_v3.CityAdapter.OnRemoveLinstener;
import net.fenvaro.weather.worldweather_v3.db.CityDao;
import net.fenvaro.weather.worldweather_v3.db.DayWeatherDao;
import net.fenvaro.weather.worldweather_v3.db.HourWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.CityEntity;
import net.fenvaro.weather.worldweather_v3.entity.DayWeather;
import net.fenvaro.weather.worldweather_v3.entity.HourWeather;
import net.fenvaro.weather.worldweather_v3.http.HttpApiFactory;
import net.fenvaro.weather.worldweather_v3.http.IHttpApi;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;
import net.fenvaro.weather.worldweather_v3.util.ThreadExecutorUtil;
import net.fenvaro.weather.worldweather_v3.view.DragSortController;
import net.fenvaro.weather.worldweather_v3.view.DragSortListView;
import net.fenvaro.weather.worldweather_v3.view.DragSortListView.DropListener;

public class CityManagerActivity extends AppCompatActivity implements
        OnRequestPermissionsResultCallback {

    private DragSortListView mCitys;
    private CityAdapter mAdapter;
    /**
     * Working list behind the adapter, in display order; it may hold one placeholder entry whose
     * name is null, and it counts toward the limit of 10 and the title counter.
     */
    private List<CityEntity> citys;
    // location we just found
    private CityEntity locateCity;

    /**
     * Non-null only while location updates are requested; the listener, the dialog's dismiss
     * listener and onDestroy test it before removing updates, then null it.
     */
    private LocationManager alm;
    /**
     * One progress dialog shared by the location and weather steps; it is first created in
     * toLocation, so toUpdateWeather depends on that having run.
     */
    private ProgressDialog processDia;

    /**
     * what codes that mHandler maps to a dialog dismissal and a toast; MSG_UPDATE_WEATHER_SUC also
     * refreshes the adapter.
     */
    private final int MSG_LOCATION_FAIL = 0x01;
    private final int MSG_LOCATION_SUC = 0x02;
    private final int MSG_UPDATE_WEATHER_SUC = 0x04;
    private final int MSG_UPDATE_WEATHER_FAIL = 0x05;

    /**
     * Built with the no-argument constructor in a field initializer, so it is bound to the thread
     * that creates the activity, the main thread; messages from the worker thread are handled
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOCATION_FAIL:
                    processDia.dismiss();
                    Toast.makeText(getApplicationContext(),
                            R.string.location_fail, Toast.LENGTH_SHORT)
                            .show();
                    break;
                case MSG_LOCATION_SUC:
                    processDia.dismiss();
                    Toast.makeText(getApplicationContext(),
                            R.string.location_suc, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_UPDATE_WEATHER_SUC:
                    mAdapter.notifyDataSetChanged();
                    processDia.dismiss();
                    Toast.makeText(getApplicationContext(),
                            R.string.update_suc, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_UPDATE_WEATHER_FAIL:
                    processDia.dismiss();
                    Toast.makeText(getApplicationContext(),
                            R.string.update_fail, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Index in citys of the entry whose tap or remove started locating; location and weather
     * results are written back to this index.
     */
    private int mSelectPosition = 0;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set theme
        if (PreferenceVal.isNight()) {
            setTheme(R.style.nightTheme);
        } else {
            setTheme(R.style.dayTheme);
        }

        setContentView(R.layout.citymanager);

        SystemUtil.initStatusBar(this);

        initView();
        initData();
    }

    @SuppressLint("InlinedApi")
    private void initView() {
        mCitys = (DragSortListView) findViewById(R.id.citys);

        findViewById(R.id.addBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The size includes the placeholder entry when present, so at most nine named
                // cities fit beside it.
                if (citys != null && citys.size() >= 10) {
                    Toast.makeText(getApplicationContext(),
                            R.string.max_city_number, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Request code 101 pairs with onActivityResult, which accepts only result code
                    // 101 carrying the new city.
                    startActivityForResult(new Intent(CityManagerActivity.this,
                            LocationActivity.class), 101);
                }
            }
        });

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.cityMgrTitle).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        // The status bar view is hidden when running below API level 19.
        if (Build.VERSION.SDK_INT < 19) {
            findViewById(R.id.statusBar).setVisibility(View.GONE);
        }
    }

    private void initData() {
        DragSortController controller = new DragSortController(mCitys);
        controller.setDragHandleId(R.id.dragBtn);
        controller.setClickRemoveId(R.id.cityDel);
        controller.setSortEnabled(true);
        controller.setDragInitMode(DragSortController.ON_DRAG);
        controller.setBackgroundColor(Color.parseColor("#ededed"));

        mCitys.setFloatViewManager(controller);
        mCitys.setOnTouchListener(controller);
        mCitys.setDragEnabled(true);
        mCitys.setDropListener(onDrop);
        mCitys.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A null name marks the placeholder, so tapping it starts locating; tapping a
                // named city publishes the list and returns its index with result code 101.
                if (citys.get(position).getCityName() == null) {
                    mSelectPosition = position;
                    locateCity();
                } else {
                    swapCitysData();
                    Intent intent = new Intent();
                    intent.putExtra("currentPosition", position);
                    setResult(101, intent);
                    finish();
                }
            }

        });

        // Collects whether any shared city is already flagged as located; if none is, a
        // placeholder with id 0, the located flag and no name is put at index 0, ahead of the
        // copied cities.
        if (SystemUtil.citys != null && SystemUtil.citys.size() >= 0) {
            citys = new ArrayList<>(SystemUtil.citys.size());
            boolean hasLocated = false;
            for (CityEntity city : SystemUtil.citys) {
                if (city.isLocated()) {
                    if (!hasLocated) {
                        hasLocated = true;
                    }
                }
            }
            if (!hasLocated) {
                CityEntity city = new CityEntity();
                city.setId(0);
                city.setIsLocated(true);
                city.setCityName(null);
                citys = new ArrayList<>(SystemUtil.citys.size() + 1);
                citys.add(city);
            } else {
                citys = new ArrayList<>(SystemUtil.citys.size());
            }

            citys.addAll(SystemUtil.citys);
        } else {

            // With no shared list at all, the screen starts with just the placeholder.
            citys = new ArrayList<>(1);
            CityEntity city = new CityEntity();
            city.setId(0);
            city.setIsLocated(true);
            city.setCityName(null);
            citys.add(city);
        }

        mAdapter = new CityAdapter(citys);
        mCitys.setAdapter(mAdapter);
        mAdapter.setOnRemoveListener(new OnRemoveLinstener() {

            @Override
            public void onRemove(int position) {
                // Removing the located entry re-runs locating instead of deleting it; every other
                // entry goes through a confirmation dialog.
                if (citys.get(position).isLocated()) {
                    mSelectPosition = position;
                    locateCity();
                } else {
                    removeCity(position);
                }
            }
        });

        notifyTitle();

        // When no cities were stored, locating starts on its own as soon as the screen opens.
        if ((SystemUtil.citys == null) || (SystemUtil.citys.size() <= 0)) {
            locateCity();
        }

    }

    /**
     * The title reads like "name (3/10)", counting every entry in citys, placeholder included.
     */
    private void notifyTitle() {
        TextView titleTxtView = (TextView) findViewById(R.id.cityMgrTitle);
        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(R.string.citymgr_title)).append(" (")
                .append(citys == null ? 0 : citys.size()).append("/10)");
        titleTxtView.setText(sb.toString());
    }

    /**
     * Both branches are also reached from onRequestPermissionsResult once the coarse location
     * permission is granted under request code 101.
     */
    private void locateCity() {
        if (ActivityCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission.ACCESS_COARSE_LOCATION},
                    101);
        } else {
            if (locateCity == null) {
                toLocation();
            } else {
                toUpdateWeather();
            }
        }

    }

    @SuppressLint("InlinedApi")
    private void toLocation() {
        // A network connection and an enabled network provider are required; if the provider is
        // off, the location settings screen is opened and nothing is requested.
        if (!SystemUtil.NetWorkIsConnect(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), R.string.open_gprs, Toast.LENGTH_SHORT).show();
        } else {
            alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!alm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                alm = null;
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                Toast.makeText(getApplicationContext(),
                        R.string.open_high_accuracy, Toast.LENGTH_SHORT)
                        .show();
            } else {
                // Updates are asked for with a 10 ms minimum interval and no minimum distance; the
                // listener removes them itself after the first fix, so this works as a one-shot
                // request.
                alm.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 10, 0f,
                        locationListener);

                // The progress dialog is created once and reused by later steps. Dismissing it,
                // including by the back key since it is cancelable, stops any location updates
                // still running; the listener is set on every request, since the weather step
                // replaces it.
                if (processDia == null) {
                    processDia = new ProgressDialog(this);
                    processDia.setCancelable(true);
                    processDia.setCanceledOnTouchOutside(false);
                }
                processDia
                        .setOnDismissListener(new OnDismissListener() {

                            @Override
                            public void onDismiss(
                                    DialogInterface dialog) {
                                if (alm != null) {
                                    alm.removeUpdates(locationListener);
                                    alm = null;
                                }
                            }
                        });
                processDia.setMessage(getResources().getString(
                        R.string.location_process_msg));
                processDia.show();
            }
        }
    }

    /**
     * Runs on the ThreadExecutorUtil pool, not the main thread; it reads locateCity, which the
     * location listener filled in, and reports back only through mHandler.
     */
    private Runnable updateWeather = new Runnable() {

        @Override
        public void run() {
            IHttpApi http = HttpApiFactory
                    .createHttp(getApplicationContext());
            // The day forecasts are looked up by the located city's latitude and longitude
            // strings; a null or empty result ends in MSG_UPDATE_WEATHER_FAIL.
            List<DayWeather> weathers = http.loaddAllForData(
                    locateCity.getCityLatitude(), locateCity
                            .getCityLongitude());

            if (weathers != null && weathers.size() > 0) {
                CityDao cityDao = CityDao
                        .getInstance(getApplicationContext());

                // hh with the a marker gives a 12-hour time with AM or PM, and Locale.US keeps
                // that marker in English.
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd hh:mm a", Locale.US);
                locateCity.setLastUpdateInfo(format.format(new Date()));
                int cityID = cityDao.saveCity(locateCity);
                // A city id of zero or less from saveCity counts as a failed save, and no
                // forecasts are stored.
                if (cityID <= 0) {
                    // save fail
                    mHandler.sendEmptyMessage(MSG_UPDATE_WEATHER_FAIL);
                } else {
                    DayWeatherDao dayDao = DayWeatherDao
                            .getInstance(getApplicationContext());
                    // Forecast dates are expected as yyyy-MM-dd; this parser uses the default
                    // locale.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "yyyy-MM-dd");
                    Calendar cal = Calendar.getInstance();
                    locateCity.setId(cityID);
                    for (int i = 0; i < weathers.size(); i++) {
                        DayWeather day = weathers.get(i);
                        day.setCityID(cityID);
                        try {
                            Date date = dateFormat.parse(day.getDate());
                            cal.setTime(date);
                            int week = cal.get(Calendar.DAY_OF_WEEK);
                            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the
                            // stored week is 0 to 6; for example, a Wednesday gives 4 and is saved
                            // as 3. A date that fails to parse keeps the day's previous week
                            // value.
                            week -= 1;
                            day.setWeek(week);
                        } catch (ParseException e) {
                        }
                        int dayID = dayDao.saveDayWeather(day);
                        // Only the first day has its hourly forecasts saved, under the new city
                        // and day ids, and it becomes the city's current day weather.
                        if (i == 0) {
                            HourWeatherDao hourDao = new HourWeatherDao(
                                    getApplicationContext());
                            List<HourWeather> hours = day
                                    .getHoursWeather();
                            hourDao.saveHourWeather(cityID, dayID, hours);
                            day.setId(dayID);
                            locateCity.setDayWeather(day);
                        }
                    }

                    // replace the placeholder entry, or append the located city, on the main
                    // thread and only while the screen still holds its list
                    final CityEntity located = locateCity;
                    // The list change is posted before the success message on the same handler, so
                    // it runs first and the adapter refresh from MSG_UPDATE_WEATHER_SUC already
                    // sees the new entry.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (citys == null) {
                                return;
                            }
                            if (citys.get(mSelectPosition).getCityName() == null) {
                                citys.set(mSelectPosition, located);
                            } else {
                                citys.add(located);
                            }
                        }
                    });
                    locateCity = null;

                    mHandler.sendEmptyMessage(MSG_UPDATE_WEATHER_SUC);
                }

                weathers.clear();
            } else {
                mHandler.sendEmptyMessage(MSG_UPDATE_WEATHER_FAIL);
            }

        }
    };

    /**
     * Swaps the dialog's dismiss listener for an empty one, because no location updates remain at
     * this step; dismissing the dialog does not stop the fetch that has already been submitted.
     */
    private void toUpdateWeather() {
        if (!SystemUtil.NetWorkIsConnect(getApplicationContext())) {
            // processDia must already exist here, because locateCity becomes non-null only after
            // toLocation has created the dialog.
            processDia.dismiss();
            Toast.makeText(getApplicationContext(), R.string.open_gprs, Toast.LENGTH_SHORT).show();
        } else {
            processDia.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            processDia.setMessage(getResources().getString(
                    R.string.update_weather_process));
            processDia.show();
            ThreadExecutorUtil.getInstance().execute(updateWeather);
        }
    }

    /**
     * Confirms with the user first; only the positive button deletes anything.
     */
    private void removeCity(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                R.style.dialog);
        dialog.setTitle(R.string.dialog_tip);
        dialog.setMessage(R.string.dialog_remove_msg);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCityData(position);
            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * This local dialog hides the shared processDia field; it is shown and dismissed within this
     * one call.
     */
    private void deleteCityData(final int position) {
        ProgressDialog processDia = new ProgressDialog(this);
        processDia.setCanceledOnTouchOutside(false);
        processDia.show();
        // Hourly rows, then daily rows, then the city row are deleted by the city id, and only
        // then is the entry taken out of the list, so the id is read while the position still
        // points at it.
        int cityID = citys.get(position).getId();
        HourWeatherDao hourDao = new HourWeatherDao(getApplicationContext());
        hourDao.deleteHourWeather(cityID);

        DayWeatherDao dayDao = DayWeatherDao
                .getInstance(getApplicationContext());
        dayDao.deleteDayWeaByCity(cityID);

        CityDao cityDao = CityDao.getInstance(getApplicationContext());
        cityDao.deleteCity(cityID);

        citys.remove(position);

        mAdapter.notifyDataSetChanged();
        notifyTitle();
        processDia.dismiss();
        Toast.makeText(getApplicationContext(), R.string.delete_suc, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Rewrites the shared list in place with this screen's named entries in display order, so the
     * placeholder is never published; an existing shared list is cleared rather than replaced.
     */
    private void swapCitysData() {
        if (SystemUtil.citys != null) {
            SystemUtil.citys.clear();
        } else {
            SystemUtil.citys = new ArrayList<>();
        }

        if (citys != null && citys.size() >= 0) {
            for (CityEntity city : citys) {
                if (city.getCityName() != null) {
                    SystemUtil.citys.add(city);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 101) {
            // Check if the location permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (locateCity == null) {
                    toLocation();
                } else {
                    toUpdateWeather();
                }
            } else {
                Toast.makeText(getApplicationContext(), R.string.deny_permission, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == 101) {
                // LocationActivity returns the chosen city as the serializable newCity inside the
                // bundle extra; it is appended at the end of the list.
                if (data != null && data.getBundleExtra("bundle") != null) {
                    CityEntity city = (CityEntity) data.getBundleExtra("bundle")
                            .getSerializable("newCity");
                    citys.add(city);

                    mAdapter.notifyDataSetChanged();
                    notifyTitle();
                }
            }
        }
    }

    /**
     * Moves one entry from one index to another; for example, with [A, B, C], drop(0, 2) removes A
     * to leave [B, C] and then inserts it at 2, giving [B, C, A].
     */
    private DropListener onDrop = new DropListener() {
        @Override
        public void drop(int from, int to) {
            CityEntity city = citys.remove(from);
            citys.add(to, city);
            mAdapter.notifyDataSetChanged();
        }
    };

    private LocationListener locationListener = new LocationListener() {

        // A null fix, an empty geocoder result or an IOException all end in MSG_LOCATION_FAIL.
        public void onLocationChanged(Location location) {
            if (location != null) {
                // Updates stop on the first usable fix, so only one location is ever handled per
                // request.
                if (alm != null) {
                    alm.removeUpdates(locationListener);
                }
                alm = null;

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();

                // Reverse geocoding asks for a single address in Locale.US; the city is matched
                // and named by its locality.
                Geocoder ge = new Geocoder(CityManagerActivity.this, Locale.US);

                try {
                    List<Address> list = ge.getFromLocation(latitude,
                            longitude, 1);
                    if (list != null && list.size() > 0) {
                        Address address = list.get(0);
                        if (citys == null || citys.size() >= mSelectPosition
                                || citys.get(mSelectPosition) == null
                                || !address.getLocality().equals(citys.get(mSelectPosition).getCityName())) {
                            boolean isCityExist = false;

                            int p = 0;
                            if (citys != null && citys.size() > 0) {
                                String locality = address.getLocality();
                                // A null locality becomes an empty string so that equals is never
                                // called on null during the search below.
                                if (locality == null) {
                                    locality = "";
                                }
                                for (int i = 0; i < citys.size(); i++) {
                                    if (locality != null && locality.equals(citys.get(i).getCityName())) {
                                        isCityExist = true;
                                        p = i;
                                        break;
                                    }
                                }
                            }

                            // When the locality is already in the list at p, the located flag
                            // moves to that entry and is saved. Its id is read before the
                            // placeholder is removed, because removal shifts later indices; for
                            // example, with the placeholder at 0 and the match at 3, the match
                            // would move to 2.
                            if (isCityExist) {
                                citys.get(mSelectPosition).setIsLocated(false);
                                citys.get(p).setIsLocated(true);
                                CityDao dao = CityDao.getInstance(getApplicationContext());
                                dao.setCityLocation(citys.get(p).getId(), true);

                                if (citys.get(mSelectPosition).getCityName() == null) {
                                    citys.remove(mSelectPosition);
                                } else {
                                    // When the selected entry is a different named city, its
                                    // located flag is cleared in storage as well.
                                    if (mSelectPosition != p) {
                                        dao.setCityLocation(citys.get(mSelectPosition).getId(),
                                                false);
                                    }
                                }
                                notifyTitle();
                                // The existing-city branch reuses the weather-success message only
                                // to refresh the adapter, dismiss the dialog and show a toast; no
                                // weather is fetched.
                                mHandler.sendEmptyMessage(MSG_UPDATE_WEATHER_SUC);
                            } else {
                                // A new city is built from the fix and the address, with
                                // coordinates stored as strings, and its id is left unset until
                                // the worker saves it and assigns one.
                                locateCity = new CityEntity();
                                locateCity.setCityLatitude(String.valueOf(latitude));
                                locateCity.setCityLongitude(String.valueOf(longitude));
                                locateCity.setCityName(address.getLocality());
                                locateCity.setRegionName(address.getAdminArea());
                                locateCity.setCountryName(address.getCountryName());
                                locateCity.setIsLocated(true);

                                toUpdateWeather();
                            }
                        } else {
                            // This branch changes no data and only reports a successful location.
                            mHandler.sendEmptyMessage(MSG_LOCATION_SUC);
                        }
                    } else {
                        mHandler.sendEmptyMessage(MSG_LOCATION_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(MSG_LOCATION_FAIL);
                }
            } else {
                mHandler.sendEmptyMessage(MSG_LOCATION_FAIL);
            }
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed so the shared list is synced and the result code
        // is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // The shared list is synced before finishing; result code 101 carries no intent data here,
        // unlike a tap on a city, which also sends currentPosition.
        swapCitysData();

        setResult(101);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops any location updates still pending when the screen goes away.
        if (alm != null) {
            alm.removeUpdates(locationListener);
            alm = null;
        }

        if (citys != null && citys.size() >= 0) {
            // Setting citys to null makes any list update still posted by the weather worker
            // return without doing anything.
            citys.clear();
            citys = null;
        }
    }

}
