/*
 * Plain data filled column by column by WidgetStore.readLegacyWidgets.
 */
package legacywidget;

/**
 * One row of the old widget database: the widget kind, its style code and its city.
 */
public final class WidgetRecord {
    public String type;
    public int style;
    public int cityId;
}
