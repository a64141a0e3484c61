/*
 * Builds the app's dialogs through static factories: a coins/remove-ads dialog and a loading
 * spinner as CommonDialog instances configured through CommonDialog.Builder, plus two
 * AlertDialogs, one for an update result and one for restarting into an in-app update. None of the
 * factories shows its dialog; each returns it ready to show. The CommonDialogs get their content
 * from a view binder or a create-dialog callback handed to the builder. The AlertDialogs wire or
 * style their positive button inside an OnShowListener, because that button is only available once
 * the dialog is shown.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.play.core.appupdate.AppUpdateManager;

import lib.promotion.core.common.dialog.callback.ResultCallback;
import lib.promotion.core.common.utils.StoreUtils;
import lib.promotion.res.Ids;
import lib.promotion.res.Layouts;
import lib.promotion.res.Strings;
import lib.promotion.res.Styles;

import net.fenvaro.android.xmlparser.loading.ZLoadingDialog;
import net.fenvaro.android.xmlparser.loading.Z_TYPE;
import net.fenvaro.android.xmlparser.update.UpdateResult;

public class DialogHelper {

    /**
     * Builds a centered dialog that shows the coin balance, three remove-ads tips and two coin
     * options; tapping an option reports that view's id to callback and then dismisses the dialog.
     * A tap outside does not cancel it, but back does.
     */
    public static CommonDialog createRewardVideoDialog(Context context,
                                                       RewardedAd rewardAd,
                                                       int myCoins,
                                                       ResultCallback<Integer> callback) {
        final Resources resources = context.getResources();
        int orientation = resources.getConfiguration().orientation;
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Width is the display's short edge: widthPixels in portrait, heightPixels otherwise; e.g.
        // a 1080x2400 screen gives 1080 in portrait (width) and in landscape (height, now 1080).
        int width = orientation == Configuration.ORIENTATION_PORTRAIT ?
                displayMetrics.widthPixels : displayMetrics.heightPixels;
        return new CommonDialog.Builder(Styles.Promotion_Dialog_FullScreen)
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setLayoutRes(Layouts.layout_dialog_rewarded_video)
                .setViewBinder(new CommonDialog.DialogViewBinder() {
                    @Override
                    public void bindView(@NonNull CommonDialog dialog, @NonNull View dialogView) {
                        ImageView ivClose = dialogView.findViewById(Ids.iv_close);
                        TextView tvTitle = dialogView.findViewById(Ids.tv_title);
                        TextView tvDescription = dialogView.findViewById(Ids.tv_description);
                        AppCompatTextView tvEnoughCoins = dialogView.findViewById(Ids.tv_coins_enough);
                        AppCompatTextView tvGetCoins = dialogView.findViewById(Ids.tv_get_coins);
                        AppCompatImageView ivEnoughCoins = dialogView.findViewById(Ids.iv_coins_enough);
                        AppCompatImageView ivGetCoins = dialogView.findViewById(Ids.iv_get_coins);
                        LinearLayout llEnoughCoins = dialogView.findViewById(Ids.layout_coins_enough);
                        LinearLayout llGetCoins = dialogView.findViewById(Ids.layout_get_coins);

                        boolean hasReward = rewardAd != null;
                        StringBuilder description = new StringBuilder();
                        // Title is the localized coins label, " : " and the balance, e.g. label :
                        // 120.
                        tvTitle.setText(resources.getString(Strings.my_coins) + " : " + myCoins);
                        if (hasReward) {
                            // A reward ad is not supported by this dialog.
                            throw null;
                        }
                        // The tips are joined by blank lines, and the last one has no trailing
                        // newline.
                        description.append(resources.getString(Strings.remove_ads_tip1)).append("\n\n");
                        description.append(resources.getString(Strings.remove_ads_tip2)).append("\n\n");
                        description.append(resources.getString(Strings.remove_ads_tip3));
                        tvDescription.setText(description.toString());

                        if (hasReward) {
                            throw null;
                        }
                        // The enough-coins option is enabled only at 50 coins or more; e.g. 49
                        // disables it and 50 enables it. It still receives the listener below, but
                        // a disabled view does not perform clicks from touch.
                        llEnoughCoins.setEnabled(myCoins >= 50);

                        // One listener serves all three views. The close icon only dismisses.
                        // Either option passes its layout's id (Ids.layout_coins_enough or
                        // Ids.layout_get_coins) to the callback and then dismisses. With a null
                        // callback, option taps do nothing and the dialog stays open.
                        View.OnClickListener clickListener = v -> {
                            if (v.getId() == Ids.iv_close) {
                                dialog.dismissAllowingStateLoss();
                            } else {
                                if (callback != null) {
                                    callback.onResult(v.getId());
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        };
                        ivClose.setOnClickListener(clickListener);
                        llEnoughCoins.setOnClickListener(clickListener);
                        llGetCoins.setOnClickListener(clickListener);


                    }
                }).build();
    }

    /**
     * Builds a loading dialog whose Dialog comes from the create-dialog callback rather than from
     * a layout. It is cancelable by back but not by outside taps, and the given callback is set as
     * the builder's cancel callback.
     */
    public static CommonDialog createLoadingDialog(CommonDialog.DialogCancelCallback callback) {
        return new CommonDialog.Builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setDimAmount(0.5f)
                .setCancelCallback(callback)
                .setCreateDialogCallback(new CommonDialog.CreateDialogCallback() {
                    @Override
                    public Dialog createDialog(Context context) {
                        ZLoadingDialog dialog = new ZLoadingDialog(context);
                        // Uses the first Z_TYPE constant as the loading style, black for the
                        // indicator, and a gray hint of size 16 showing the localized loading
                        // text.
                        dialog.setLoadingBuilder(Z_TYPE.values()[0])
                                .setLoadingColor(Color.BLACK)
                                .setHintText(context.getString(Strings.fenvaro_loading))
                                .setHintTextSize(16)
                                .setHintTextColor(Color.GRAY);
                        return dialog.create();
                    }
                }).build();
    }


    /**
     * Shows the update message with an OK button. When the result names a new package, the dialog
     * is not cancelable and OK opens that package's store page without dismissing. With an empty
     * or null package name it is cancelable and OK simply dismisses.
     */
    public static AlertDialog createUpdateResultDialog(@NonNull Context context, @NonNull UpdateResult updateResult) {

        final AlertDialog updateDialog = new AlertDialog.Builder(context)
                .setCancelable(TextUtils.isEmpty(updateResult.getNewPackageName()))
                .setTitle(Strings.promotion_tips)
                .setMessage(updateResult.getMessage())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                }).create();
        updateDialog.setOnShowListener(dialog -> {
            // getButton is read here and not right after create(), because the buttons are set up
            // when the dialog is shown.
            final Button button = updateDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(updateResult.getNewPackageName())) {
                    StoreUtils.openStorePage(context, updateResult.getNewPackageName());
                } else {
                    updateDialog.dismiss();
                }
            });
        });
        return updateDialog;

    }

    /**
     * Offers to restart into a downloaded in-app update. Restart calls completeUpdate on the given
     * manager and dismisses; the close icon in the inflated layout and the back key also dismiss.
     */
    public static AlertDialog createRestartUpdateDialog(@NonNull Context context, @NonNull AppUpdateManager appUpdateManager) {
        // Inflated with a null parent because the AlertDialog takes the view through setView; the
        // layout root's own layout params are therefore not applied.
        View dialogView = LayoutInflater.from(context).inflate(Layouts.layout_dialog_update, null, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(context, Styles.Promotion_Dialog_RestartUpdate)
                .setView(dialogView)
                .setCancelable(true)
                .setPositiveButton(Strings.restart, (dialog, which) -> {
                    appUpdateManager.completeUpdate();
                    dialog.dismiss();
                }).create();
        // The text color is set on show, once the positive button exists.
        alertDialog.setOnShowListener(dialog -> {
            final Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setTextColor(Color.parseColor("#2C72FF"));
        });
        ImageView ivClose = dialogView.findViewById(Ids.iv_close);
        ivClose.setOnClickListener(v -> alertDialog.dismiss());
        return alertDialog;
    }
}
