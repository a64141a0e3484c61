package net.fenvaro.android.xmlparser.initializer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.google.android.gms.ads.MobileAds;

import lib.promotion.core.common.AdState;
import lib.promotion.core.common.utils.AdConditions;

import java.util.Collections;
import java.util.List;

/**
 * Runs at app startup through androidx.startup, with no other initializer before it. Ads are
 * initialized and muted unless the restricted check holds and the ad state is blocked.
 */
public class MobileAdsInitializer implements Initializer<Boolean> {
    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        if (AdConditions.isRestricted(context)) {
            if (!AdState.isBlocked(context)) {
                MobileAds.initialize(context);
                MobileAds.setAppMuted(true);
            }
        } else {
            MobileAds.initialize(context);
            MobileAds.setAppMuted(true);
        }
        return true;

    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
