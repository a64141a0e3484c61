/*
 * Holds no state of its own: the callback methods are empty hooks for subclasses, the draw helpers
 * are pure geometry over a canvas, and showExitPrompt builds an AlertDialog whose open state lives
 * in PromotionSdk. That shared flag is set just before the dialog shows and cleared by its dismiss
 * listener, so repeated calls open only one prompt.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import app.dialog.BaseDialog;
import app.ids.StringIds;
import moreapps.MoreAppItem;
import promotion.PromotionSdk;

/**
 * Base of the dialog and task callbacks (not part of Glide), with the canvas helpers and the exit
 * prompt that the shrinker merged into it.
 * <pre>
 * drawInRect(canvas, drawable, left, top, right, bottom): draws drawable in that rectangle
 * drawCentered(canvas, drawable, cx, cy, width, height):  draws drawable centred on (cx, cy)
 * drawTextCentered(canvas, text, cx, cy, paint):          draws text centred on (cx, cy)
 * showExitPrompt(activity, packageName, onExit):          exit prompt; its exit button calls
 *                                                         onExit, and it offers one listed app
 *                                                         other than packageName
 * onCancel():                                             callback: the task or dialog was cancelled
 * onDismiss(dialog):                                      callback: dialog was dismissed
 * </pre>
 */
public abstract class CallbackBase {

    public void onCancel() {
    }

    public void onDismiss(BaseDialog dialog) {
    }

    public static void drawInRect(Canvas canvas, Drawable drawable, float left, float top, float right, float bottom) {
        // The int casts truncate toward zero, so a left of 10.7 becomes 10.
        drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
        drawable.draw(canvas);
    }

    public static void drawCentered(Canvas canvas, Drawable drawable, float cx, float cy, float width, float height) {
        // A 40 by 20 box centred on (100, 50) gives the rectangle 80, 40, 120, 60.
        drawInRect(canvas, drawable, cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
    }

    public static void drawTextCentered(Canvas canvas, String text, float cx, float cy, Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative and descent positive, so with ascent -30 and descent 10 the baseline
        // goes to cy + 10, centring the glyphs vertically; half the measured width does the same
        // across.
        canvas.drawText(text, cx - paint.measureText(text) / 2f, cy - (metrics.ascent + metrics.descent) / 2f, paint);
    }

    public static void showExitPrompt(final Activity activity, String packageName, DialogInterface.OnClickListener onExit) {
        if (activity.isFinishing() || PromotionSdk.isExitDialogShowing) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(StringIds.w_common_exit_app_comfirm)
                .setPositiveButton(StringIds.w_common_exit, onExit)
                .setNegativeButton(StringIds.w_common_cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        PromotionSdk.isExitDialogShowing = false;
                    }
                });
        ArrayList<MoreAppItem> offers = new ArrayList<>();
        // The entry for packageName is left out, so the prompt never offers the app the caller
        // names.
        if (PromotionSdk.exitList != null) {
            for (MoreAppItem item : PromotionSdk.exitList) {
                if (!TextUtils.equals(item.packageName, packageName)) {
                    offers.add(item);
                }
            }
        }
        if (!offers.isEmpty()) {
            // The modulus keeps the index inside the list: with three offers and a count of 4,
            // offer 1 is shown.
            final MoreAppItem offer = offers.get(PromotionSdk.exitDialogShowedCount % offers.size());
            builder.setNeutralButton(offer.title, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A failed launch, such as no app able to open the url, is caught so the click
                    // simply does nothing.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offer.url)));
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Set after every early return, so the flag turns true only when a dialog really opens.
        PromotionSdk.isExitDialogShowing = true;
        builder.show();
    }
}
