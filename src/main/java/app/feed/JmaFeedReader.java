/*
 * Parses the whole stream as JSON with Gson and turns each element of the top-level data array
 * into a point. A root that is not an object, or has no data array, gives an empty list. Any Gson
 * or cast failure, such as a station without lat, is rethrown as IOException, so callers handle a
 * single exception type. The stream is never closed here, so the caller still owns it.
 */
package app.feed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import aqi.AirQualityPoint;

/**
 * Reads the station list of the air quality map-bounds feed
 * ({"status":"ok","data":[{"lat":..,"lon":..,"aqi":"42","station":{"name":..}}]}); a station
 * whose aqi is not a number gets -1.
 */
public final class JmaFeedReader {
    private JmaFeedReader() {
    }

    public static ArrayList<AirQualityPoint> read(InputStream inputStream) throws IOException {
        ArrayList<AirQualityPoint> points = new ArrayList<>();
        try {
            JsonElement root = JsonParser.parseReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            if (!root.isJsonObject() || !root.getAsJsonObject().has("data") || !root.getAsJsonObject().get("data").isJsonArray()) {
                return points;
            }
            JsonArray data = root.getAsJsonObject().getAsJsonArray("data");
            for (JsonElement element : data) {
                JsonObject station = element.getAsJsonObject();
                AirQualityPoint point = new AirQualityPoint();
                point.latitude = station.get("lat").getAsDouble();
                point.longitude = station.get("lon").getAsDouble();
                try {
                    // aqi arrives as a string such as "42". Anything that fails to parse,
                    // including a missing key, becomes -1, so one bad reading does not drop the
                    // station or the whole list.
                    point.value = Double.parseDouble(station.get("aqi").getAsString());
                } catch (RuntimeException notANumber) {
                    point.value = -1;
                }
                // The name is optional; without it, description keeps whatever a new
                // AirQualityPoint starts with.
                if (station.has("station") && station.get("station").isJsonObject() && station.getAsJsonObject("station").has("name")) {
                    point.description = station.getAsJsonObject("station").get("name").getAsString();
                }
                points.add(point);
            }
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
        return points;
    }
}
