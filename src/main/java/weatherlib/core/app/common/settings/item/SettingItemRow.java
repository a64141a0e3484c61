/*
 * Builds one settings row: a vertical title-and-value column, an optional end view, optional
 * padding background, and an optional divider. The caller constructs it, fills centerTop and
 * centerBottom, then calls addTo exactly once. addTo hides an empty value line, appends the row to
 * the parent and, when a divider color was given, appends a one-pixel line after it. The dp helper
 * converts the padding from density-independent pixels.
 */
package weatherlib.core.app.common.settings.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * The row every settings item adds to its section: a title with a value line under it, an
 * optional view at the end, and an optional divider line under the row.
 */
final class SettingItemRow {
    final LinearLayout root;
    final AppCompatTextView centerTop;
    final AppCompatTextView centerBottom;

    /**
     * Colors and the background are resource ids; 0 leaves the default text color, no divider or
     * no background.
     */
    SettingItemRow(Context context, int topColor, int bottomColor, int dividerColor, int background, View end) {
        // The padding is 16dp at the sides and three quarters of that above and below. At xhdpi
        // (density 2), that gives 32 px at the sides and 24 px above and below.
        int padding = dp(context, 16);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(padding, padding * 3 / 4, padding, padding * 3 / 4);
        if (background != 0) {
            root.setBackgroundResource(background);
        }

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        centerTop = new AppCompatTextView(context);
        centerTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        centerBottom = new AppCompatTextView(context);
        centerBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        if (topColor != 0) {
            centerTop.setTextColor(ContextCompat.getColor(context, topColor));
        }
        if (bottomColor != 0) {
            centerBottom.setTextColor(ContextCompat.getColor(context, bottomColor));
        }
        center.addView(centerTop);
        center.addView(centerBottom);
        // A width of 0 with weight 1 gives the text column all the width the end view leaves, so
        // the end view sits at the right edge.
        root.addView(center, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (end != null) {
            root.addView(end);
        }
        // The divider goes into the parent, not the row, so its color is kept until addTo has the
        // parent.
        this.dividerColor = dividerColor;
    }

    private final int dividerColor;

    /**
     * Adds the row, and its divider, at the end of parent. A value line left empty is hidden.
     */
    void addTo(ViewGroup parent) {
        // This test runs only inside addTo, so a value set later stays hidden, and text cleared
        // later does not hide the line.
        if (centerBottom.getText().length() == 0) {
            centerBottom.setVisibility(View.GONE);
        }
        parent.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dividerColor != 0) {
            View divider = new View(parent.getContext());
            divider.setBackgroundColor(ContextCompat.getColor(parent.getContext(), dividerColor));
            // The height 1 is in raw pixels, so the line is one pixel thick at every density.
            parent.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    static int dp(Context context, float dp) {
        // applyDimension returns a float, and the cast truncates it. For example, 9dp at density
        // 1.5 is 13.5, which becomes 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
