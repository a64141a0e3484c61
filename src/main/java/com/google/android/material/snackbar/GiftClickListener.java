/*
 * Handles one click according to the kind code fixed at construction. target and activity are
 * stored as given and are only used when a click arrives, and any kind other than 2 does nothing.
 */
package com.google.android.material.snackbar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import moreapps.MoreAppItem;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Click listener of the app (not part of Material).
 * <pre>
 * new GiftClickListener(2, giftSwitchView, activity): a click on the toolbar gift opens the store link of the
 *                                       app it shows
 * </pre>
 */
public final class GiftClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Activity activity;

    public GiftClickListener(int kind, Object target, Activity activity) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2: {
                // For kind 2, target must be a GiftSwitchView or this cast throws
                // ClassCastException. If no gift is shown, the click does nothing.
                MoreAppItem gift = ((GiftSwitchView) target).getCurrentGift();
                if (gift != null) {
                    // Any exception from starting the view intent, such as having no app that
                    // handles the URL, is caught and ignored, so the click simply has no effect.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gift.url)));
                    } catch (Exception e) {
                    }
                }
                return;
            }
            default:
        }
    }
}
