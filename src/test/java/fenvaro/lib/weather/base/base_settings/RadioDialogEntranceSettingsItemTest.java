/*
 * Robolectric tests that open settings through the "launchTo" extra and change a unit or format
 * through a RadioDialogEntranceSettingsItem's RadioDialog. Each test checks the stored preference
 * string, goes back home, and compares what is shown there with the texts read before the change.
 * The texts helpers walk the decor view for shown TextViews with a given id, and ending takes the
 * number out of a text that ends in a unit. choose finds a row by its title and clicks an option,
 * and backHome presses back until the back stack is empty. tearDown clears the static UnitSettings
 * caches after destroying the activity, so no pick carries into the next test.
 */
package fenvaro.lib.weather.base.base_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.ids.StringIds;
import app.model.WeatherAlert;
import app.resources.ViewIds;
import app.settings.UnitSettings;
import app.settings.dialogs.RadioDialog;
import fenvaro.app.weather.weather_04.MainActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import app.ui.settings.SettingsFragmentTest;
import testhost.TestHost;

/**
 * The settings page's wind speed / pressure and time / date format dialogs store the pick
 * and the home page shows its details, hourly times and daily dates in it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RadioDialogEntranceSettingsItemTest {
  private ActivityController<MainActivity> controller;
  /**
   * Set in setUp; every helper reads through it.
   */
  private MainActivity activity;

  @Before
  public void setUp() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    TestHost.saveCity("Oslo");
    activity = (controller = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
        .putExtra("launchTo", "settings"))).get();
    SettingsFragmentTest.appVisible(activity); // the host's part: the window is visible, the device online
    TestHost.idle(600);
  }

  @After
  public void tearDown() {
    if (controller != null) { // the app's process ends, and with it the settings it had cached
      controller.pause().stop().destroy();
    }
    // These caches are static and live on in the same JVM after the activity is destroyed, so they
    // are cleared by hand.
    UnitSettings.cachedSpeedUnit = UnitSettings.cachedPressureUnit = UnitSettings.cachedTimeFormat = UnitSettings.cachedDateFormat = null;
    TestHost.stop();
  }

  /** Texts of the shown views with this id. */
  private static List<String> texts(View view, int id, List<String> out) {
    // isShown leaves out views inside hidden parents. The cast assumes every view with this id is
    // a TextView.
    if (view.getId() == id && view.isShown()) {
      out.add(((TextView) view).getText().toString());
    }
    // The instanceof check is part of the loop condition, so a leaf view runs no iterations. The
    // walk is depth-first, so out follows the tree's order.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      texts(((ViewGroup) view).getChildAt(i), id, out);
    }
    return out;
  }

  private List<String> texts(int id) {
    return texts(activity.getWindow().getDecorView(), id, new ArrayList<>());
  }

  /**
   * Returns the number in the first text made of digits and dots followed by exactly the unit. For
   * example, "12.5kmh" with unit "kmh" gives "12.5". A space or minus sign before the unit means
   * no match. unit goes into the regex as it stands, and no match fails the test with every text
   * listed.
   */
  private static String ending(List<String> texts, String unit) {
    for (String text : texts) {
      if (text.matches("[0-9.]+" + unit)) {
        return text.substring(0, text.length() - unit.length());
      }
    }
    throw new AssertionError(unit + " not in " + texts);
  }

  /** Taps the settings row with this title and the option with that title; the row shows the pick. */
  private void choose(int rowTitle, String option) {
    // Searches for the title text inside the parent of the data source row, then climbs from the
    // view found up to the RadioDialogEntranceSettingsItem that holds it.
    View row = SettingsFragmentTest.find((View) activity.findViewById(ViewIds.DatasourceSettingsItem).getParent(), activity.getString(rowTitle));
    while (!(row instanceof RadioDialogEntranceSettingsItem)) {
      row = (View) row.getParent();
    }
    row.performClick();
    // The row click must leave a RadioDialog as the latest dialog. The option is found by its
    // text, and the click goes to its parent.
    RadioDialog dialog = (RadioDialog) ShadowDialog.getLatestDialog();
    ((View) SettingsFragmentTest.find(dialog.getWindow().getDecorView(), option).getParent()).performClick();
    TestHost.idle(600);
    // After idling, the row's value text must equal the option text exactly.
    assertEquals(option, ((RadioDialogEntranceSettingsItem) row).mTvValue.getText().toString());
  }

  private void backHome() throws Exception {
    // One back press from settings. The wait fails if the back stack is not empty within 5000, and
    // the extra second passes before the home texts are read.
    activity.onBackPressed();
    assertTrue(TestHost.idleUntil(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0, 5000));
    TestHost.idle(1000);
  }

  @Test
  public void windAndPressureUnitsShowInTheHomeDetails() throws Exception {
    List<String> before = texts(ViewIds.fragment_ac_main_content_item_tv_value);
    // The first shown value ending in "kmh" is the wind baseline; for example, "18kmh" gives 18.
    double kmh = Double.parseDouble(ending(before, "kmh"));
    double mb = 0; // the hour's pressure, in mb as the server gives it
    // Keeps the label of the last item in the first located city's validItems whose iconType is 8.
    // If no item matches, mb stays 0, and the inHg check later expects about 0.
    for (Object item : ((CityWeatherState) CityListManager.getCityList().get(0)).cityDbRefresher.getFirstLocatedCity().validItems) {
      mb = ((WeatherAlert) item).iconType == 8 ? Double.parseDouble(((WeatherAlert) item).label) : mb;
    }
    choose(StringIds.w_Settings_WindSpeed, "mph");
    choose(StringIds.w_Settings_Pressure, "inchHg");
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    // The stored values are constant-style names under short keys, not the option labels.
    assertEquals("SPEED_UNIT_MPH", prefs.getString("s.spUn", null));
    assertEquals("PRESSURE_UNIT_INCH_HG", prefs.getString("s.psUn", null));
    backHome();
    List<String> after = texts(ViewIds.fragment_ac_main_content_item_tv_value);
    // The mph value is expected to be kmh × 0.621371 within 0.1. For example, 18 kmh gives 11.18,
    // so any shown value from 11.08 to 11.28 passes.
    assertEquals(before + " -> " + after, kmh * 0.621371, Double.parseDouble(ending(after, "mph")), 0.1);
    TestHost.png(activity, "settings_units_home");
    // the home card opens the current conditions, whose rows show the pressure too
    activity.findViewById(ViewIds.fg_main_div_main).performClick();
    // Waits up to 10000 for the details page's value rows to show.
    assertTrue(TestHost.idleUntil(() -> !texts(ViewIds.fragment_daily_details_item_tv_value).isEmpty(), 10000));
    activity.findViewById(ViewIds.holder_div_details_iv_more).performClick(); // all rows
    TestHost.idle(600);
    after = texts(ViewIds.fragment_daily_details_item_tv_value);
    // The inHg value is checked as mb × 0.0295300 within 0.06. For example, 1013 mb gives 29.91,
    // so 29.85 to 29.97 passes.
    assertEquals(after.toString(), mb * 0.0295300, Double.parseDouble(ending(after, "inHg")), 0.06);
    assertEquals(after.toString(), kmh * 0.621371, Double.parseDouble(ending(after, "mph")), 0.1);
    TestHost.png(activity, "settings_units_current");
  }

  @Test
  public void timeAndDateFormatsShowInTheHomeHourlyAndDailyLists() throws Exception {
    // The first daily date is kept so it can be compared after the format change.
    String day = texts(ViewIds.fg_main_tv_daily_date).get(0);
    for (String time : texts(ViewIds.fg_main_tv_hourly_time)) { // Robolectric's system clock is 12-hour
      // The 12-hour form is one or two digits, a space, then AM or PM, as in "9 PM".
      assertTrue(time, time.matches("\\d{1,2} [AP]M"));
    }
    choose(StringIds.w_Settings_time_format, "22:00 (24h)");
    // The option label is today's date in this pattern, so the test builds it the same way when it
    // runs.
    choose(StringIds.w_Settings_date_format, new SimpleDateFormat("dd,MMMM,yyyy").format(new Date()));
    TestHost.png(activity, "settings_formats");
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    assertEquals("TIME_FORMAT_24", prefs.getString("s.timeFm", null));
    // The dd,MMMM,yyyy option is stored as DATE_FORMAT_DD_MM_YY.
    assertEquals("DATE_FORMAT_DD_MM_YY", prefs.getString("s.dateFm", null));
    backHome();
    List<String> times = texts(ViewIds.fg_main_tv_hourly_time);
    assertTrue(times.toString(), !times.isEmpty());
    for (String time : times) {
      // Every hour must now be two digits, a colon and two digits, as in "21:00".
      assertTrue(times.toString(), time.matches("\\d\\d:\\d\\d"));
    }
    // the first day's date, MM/dd before, now dd/MM
    String[] monthDay = day.split("/");
    // The old date must contain a slash, or monthDay[1] throws. Swapping its two parts, so that
    // "07/14" becomes "14/07", must give the new first date.
    assertEquals(monthDay[1] + "/" + monthDay[0], texts(ViewIds.fg_main_tv_daily_date).get(0));
  }
}
