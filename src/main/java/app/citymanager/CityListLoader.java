/*
 * Runs off the main thread to build a city list and hands it to the main thread, choosing the work
 * by mode. Mode 0 parses a bundled JSON city list for the device language, only Japanese here,
 * into a four-level tree where each node holds every city beneath it. Any other mode fetches the
 * top city list. The result is wrapped in a TaskRunner with code 7 for the tree or 6 for the list
 * and posted to the main looper.
 */
package app.citymanager;

import android.os.Handler;
import android.os.Looper;

import androidx.work.TaskRunner;

import app.dispatch.MultiTypeHandler;
import app.model.CityInfo;
import app.weather.convert.PreferenceStore;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Background loader for city lists.
 * Loads either the regional city tree for the device language or the top city list,
 * then posts the result to the main thread.
 */
public final class CityListLoader implements Runnable {

    /**
     * 0 selects the language-specific tree; every other value selects the top city list.
     */
    public final int mode;
    public final WeakReference contextRef;

    public CityListLoader(int mode, WeakReference contextRef) {
        this.mode = mode;
        this.contextRef = contextRef;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                String language = Locale.getDefault().getLanguage();
                String rootName;
                int resId;
                switch (language) {
                    case "ja":
                        rootName = "都道府県市町村選択";
                        resId = CityListIds.japan_city_list;
                        break;
                    default:
                        rootName = null;
                        resId = 0;
                        break;
                }
                // Stays null unless the language has a bundled list, so the main thread receives
                // null for any language but ja.
                CityTreeNode tree = null;
                if (resId != 0) {
                    InputStream inputStream = AppContextHolder.appContext.getResources().openRawResource(resId);
                    MultiTypeHandler handler =
                            new MultiTypeHandler(new TopCityListType());
                    ArrayList<_JsonLocalTopCityBean> rawList = (ArrayList<_JsonLocalTopCityBean>) handler.parseJsonStream(inputStream);
                    CityTreeNode root = new CityTreeNode(rootName, 0);
                    // A failed or empty parse still yields a root node with no children rather
                    // than null.
                    if (rawList != null) {
                        for (_JsonLocalTopCityBean city : rawList) {
                            // Each city needs at least three index entries or get throws;
                            // findOrAddChild reuses a child with an equal name, so cities indexed
                            // [A,B,C] and [A,D,E] share node A, which then has children B and D.
                            CityTreeNode node = root.findOrAddChild(city.index.get(0));
                            CityTreeNode node2 = node.findOrAddChild(city.index.get(1));
                            CityTreeNode node3 = node2.findOrAddChild(city.index.get(2));
                            CityInfo cityInfo = PreferenceStore.toCityInfo(city);
                            root.items.add(cityInfo);
                            node.items.add(cityInfo);
                            node2.items.add(cityInfo);
                            node3.items.add(cityInfo);
                        }
                    }
                    tree = root;
                }
                final CityTreeNode result = tree;
                new Handler(Looper.getMainLooper()).post(new TaskRunner(7, this, result));
                break;
            }
            default: {
                ArrayList<CityInfo> topCities = LocationSearch.getTopCityList();
                new Handler(Looper.getMainLooper()).post(new TaskRunner(6, this, topCities));
                break;
            }
        }
    }
}
