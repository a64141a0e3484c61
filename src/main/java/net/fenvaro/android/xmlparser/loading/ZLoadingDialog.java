/*
 * Collects options through chained setters and builds a plain Dialog from them in create. The
 * dialog is a centred vertical LinearLayout holding an indeterminate ProgressBar in the loading
 * colour and, when a hint is set, a TextView below it. Setters only store values, so they must be
 * called before create, and later changes do not reach a dialog already built. Each create call
 * builds a new dialog.
 */
package net.fenvaro.android.xmlparser.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog of the promotion library: the chosen animation in the loading colour above a hint
 * text.
 */
public class ZLoadingDialog {
    private final Context context;
    private Z_TYPE type = Z_TYPE.CIRCLE;
    /**
     * Stays 0, a fully transparent colour, unless setLoadingColor is called. The same holds for
     * hintTextColor.
     */
    private int loadingColor;
    private String hintText;
    /**
     * In sp. create applies it with COMPLEX_UNIT_SP, so the text follows the user's font scale.
     */
    private float hintTextSize = 14;
    private int hintTextColor;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        this.type = type;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    public ZLoadingDialog setHintTextSize(float sizeSp) {
        this.hintTextSize = sizeSp;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        this.hintTextColor = color;
        return this;
    }

    public Dialog create() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, truncated: at density 2.75 that is 44 px, and the hint's top gap is
        // half of it, 22 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminateTintList(ColorStateList.valueOf(loadingColor));
        content.addView(progress);
        // Without a hint, only the spinner shows.
        if (hintText != null) {
            TextView hint = new TextView(context);
            hint.setText(hintText);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
            hint.setTextColor(hintTextColor);
            hint.setPadding(0, padding / 2, 0, 0);
            content.addView(hint);
        }
        dialog.setContentView(content);
        return dialog;
    }
}
