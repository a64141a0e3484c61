/*
 * Builds ordered key=value query strings and signs them. addParam appends encoded pairs, and
 * buildSignedQuery joins them and then appends a timestamp corrected by the stored server offset,
 * an MD5 of the package name, and an MD5 over the kt id plus everything built so far.
 */
package weather.proxy;

import android.content.SharedPreferences;
import android.net.Uri;

import fenvaro.lib.weather.weather_data_api.Api;

import app.citymanager.AppContextHolder;

import app.util2.StringHelpers;

import java.util.ArrayList;

public final class QueryParams {
    /**
     * Holds preformatted "key=encodedValue" strings in insertion order; the order matters because
     * it is part of the signed text.
     */
    public final ArrayList params;

    // Every kind starts with an empty list.
    public QueryParams(int kind) {
        this.params = new ArrayList();
    }

    /**
     * Adds a key-value pair; the value is URL-encoded.
     */
    public static void addParam(QueryParams params, String key, String value) {
        // Only the value is encoded; the key is inserted as-is, so keys must already be URL-safe.
        params.params.add(StringHelpers.builderOfTwo(key, "=").append(Uri.encode(value)).toString());
    }
    /**
     * Returns a signed query string in the format:
     *   k1=v1&k2=v2&...&kxts=<timestamp>&ktpm=<md5(package)>&ktid=<md5(ktId + preceding query)>
     *
     * Uses the current system time + server offset for the timestamp.
     */
    public static String buildSignedQuery(QueryParams params) {
        StringBuilder signed = new StringBuilder();
        for (int i = 0; i < params.params.size(); i++) {
            if (i > 0) {
                signed.append("&");
            }
            signed.append((String) params.params.get(i));
        }

        long timestamp = System.currentTimeMillis();
        SharedPreferences prefs = AppContextHolder.getPreferences();
        long offset = prefs.getLong("ProxyUpdateHostOffset", 0L);
        timestamp += offset;

        ArrayList list = params.params;
        // The separator is chosen by whether the list is empty, not by the builder's length, so a
        // parameterless query starts directly with kxts=.
        String separator = list.isEmpty() ? "kxts=" : "&kxts=";
        signed.append(separator);
        signed.append(timestamp);

        String packageHash = WeatherApi.md5(AppContextHolder.appContext.getPackageName());
        signed.append("&ktpm=");
        signed.append(packageHash);

        // Sign the kt id followed by the query built so far
        String ktId = Api.getKtId(AppContextHolder.appContext);
        StringBuilder prefixBuilder = new StringBuilder();
        prefixBuilder.append(ktId);
        prefixBuilder.append(signed);
        // Example: with params [lang=en], signed is "lang=en&kxts=T&ktpm=H" at this point, and the
        // signature is md5(ktId + "lang=en&kxts=T&ktpm=H"); appending &ktid= afterwards keeps the
        // signature out of its own input.
        String signature = WeatherApi.md5(prefixBuilder.toString());

        signed.append("&ktid=");
        signed.append(signature);
        return signed.toString();
    }

}
