/*
 * Fetches air-quality data over HTTP for the screens in two ways: map stations on the network
 * executor, pushed through a LiveData, and city feeds synchronously, preferring a stored copy
 * under an hour old. Both requests go through fetch, which prefixes AqiSettings.getServerHost()
 * and parses the JSON with one shared Gson. City feeds open the database from the context attached
 * to AqiSettings; without one getLocationFeed returns null.
 */
package com.fenvaro.air.repository;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.aqi.core.util.AppExecutors;

import com.fenvaro.air.bean.CityFeed;
import com.fenvaro.air.bean.MapBounds;
import com.fenvaro.air.db.AqiDataBase;
import com.fenvaro.air.db.entity.AirElement;
import com.fenvaro.air.db.entity.LocationFeed;
import com.fenvaro.air.utils.AqiSettings;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

/**
 * Air-quality data of the AQI screens: the stations inside the visible map rectangle, and each
 * city's current feed with its daily forecast, fetched from the server named by AqiSettings and
 * kept in AqiDataBase.
 */
public class LocationRepository {
    private static final String TAG = "LocationRepository";
    /** A stored feed younger than this is used without asking the server again. */
    private static final long FEED_MAX_AGE = 60 * 60 * 1000L;

    private static LocationRepository instance;

    /**
     * Written only with postValue from the network thread, so observers get the latest rectangle's
     * stations; a failed or empty answer leaves the previous value in place.
     */
    private final MutableLiveData<MapBounds> mapBounds = new MutableLiveData<>();
    private final Gson gson = new Gson();

    public static synchronized LocationRepository getInstance() {
        if (instance == null) {
            instance = new LocationRepository();
        }
        return instance;
    }

    public LiveData<MapBounds> getMapBounds() {
        return mapBounds;
    }

    /**
     * Asks for the stations inside "lat1,lng1,lat2,lng2" in the background and posts the answer
     * to getMapBounds(). A null rectangle (no camera position yet) asks nothing.
     */
    public void updateLatLng(final String latLng) {
        if (latLng == null) {
            return;
        }
        AppExecutors.getInstance().networkIO().execute(() -> {
            try {
                // URLEncoder turns the commas of "lat1,lng1,lat2,lng2" into %2C. The IOException
                // caught below also covers JSON errors, which fetch rewraps.
                MapBounds bounds = fetch("/map/bounds/?latlng=" + URLEncoder.encode(latLng, "UTF-8"), MapBounds.class);
                if (bounds != null && bounds.getData() != null) {
                    mapBounds.postValue(bounds);
                }
            } catch (IOException e) {
                Log.w(TAG, "map bounds: " + e);
            }
        });
    }

    /**
     * The feed of a city, from the database while it is fresh, else from the server, stored
     * together with its daily elements. Returns the stored feed when the server fails, and null
     * when there is none. Blocks: call it off the main thread.
     */
    public LocationFeed getLocationFeed(int cityId, String name, double lat, double lng) {
        Context context = AqiSettings.getContext();
        if (context == null) {
            return null;
        }
        AqiDataBase db = AqiDataBase.getInstance(context);
        LocationFeed stored = db.getLocationFeedDao().getLocationFeed(cityId);
        long now = System.currentTimeMillis();
        // Freshness example: a feed stored 59 minutes ago is returned as is, and one stored 61
        // minutes ago is fetched again.
        if (stored != null && now - stored.getLastUpdateTime() < FEED_MAX_AGE) {
            return stored;
        }
        CityFeed cityFeed;
        try {
            // Locale.US keeps a decimal point whatever the device language; lat 48.8566 and lng
            // 2.3522 give "/feed/geo:48.856600;2.352200/".
            cityFeed = fetch(String.format(Locale.US, "/feed/geo:%.6f;%.6f/", lat, lng), CityFeed.class);
        } catch (IOException e) {
            Log.w(TAG, "feed of " + name + ": " + e);
            return stored;
        }
        // LocationFeed.create decides whether the answer is usable. When it yields null, the
        // stored feed is returned, which at this point is either older than an hour or null.
        LocationFeed feed = LocationFeed.create(cityFeed);
        if (feed == null) {
            return stored;
        }
        feed.setCityId(cityId);
        feed.setLastUpdateTime(now);
        db.getLocationFeedDao().insert(feed);
        List<AirElement> elements = AirElement.createData(feed, cityFeed);
        if (elements != null) {
            // The city's old daily rows are removed first so the new days replace them rather than
            // pile up beside them; when createData gives null, the old days stay.
            db.getDailyElementDao().deleteByCity(cityId);
            db.getDailyElementDao().insertAll(elements);
        }
        return feed;
    }

    /**
     * Opens one connection per call with 10-second connect and read timeouts. Any non-200 status,
     * and any RuntimeException from parsing, comes out as IOException, so callers handle one
     * exception type; finally disconnects in every case, including after a successful parse.
     */
    private <T> T fetch(String path, Class<T> type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AqiSettings.getServerHost() + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                return gson.fromJson(reader, type);
            }
        } catch (RuntimeException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }
}
