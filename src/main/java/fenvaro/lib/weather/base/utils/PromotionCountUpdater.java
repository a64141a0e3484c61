/*
 * Handles a loaded promotion app list: it passes the list to PromotionSdk.setAppList, asks the SDK
 * for the new-app count and updates the activity's badge. A positive count shows the promotion
 * icon and the count text with the newcount_in animation; zero or less hides the icon. When the
 * observer has no activity, nothing is done, not even setAppList.
 */
package fenvaro.lib.weather.base.utils;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import promotion.PromotionDataListener;
import res.PromotionAnims;
import res.PromotionDrawables;
import res.PromotionIds;

public final class PromotionCountUpdater implements PromotionDataListener {
    public final PromotionFunctionManager.LocalLifecycleEventObserver observer;

    public PromotionCountUpdater(PromotionFunctionManager.LocalLifecycleEventObserver value) {
        this.observer = value;
    }

    @Override
    public final void onDataLoaded(ArrayList question) {
        AppCompatActivity activity;
        PromotionFunctionManager.LocalLifecycleEventObserver observer;
        observer = this.observer;
        if ((activity = observer.getActivity()) != null) {
            promotion.PromotionSdk.setAppList(question);
            // Any exception in this block, such as a null view returned by findViewById, is caught
            // and ignored, and the rest of the badge update is skipped.
            try {
                TextView textView = (TextView) activity.findViewById(PromotionIds.newcount_tv);
                int l = promotion.PromotionSdk.getNewAppCount();
                if (l > 0) {
                    activity.findViewById(PromotionIds.promotion_icon).setVisibility(View.VISIBLE);
                    // Counts of two or more digits use the smaller background and 9sp text (unit 2
                    // is COMPLEX_UNIT_SP); for example 12 gets 9sp and 5 gets 11sp.
                    if (l > 9) {
                        textView.setBackgroundResource(PromotionDrawables.newcount_bg_little);
                        textView.setText("" + l);
                        textView.setTextSize(2, 9.0f);
                    } else {
                        textView.setBackgroundResource(PromotionDrawables.newcount_bg);
                        textView.setText("" + l);
                        textView.setTextSize(2, 11.0f);
                    }
                    textView.setVisibility(View.VISIBLE);
                    textView.startAnimation(AnimationUtils.loadAnimation(activity, PromotionAnims.newcount_in));
                } else {
                    activity.findViewById(PromotionIds.promotion_icon).setVisibility(View.GONE);
                }
            } catch (Exception unused) {
            }
        }
    }
}
