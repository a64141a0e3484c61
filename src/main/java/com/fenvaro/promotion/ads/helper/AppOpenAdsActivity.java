/*
 * Looks through the helper's sources in order for entry 500 holding an ad that is not already
 * showing, and shows the first such ad with this activity as host. onCreate then returns, so the
 * activity stays open until the ad ends. The result is RESULT_OK in every case, so the caller
 * learns only that the step is over.
 */
package com.fenvaro.promotion.ads.helper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import adcallback.AdCallback;

import app.promo.PoolEntry;
import app.promo.ResourcePool;

import provider.DefaultAdSource;

/**
 * Full-screen host of an app-open ad: shows the app-open ad (slot 500) that an ad source holds and
 * closes with RESULT_OK once it is dismissed, or at once when no source holds one.
 */
public class AppOpenAdsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsHelper helper = AdsHelper.getInstance(getApplication());
        for (DefaultAdSource source : helper.getAdSources()) {
            ResourcePool cache = source.getCache();
            PoolEntry entry = cache == null ? null : (PoolEntry) cache.entries.get(500);
            if (entry != null && entry.resource != null && !entry.showing) {
                entry.show(this, new AdCallback() {
                    @Override
                    public void onAdDismissed() {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onAdSkipped() {
                        // A skipped ad ends the activity the same way as a dismissed one.
                        onAdDismissed();
                    }
                });
                return;
            }
        }
        setResult(RESULT_OK);
        finish();
    }
}
