/*
 * Runs a search-and-pick flow across the UI thread and worker tasks from ThreadExecutorUtil. The
 * keyboard action runs the blocking geocoder search on a worker. showCitys then swaps the results
 * into the shared citys list on the UI thread, and the adapter shows them. Tapping a row hands
 * that entity to a SaveCity task, which downloads its days, writes city, days and hours through
 * the DAOs, then returns the city and finishes on the UI thread. citys is changed only on the UI
 * thread.
 */
package net.fenvaro.weather.worldweather_v3;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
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

import net.fenvaro.weather.worldweather_v3.db.CityDao;
import net.fenvaro.weather.worldweather_v3.db.DayWeatherDao;
import net.fenvaro.weather.worldweather_v3.db.HourWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.CityEntity;
import net.fenvaro.weather.worldweather_v3.entity.DayWeather;
import net.fenvaro.weather.worldweather_v3.http.HttpApiFactory;
import net.fenvaro.weather.worldweather_v3.util.ThreadExecutorUtil;

/**
 * The add-city screen that CityManagerActivity starts for a result (request 101). The name typed
 * in the box is looked up with the device's geocoder, as the manager looks up a located fix, and
 * the places found are listed through AddCityAdapter. The one tapped is stored with its days like
 * a located city and goes back as "newCity" in the "bundle" extra, with result code 101.
 */
public class LocationActivity extends AppCompatActivity {

    /**
     * Cleared and refilled in showCitys and read by position in the item click, both on the UI
     * thread.
     */
    private final List<CityEntity> citys = new ArrayList<>();
    private AddCityAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcity);

        RecyclerView list = (RecyclerView) findViewById(R.id.addCityList);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddCityAdapter();
        mAdapter.setData(citys);
        mAdapter.setOnItemClickListener(new AddCityAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // NO_POSITION (-1) arrives for a row that no longer has an adapter position, and
                // reading the list with it would throw.
                if (position != RecyclerView.NO_POSITION) {
                    // SaveCity receives the entity object itself and fills in its id, update time
                    // and day on the worker thread.
                    ThreadExecutorUtil.getInstance().execute(new SaveCity(citys.get(position)));
                }
            }
        });
        list.setAdapter(mAdapter);

        ((TextView) findViewById(R.id.searchEdit)).setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is trimmed, so "  Paris " is searched as "Paris".
                final String name = v.getText().toString().trim();
                // Each keyboard action starts a new lookup, and its results replace whatever is
                // listed when they arrive.
                ThreadExecutorUtil.getInstance().execute(new Runnable() {

                    @Override
                    public void run() {
                        showCitys(search(name));
                    }
                });
                // Returning true consumes the action for every actionId, so the keyboard's default
                // handling of it does not run.
                return true;
            }
        });

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Runs on a worker thread: the geocoder lookup blocks. Places without a locality are left out. */
    private List<CityEntity> search(String name) {
        List<CityEntity> found = new ArrayList<>();
        try {
            // Asks for at most 10 matches, with names in the US locale.
            List<Address> addresses = new Geocoder(this, Locale.US).getFromLocationName(name, 10);
            if (addresses != null) {
                for (Address address : addresses) {
                    // Results without a locality, such as a whole region or country, are not
                    // offered as cities. Admin area and country may still be null and are stored
                    // as they come.
                    if (address.getLocality() != null) {
                        CityEntity city = new CityEntity();
                        // Coordinates are kept as text, for example 48.8566 becomes "48.8566".
                        city.setCityLatitude(String.valueOf(address.getLatitude()));
                        city.setCityLongitude(String.valueOf(address.getLongitude()));
                        city.setCityName(address.getLocality());
                        city.setRegionName(address.getAdminArea());
                        city.setCountryName(address.getCountryName());
                        found.add(city);
                    }
                }
            }
        } catch (IOException e) {
            // A failed lookup leaves the list empty, which then shows the location_fail toast.
            e.printStackTrace();
        }
        return found;
    }

    private void showCitys(final List<CityEntity> found) {
        // The list and the adapter are touched only on the UI thread, because search runs on a
        // worker.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                citys.clear();
                citys.addAll(found);
                mAdapter.notifyDataSetChanged();
                if (found.isEmpty()) {
                    Toast.makeText(getApplicationContext(), R.string.location_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Downloads the chosen city's days and stores the city, its days and today's hours, as the manager does for a located city. */
    private class SaveCity implements Runnable {
        private final CityEntity city;

        SaveCity(CityEntity city) {
            this.city = city;
        }

        @Override
        public void run() {
            // A blocking network call on the worker thread. A null or empty list means nothing is
            // saved.
            List<DayWeather> weathers = HttpApiFactory.createHttp(getApplicationContext())
                    .loaddAllForData(city.getCityLatitude(), city.getCityLongitude());
            int cityID = 0;
            if (weathers != null && weathers.size() > 0) {
                // Stamps the city with the current time on a 12-hour clock with an AM/PM marker,
                // right before it is saved.
                city.setLastUpdateInfo(new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US).format(new Date()));
                // The returned id must be above 0. A value of 0 or below is treated as a failed
                // save.
                cityID = CityDao.getInstance(getApplicationContext()).saveCity(city);
            }
            // Covers both a failed download (cityID stays 0) and a failed save. The screen stays
            // open after the update_fail toast, so the user can pick again.
            if (cityID <= 0) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), R.string.update_fail, Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            // The id is set on the entity so that the city returned to the caller can be found in
            // the database.
            city.setId(cityID);
            DayWeatherDao dayDao = DayWeatherDao.getInstance(getApplicationContext());
            // Parses each day's date text in the form yyyy-MM-dd to work out its weekday.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            for (int i = 0; i < weathers.size(); i++) {
                DayWeather day = weathers.get(i);
                day.setCityID(cityID);
                try {
                    cal.setTime(dateFormat.parse(day.getDate()));
                    // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so week runs from 0 to 6.
                    // For example, a Wednesday (4) is stored as 3. If parsing fails, week is left
                    // unchanged.
                    day.setWeek(cal.get(Calendar.DAY_OF_WEEK) - 1);
                } catch (ParseException e) {
                }
                int dayID = dayDao.saveDayWeather(day);
                // Only the first day of the list gets its hours saved and is attached to the city,
                // using the id it was saved under.
                if (i == 0) {
                    new HourWeatherDao(getApplicationContext()).saveHourWeather(cityID, dayID, day.getHoursWeather());
                    day.setId(dayID);
                    city.setDayWeather(day);
                }
            }
            final Bundle bundle = new Bundle();
            // putSerializable needs CityEntity to be Serializable, and MainActivity... the caller
            // reads it under the key "newCity" from the "bundle" extra.
            bundle.putSerializable("newCity", city);
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // setResult must come before finish so the result reaches the calling
                    // activity.
                    setResult(101, new Intent().putExtra("bundle", bundle));
                    finish();
                }
            });
        }
    }
}
