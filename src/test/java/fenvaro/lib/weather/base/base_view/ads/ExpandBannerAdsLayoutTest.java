/*
 * A single Robolectric test that launches MainActivity with a saved city and checks the home
 * page's banner slot. It checks that ads are allowed for a non-VIP user, and that the slot asked
 * for an ad but holds no child while the activity stays resumed. It then destroys the activity and
 * checks that the slot let go of its ad. Finally it launches again and requires the static
 * _BaseAdsView.createCount to have grown. tearDown drains WorkRun before TestHost.stop.
 */
package fenvaro.lib.weather.base.base_view.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.lifecycle.Lifecycle;
import app.resources.ViewIds;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.utils.PrivacyPolicyManager;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;
import fenvaro.lib.weather.base.base_worker.WorkRun;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testhost.TestHost;

/** The home page's banner slot loads, finds no ad unit id for itself or its fallback, and the page goes on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExpandBannerAdsLayoutTest {
  @After
  public void tearDown() throws Exception {
    WorkRun.drain();
    TestHost.stop();
  }

  @Test
  public void bannerLoadFailsWithoutHarmAndUnpaidUsersKeepEverything() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    TestHost.saveCity("Oslo");
    ActivityController<MainActivity> controller = TestHost.launch(null);
    MainActivity activity = controller.get();
    TestHost.idle(2000);

    // consent is not required, so the start allows ads; an unpaid user is shown them
    assertTrue(PrivacyPolicyManager.adsAllowed);
    assertFalse(promotion.PromotionSdk.isVip(WeatherAppBase.instance));
    assertTrue(PromotionFunctionManager.canShowPromotion());
    // findViewById gives null when the layout has no slot, which the next assertion reports.
    ExpandBannerAdsLayout banner = activity.findViewById(ViewIds.BannerAdsLayout);
    assertNotNull("the home page holds the banner slot", banner);
    assertTrue("the slot asked for its banner", banner.isCreatedAds());
    // no unit id for the slot nor its fallback (no AdsApplication): nothing is attached, the slot stays, the page lives on
    assertEquals(0, banner.getChildCount());
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertTrue(banner.isAttachedToWindow());
    assertFalse(activity.isFinishing());
    assertTrue(activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
    // no full-screen ad is held, so the caller goes on at once
    assertFalse(AdsHelper.getInstance(WeatherAppBase.instance).showInterstitialAd(activity, "", true, null));
    TestHost.png(activity, "ads_home");

    // closing the page releases the slot; a new page asks again (the next load alternates the banner kind)
    int created = _BaseAdsView.createCount;
    controller.pause().stop().destroy();
    assertFalse(banner.isCreatedAds());
    // The second controller is not kept, and no lifecycle teardown is called on it in this test.
    MainActivity again = TestHost.launch(null).get();
    TestHost.idle(2000);
    ExpandBannerAdsLayout next = again.findViewById(ViewIds.BannerAdsLayout);
    assertTrue(next.isCreatedAds());
    // Only growth is asserted, not an exact count.
    assertTrue(_BaseAdsView.createCount > created);
    assertFalse(again.isFinishing());
  }
}
