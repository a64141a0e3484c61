/*
 * Builds page view holders. Each factory carries a name and an integer page type, and createPage
 * switches on that type to construct the matching holder for a parent ViewGroup and Lifecycle.
 * WeatherPageTypes creates the instances as constants.
 */
package app.drawable;

import android.view.ViewGroup;

import androidx.appcompat.app.PageTypeBase;
import androidx.lifecycle.Lifecycle;

import app.radar.layer.WeatherMapCard;
import app.quake.EarthquakeCard;
import app.quake.EarthquakeScene;
import app.jma.InfoCardHolder;
import app.jma.EarthquakePageHolder;
import app.jma.ReportPageHolder;
import airquality.AirQualityPageHelper;
import airquality.AirQualityCard;
import app.weather.ui.CardHost;
import app.page.BasePageHelper;

import java.util.WeakHashMap;

public final class WeatherPageFactory extends PageTypeBase {

    public final int pageType;

    public WeatherPageFactory(String name, int pageType) {
        // The fixed zero goes to PageTypeBase; pages and name are not declared here, so they come
        // from the superclass and are set after its constructor runs.
        super(0);
        this.pageType = pageType;
        this.pages = new WeakHashMap<>();
        this.name = name;
    }

    // Creates the view holder matching this factory's page type.
    @Override
    public final BasePageHelper createPage(ViewGroup viewGroup, Lifecycle lifecycle) {
        // Types 0 and 5 share WeatherMapCard and types 3 and 7 share InfoCardHolder, differing
        // only in the last argument, while types 9 and 10 get no Lifecycle. Any unlisted type,
        // such as 11, falls to default and gets a CardHost built with the Lifecycle.
        switch (this.pageType) {
            case 0:
                return new WeatherMapCard(viewGroup, lifecycle, 0);
            case 1:
                return new EarthquakeCard(viewGroup, lifecycle);
            case 2:
                return new EarthquakeScene(viewGroup, lifecycle);
            case 3:
                return new InfoCardHolder(viewGroup, lifecycle, 1);
            case 4:
                return new EarthquakePageHolder(viewGroup, lifecycle);
            case 5:
                return new WeatherMapCard(viewGroup, lifecycle, 1);
            case 6:
                return new AirQualityPageHelper(viewGroup, lifecycle);
            case 7:
                return new InfoCardHolder(viewGroup, lifecycle, 0);
            case 8:
                return new ReportPageHolder(viewGroup, lifecycle);
            case 9:
                return new AirQualityCard(viewGroup);
            case 10:
                return new CardHost(viewGroup);
            default:
                return new CardHost(viewGroup, lifecycle);
        }
    }
}
