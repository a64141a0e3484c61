/*
 * showRateDialog puts the mail address and package name into the fragment arguments and shows the
 * dialog. onCreateDialog reads them back and builds an AlertDialog with three buttons. The rate
 * and dislike buttons first write the flag through markRated, then start an outside activity.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ids.StringIds;

/**
 * Asks the user to rate the app: "rate" opens the store page of the package, "dislike" writes a
 * feedback mail, both store APP_RATE so the prompt is not offered again; "not now" just closes.
 */
public class RateDialog extends DialogFragment {
    private static final String KEY_MAIL = "mail";
    private static final String KEY_PACKAGE = "package";

    /**
     * An empty package name means the app's own package.
     */
    public static void showRateDialog(FragmentManager fragmentManager, String mail, String packageName) {
        // The values go into the arguments Bundle rather than fields, so a fragment recreated by
        // the system still has them.
        RateDialog dialog = new RateDialog();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_MAIL, mail);
        arguments.putString(KEY_PACKAGE, packageName);
        dialog.setArguments(arguments);
        // The tag "RateDialog" identifies this fragment in the FragmentManager.
        dialog.show(fragmentManager, "RateDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing mail gives "", and the mail intent then becomes "mailto:" with no address.
        final String mail = requireArguments().getString(KEY_MAIL, "");
        String packageName = requireArguments().getString(KEY_PACKAGE, "");
        // isEmpty is true for both null and "", so either one falls back to this app's own
        // package.
        final String storePackage = TextUtils.isEmpty(packageName) ? requireContext().getPackageName() : packageName;
        return new AlertDialog.Builder(requireContext())
                .setTitle(StringIds.co_rate_for_us)
                .setMessage(StringIds.fenvaro_rate_feedback_message)
                .setPositiveButton(StringIds.fenvaro_rate, (d, which) -> {
                    // The flag is stored before the store is opened, so the prompt counts as rated
                    // even when no store app can handle the link.
                    markRated();
                    try {
                        // The market scheme is handled by a store app. With none installed,
                        // ActivityNotFoundException is caught and the click only closes the
                        // dialog.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + storePackage)));
                    } catch (ActivityNotFoundException ignored) {
                        // no store app on this device
                    }
                })
                .setNegativeButton(StringIds.fenvaro_rate_dislike, (d, which) -> {
                    markRated();
                    // ACTION_SENDTO with a mailto URI limits the choice to mail apps. The subject
                    // is set from the feedback subject string.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(StringIds.fenvaro_feedback_subject));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // no mail app on this device
                    }
                })
                .setNeutralButton(StringIds.fenvaro_feedback_not_now, null)
                .create();
    }

    private void markRated() {
        // apply() writes the flag to the default shared preferences in the background, without
        // waiting for the disk write.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("APP_RATE", true).apply();
    }
}
