/*
 * Promotion helpers that do not depend on each other. One tests whether the store app is present.
 * The other starts the toolbar gift icon cycling through the shared promoted-app list and opens
 * the store link of the icon currently shown.
 */
package net.fenvaro.android.xmlparser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import moreapps.MoreAppItem;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import promotion.PromotionSdk;

/**
 * Promotion checks shared by the start-up and exit paths.
 */
public class PromotionUtils {

    /**
     * The promotion (store links, rate and exit prompts) is enabled only where the Play Store app
     * is installed.
     */
    public static boolean isPromotionEnabled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when no package by that name is
            // installed. Flags of 0 ask for no extra details, since only the presence of the
            // package matters.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Plays the promoted apps the user does not have yet in the toolbar gift icon; a click opens the
     * store link of the app shown.
     */
    public static void setupGiftSwitch(final Activity activity, final GiftSwitchView giftView) {
        // setGift resets the shown index to -1. Until play() shows the first icon, getCurrentGift
        // returns null.
        giftView.setGift(PromotionSdk.giftList);
        giftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreAppItem item = giftView.getCurrentGift();
                // The current gift is null before the first icon is shown, or when the list is
                // null or empty, so a click at that time does nothing.
                if (item == null) {
                    return;
                }
                // Any failure is swallowed and the click simply has no effect. Examples are a URL
                // that no installed app can open, or a null URL.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
                } catch (Exception e) {
                }
            }
        });
        // Does nothing if PromotionSdk.giftList is null or empty. Otherwise it shows the first
        // icon at once and then switches every SWITCH_INTERVAL.
        giftView.play();
    }
}
