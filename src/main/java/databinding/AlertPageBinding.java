/*
 * Stores each constructor argument in the field of the same name, without lookups or checks, so a
 * null argument stays null. Each field is set once and typed Object, even though every argument is
 * a View.
 */
package databinding;

import android.view.View;

/**
 * Views of the weather alert page (_base_view_alert_page): the list with its empty text, and the
 * details area with its alert panel (title and key/value rows) and earthquake panel. Fields are
 * untyped, callers cast.
 */
public final class AlertPageBinding {
    public final Object root;
    public final Object keyArea;
    public final Object keyEnd;
    public final Object keySource;
    public final Object keyStart;
    public final Object keySummary;
    public final Object keyText;
    public final Object title;
    public final Object valueArea;
    public final Object valueEnd;
    public final Object valueSource;
    public final Object valueStart;
    public final Object valueSummary;
    public final Object valueText;
    /**
     * valueTextScroll is the only value view with no key counterpart.
     */
    public final Object valueTextScroll;
    public final Object details;
    public final Object detailsAlert;
    public final Object detailsEarthquake;
    public final Object recyclerView;
    public final Object noData;

    /**
     * All twenty arguments are Views, so two swapped arguments still compile but bind the wrong
     * views. Keys and values pair up by suffix: Area, End, Source, Start, Summary and Text.
     */
    public AlertPageBinding(View root, View keyArea, View keyEnd, View keySource, View keyStart, View keySummary, View keyText,
                            View title, View valueArea, View valueEnd, View valueSource, View valueStart, View valueSummary,
                            View valueText, View valueTextScroll, View details, View detailsAlert, View detailsEarthquake,
                            View recyclerView, View noData) {
        this.root = root;
        this.keyArea = keyArea;
        this.keyEnd = keyEnd;
        this.keySource = keySource;
        this.keyStart = keyStart;
        this.keySummary = keySummary;
        this.keyText = keyText;
        this.title = title;
        this.valueArea = valueArea;
        this.valueEnd = valueEnd;
        this.valueSource = valueSource;
        this.valueStart = valueStart;
        this.valueSummary = valueSummary;
        this.valueText = valueText;
        this.valueTextScroll = valueTextScroll;
        this.details = details;
        this.detailsAlert = detailsAlert;
        this.detailsEarthquake = detailsEarthquake;
        this.recyclerView = recyclerView;
        this.noData = noData;
    }
}
