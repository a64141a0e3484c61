/*
 * Bundles, for one activity, an ads loader, a listener, a RewardOffer built from that listener and
 * a RewardAdCallback that points back to this helper. Its inherited action is a kind-0
 * ActionDispatcher, whose cancel sets finished to true.
 */
package fenvaro.lib.weather.base.utils;

import android.app.Activity;

import androidx.appcompat.app.RewardOffer;

import app.widget.WidgetHelper;

import app.dialog.LifecycleTask;

public final class ActivityAdsHelper extends LifecycleTask {
    public final ActivityCallback listener;
    public final WidgetHelper adsLoader;
    public final RewardOffer dialogCompat;
    public final RewardAdCallback adsCallback;
    public boolean finished = false;

    public ActivityAdsHelper(Activity activity, WidgetHelper adsLoader, ActivityCallback listener) {
        super(activity);
        this.adsCallback = new RewardAdCallback(this);
        this.adsLoader = adsLoader;
        this.listener = listener;
        this.dialogCompat = new RewardOffer(listener);
        this.action = new ActionDispatcher(this, 0);
    }
}
