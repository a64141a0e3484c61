/*
 * Robolectric tests of WeatherPreviewFragment for a saved city. setUp opens the fragment with the
 * city's id and waits until the fragment is ready and the city holds entries for sources 2, 3 and
 * 4. The tests check that each source's current section shows that source's rounded fresh
 * temperature, and that choosing "daily" in the type dialog hides a current section and shows that
 * source's filled daily list.
 */
package app.forecast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.model.CityCache;
import app.resources.ViewIds;
import fenvaro.app.weather.weather_04.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import testhost.TestHost;
import viewbinding.CurrentSectionBinding;

/** The data-source preview, opened as the home page's hourly header opens it, for a saved city. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeatherPreviewFragmentTest {
  private CityWeatherState city;
  private WeatherPreviewFragment page;

  @Before
  public void setUp() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    TestHost.saveCity("Oslo");
    // Index 0 is the one city saved above, and its id is what the fragment is given.
    city = (CityWeatherState) CityListManager.getCityList().get(0);
    MainActivity activity = TestHost.launch(null).get();
    // what ActionClickListener(0) on the home page's hourly header does
    page = new WeatherPreviewFragment();
    Bundle args = new Bundle();
    // The fragment finds the city by this id, so it must match a city in CityListManager.
    args.putInt("cityId", city.cityInfo.cityId);
    page.setup(activity, args);
    activity.navigateAfterAd(page, true);
    // the page fetches the three other sources: wait until each has an answer
    TestHost.idleUntil(() -> page.ready && city.getIndexedCities().get(2) != null && city.getIndexedCities().get(3) != null
        && city.getIndexedCities().get(4) != null, 30000);
    // After the data arrives, an extra second of idling lets the sections bind and lay out.
    TestHost.idle(1000);
  }

  @After
  public void tearDown() {
    TestHost.stop();
  }

  private String temp(Object section) {
    return ((TextView) ((CurrentSectionBinding) section).tempText).getText().toString();
  }

  private long fresh(int source) {
    // Rounds the fresh entry's latitude field, the value the sections display as temperature. For
    // example, 3.6 becomes 4, so the text is "4°".
    return Math.round(((CityCache) city.getIndexedCities().get(source)).findFresh().latitude);
  }

  @Test
  public void showsTheCurrentWeatherOfEachSource() throws Exception {
    // Each binding is paired with its source number: 2 for World Weather Online, 3 for WeatherBit,
    // 4 for OpenWeather.
    assertEquals(fresh(2) + "°", temp(page.binding.currentWorldWeatherOnline));
    assertEquals(fresh(3) + "°", temp(page.binding.currentWeatherBit));
    assertEquals(fresh(4) + "°", temp(page.binding.currentOpenWeather));
    TestHost.png(page.getActivity(), "preview");
  }

  @Test
  public void typeDialogSwitchesToTheDailyPanels() {
    ((View) page.binding.btnType).performClick();
    // Robolectric keeps the last dialog shown, which here is the type dialog opened by btnType.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    dialog.findViewById(ViewIds.fg_preview_btn_type_daily).performClick();
    // Half a second of idling lets the dialog's choice reach the fragment before the panels are
    // checked.
    TestHost.idle(500);
    assertEquals("Daily forecast", ((TextView) page.binding.tvType).getText().toString());
    assertEquals(View.GONE, ((View) ((CurrentSectionBinding) page.binding.currentWeatherBit).root).getVisibility());
    assertEquals(View.VISIBLE, page.dailyWeatherBit.recyclerView.getVisibility());
    // A hidden progress bar together with a non-empty adapter shows the daily data had loaded, not
    // just the panel switch.
    assertEquals(View.GONE, page.dailyWeatherBit.progressBar.getVisibility());
    assertTrue(page.dailyWeatherBit.adapter.getItemCount() > 0);
  }
}
