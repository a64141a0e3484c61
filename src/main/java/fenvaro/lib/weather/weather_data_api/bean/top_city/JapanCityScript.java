/*
 * Builds a JSON list of Japanese cities and writes it to jp_cities.json in the app cache
 * directory. readJpCities(Context) creates one entry per class20s city by walking the region
 * hierarchy in the jp_all.json asset and taking coordinates from jp_latlon.json. reformatJpCities
 * reloads a list from a raw resource and re-sorts it by center code, then office code, then kana
 * row. Both methods share the single-file asset parser and the kanaLine row labels, and they write
 * to the same cache path, so whichever runs last wins. Both catch every Throwable, so a failure
 * part-way through ends silently.
 */
package fenvaro.lib.weather.weather_data_api.bean.top_city;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import app.citymanager.AppContextHolder;
import app.citymanager.BuildFlags;
import app.dispatch.MultiTypeHandler;
import v6.RawRes;



public class JapanCityScript {
    private static final String TAG = "JapanCityScript";

    /**
     * Returns the kana row of the first character; anything not listed falls into "ほか".
     */
    public static String kanaLine(String jpName) {
        // An empty string throws StringIndexOutOfBoundsException here and null throws
        // NullPointerException. Only the base, voiced and semi-voiced forms listed below match a
        // row, so small kana, ん, kanji or Latin letters all give "ほか"; for example "ぎふ" gives "か行"
        // and "んば" gives "ほか".
        char head = jpName.charAt(0);
        // The labels returned here must match lineArray in reformatJpCities exactly, or the
        // comparator treats them as "ほか".
        switch (head) {
            case 'あ':
            case 'い':
            case 'う':
            case 'え':
            case 'お':
            case 'ア':
            case 'イ':
            case 'ウ':
            case 'エ':
            case 'オ':
                return "あ行";
            case 'か':
            case 'が':
            case 'き':
            case 'ぎ':
            case 'く':
            case 'ぐ':
            case 'け':
            case 'げ':
            case 'こ':
            case 'ご':
            case 'カ':
            case 'ガ':
            case 'キ':
            case 'ギ':
            case 'ク':
            case 'グ':
            case 'ケ':
            case 'ゲ':
            case 'コ':
            case 'ゴ':
                return "か行";
            case 'さ':
            case 'ざ':
            case 'し':
            case 'じ':
            case 'す':
            case 'ず':
            case 'せ':
            case 'ぜ':
            case 'そ':
            case 'ぞ':
            case 'サ':
            case 'ザ':
            case 'シ':
            case 'ジ':
            case 'ス':
            case 'ズ':
            case 'セ':
            case 'ゼ':
            case 'ソ':
            case 'ゾ':
                return "さ行";
            case 'た':
            case 'だ':
            case 'ち':
            case 'ぢ':
            case 'つ':
            case 'づ':
            case 'て':
            case 'で':
            case 'と':
            case 'ど':
            case 'タ':
            case 'ダ':
            case 'チ':
            case 'ヂ':
            case 'ツ':
            case 'ヅ':
            case 'テ':
            case 'デ':
            case 'ト':
            case 'ド':
                return "た行";
            case 'な':
            case 'に':
            case 'ぬ':
            case 'ね':
            case 'の':
            case 'ナ':
            case 'ニ':
            case 'ヌ':
            case 'ネ':
            case 'ノ':
                return "な行";

            case 'は':
            case 'ば':
            case 'ぱ':
            case 'ひ':
            case 'び':
            case 'ぴ':
            case 'ふ':
            case 'ぶ':
            case 'ぷ':
            case 'へ':
            case 'べ':
            case 'ぺ':
            case 'ほ':
            case 'ぼ':
            case 'ぽ':
            case 'ハ':
            case 'バ':
            case 'パ':
            case 'ヒ':
            case 'ビ':
            case 'ピ':
            case 'フ':
            case 'ブ':
            case 'プ':
            case 'ヘ':
            case 'ベ':
            case 'ペ':
            case 'ホ':
            case 'ボ':
            case 'ポ':
                return "は行";
            case 'ま':
            case 'み':
            case 'む':
            case 'め':
            case 'も':
            case 'マ':
            case 'ミ':
            case 'ム':
            case 'メ':
            case 'モ':
                return "ま行";
            case 'や':
            case 'ゆ':
            case 'よ':
            case 'ヤ':
            case 'ユ':
            case 'ヨ':
                return "や行";
            case 'ら':
            case 'り':
            case 'る':
            case 'れ':
            case 'ろ':
            case 'ラ':
            case 'リ':
            case 'ル':
            case 'レ':
            case 'ロ':
                return "ら行";
            case 'わ':
            case 'を':
            case 'ワ':
            case 'ヲ':
                return "わ行";
            default:
                return "ほか";
        }
    }

    /**
     * Every entry in the resource list must have an index with at least three elements: center
     * name, office name and kana row.
     */
    public static void reformatJpCities(Context context) {
        try {
            // Resources come from AppContextHolder.appContext rather than from the context
            // argument, which is only used for assets and the cache directory.
            InputStream inputStream = AppContextHolder.appContext.getResources().openRawResource(RawRes.japan_city_list);
            // The anonymous TypeToken subclass keeps the ArrayList element type available at
            // runtime; the cast back is unchecked.
            final ArrayList<_JsonLocalTopCityBean> cities = (ArrayList<_JsonLocalTopCityBean>) new MultiTypeHandler(new TypeToken<ArrayList<_JsonLocalTopCityBean>>() {
            }).parseJsonStream(inputStream);

            // Only centers and offices are needed here, to map the display names stored in index
            // back to their codes.
            JsonElement jp_all = readJpCities(context, "jp/jp_all.json");
            JsonObject linq = jp_all.getAsJsonObject();
            final JsonObject centers = linq.get("centers").getAsJsonObject();
            final JsonObject offices = linq.get("offices").getAsJsonObject();

            Collections.sort(cities, new Comparator<_JsonLocalTopCityBean>() {
                @Override
                public int compare(_JsonLocalTopCityBean lhs, _JsonLocalTopCityBean rhs) {
                    // Index 0 holds a center name, so two cities compare by the code of the center
                    // whose "name" equals it.
                    String levelAStr1 = lhs.index.get(0);
                    String levelAStr2 = rhs.index.get(0);
                    if (!Objects.equals(levelAStr1, levelAStr2)) {
                        String levelACode1 = null;
                        String levelACode2 = null;
                        // This is a linear scan for every comparison. If two centers share a name,
                        // the one whose key comes last wins. If a name matches no center, its code
                        // stays null, compareTo then throws, and the outer catch ends the run
                        // without writing the file.
                        for (String code : centers.keySet()) {
                            if (centers.get(code).getAsJsonObject().get("name").getAsString().equals(levelAStr1)) {
                                levelACode1 = code;
                            }
                            if (centers.get(code).getAsJsonObject().get("name").getAsString().equals(levelAStr2)) {
                                levelACode2 = code;
                            }
                        }
                        // Codes compare as strings, so for example "010100" sorts before "010200".
                        return levelACode1.compareTo(levelACode2);
                    }

                    // This level is reached only when both center names are equal; index 1 holds
                    // the office name and is resolved the same way through offices.
                    String levelBStr1 = lhs.index.get(1);
                    String levelBStr2 = rhs.index.get(1);
                    if (!Objects.equals(levelBStr1, levelBStr2)) {
                        String levelBCode1 = null;
                        String levelBCode2 = null;
                        for (String code : offices.keySet()) {
                            if (offices.get(code).getAsJsonObject().get("name").getAsString().equals(levelBStr1)) {
                                levelBCode1 = code;
                            }
                            if (offices.get(code).getAsJsonObject().get("name").getAsString().equals(levelBStr2)) {
                                levelBCode2 = code;
                            }
                        }
                        return levelBCode1.compareTo(levelBCode2);
                    }

                    // The default of 10 is the position of "ほか", so a missing or unknown row label
                    // sorts together with "ほか".
                    int lineIndex1 = 10, lineIndex2 = 10;
                    String[] lineArray = new String[]{"あ行", "か行", "さ行", "た行", "な行", "は行", "ま行", "や行", "ら行", "わ行", "ほか"};
                    for (int i = 0; i < lineArray.length; ++i) {
                        String line = lineArray[i];
                        if (line.equals(lhs.index.get(2))) {
                            lineIndex1 = i;
                        }
                        if (line.equals(rhs.index.get(2))) {
                            lineIndex2 = i;
                        }
                    }
                    // Both values lie between 0 and 10, so the subtraction cannot overflow; for
                    // example "か行" against "さ行" gives 1 - 2 = -1.
                    return lineIndex1 - lineIndex2;
                }
            });

            // This is the same cache path that readJpCities(Context) writes, so each method
            // replaces the other's output.
            File citiesFile = new File(context.getCacheDir().getAbsolutePath() + "/jp_cities.json");
            // Any earlier output is removed before the sorted list is serialized.
            citiesFile.delete();
            citiesFile.createNewFile();

            JsonWriter writer = new JsonWriter(new FileWriter(citiesFile));
            new Gson().toJson(cities, new TypeToken<ArrayList<_JsonLocalTopCityBean>>() {
            }.getType(), writer);
            writer.close();
        } catch (Throwable e) {
        }
    }

    /**
     * Walks every class20s entry up through class15s, class10s and offices to a center, reading
     * names and coordinates, and writes one entry per class20s city, filed under its center, office
     * and kana row.
     */
    public static void readJpCities(Context context) {
        try {
            // Both assets are parsed fully into memory. An IOException surfaces as a
            // RuntimeException from the overload, and the catch below swallows it.
            JsonElement jp_latlon = readJpCities(context, "jp/jp_latlon.json");
            JsonElement jp_all = readJpCities(context, "jp/jp_all.json");

            JsonObject latLonCities = jp_latlon.getAsJsonObject();
            JsonObject allCities = jp_all.getAsJsonObject();

            JsonObject class20s = allCities.get("class20s").getAsJsonObject();
            JsonObject class15s = allCities.get("class15s").getAsJsonObject();
            JsonObject class10s = allCities.get("class10s").getAsJsonObject();
            JsonObject offices = allCities.get("offices").getAsJsonObject();
            JsonObject centers = allCities.get("centers").getAsJsonObject();

            ArrayList<_JsonLocalTopCityBean> cities = new ArrayList<>();
            // Gson's JsonObject keeps insertion order, so the output follows the order of keys in
            // class20s.
            for (String cityKey : class20s.keySet()) {
                JsonObject city = class20s.get(cityKey).getAsJsonObject();

                String name = city.get("name").getAsString();
                String enName = city.get("enName").getAsString();
                String kana = city.get("kana").getAsString();
                String parent = city.get("parent").getAsString();

                // levelAName is built by prepending at each level. For class15 "X", class10 "Y"
                // and office "Z" it goes "X " then "Y X " then "Z Y X ", and trim leaves "Z Y X".
                String levelAName = "", levelBName = "";

                // Each level is optional. When parent is not a key at a level, that step is
                // skipped and parent passes unchanged to the next check, so a city can sit
                // directly under a class10 or an office.
                if (class15s.has(parent)) {
                    JsonObject obj = class15s.get(parent).getAsJsonObject();
                    parent = obj.get("parent").getAsString();
                    levelAName = obj.get("name").getAsString() + " " + levelAName;
                }

                if (class10s.has(parent)) {
                    JsonObject obj = class10s.get(parent).getAsJsonObject();
                    parent = obj.get("parent").getAsString();
                    levelAName = obj.get("name").getAsString() + " " + levelAName;
                }

                // levelBName is the office name and stays empty if no office is found on the way
                // up.
                if (offices.has(parent)) {
                    JsonObject obj = offices.get(parent).getAsJsonObject();
                    parent = obj.get("parent").getAsString();
                    levelAName = obj.get("name").getAsString() + " " + levelAName;

                    levelBName = obj.get("name").getAsString();
                    // The value is discarded; the call only throws if the office has no enName.
                    obj.get("enName").getAsString();
                }

                // After the walk, parent must be a center key. Otherwise get returns null, this
                // line throws, and no file is written for any city.
                JsonObject center = centers.get(parent).getAsJsonObject();

                String levelCName = center.get("name").getAsString();
                String levelCEnName = center.get("enName").getAsString();
                // The value is discarded; the call only throws if the center lacks officeName.
                center.get("officeName").getAsString();

                // Coordinates are looked up by the same class20s key in jp_latlon.json, stored as
                // [lat, lon].
                JsonArray latLonArray = latLonCities.get("class20s").getAsJsonObject().get(cityKey).getAsJsonArray();
                double lat = latLonArray.get(0).getAsDouble();
                double lon = latLonArray.get(1).getAsDouble();

                _JsonLocalTopCityBean bean = new _JsonLocalTopCityBean();
                bean.key = cityKey;
                bean.name = name;
                bean.admin = levelAName.trim();
                bean.lat = lat;
                bean.lon = lon;
                // These three keys are the ones reformatJpCities sorts on: center name, office
                // name, then the kana row of the reading.
                bean.index = Arrays.asList(levelCName, levelBName, kanaLine(kana));
                cities.add(bean);
            }

            // The entries are written in class20s order and no sort is applied.
            File citiesFile = new File(context.getCacheDir().getAbsolutePath() + "/jp_cities.json");
            citiesFile.delete();
            citiesFile.createNewFile();

            JsonWriter writer = new JsonWriter(new FileWriter(citiesFile));
            new Gson().toJson(cities, new TypeToken<ArrayList<_JsonLocalTopCityBean>>() {
            }.getType(), writer);
            writer.close();
        } catch (Throwable e) {
        }
    }

    /**
     * The path is relative to the assets root. IOException is rethrown unchecked, while a
     * malformed file propagates as Gson's own parse exception.
     */
    public static JsonElement readJpCities(Context context, String filePath) {
        try {
            InputStream is = context.getAssets().open(filePath);
            JsonElement jsonElement = JsonParser.parseReader(new JsonReader(new InputStreamReader(is)));
            is.close();
            return jsonElement;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
