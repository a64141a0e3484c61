/*
 * Contract between the air quality page and its panels: visibility, city, data changes and style
 * arrive as calls, and isActive is a plain flag the panels can check.
 */
package pages;

/**
 * Base of the panels of the air quality page: the page passes on its events, and isActive tells
 * whether the page is shown.
 */
public abstract class PageCallback {
    public boolean isActive;

    public abstract void onShown();

    public abstract void onHidden();

    public abstract void setCityId(int cityId);

    public abstract void onCityDataChanged(int cityId, int flags);

    public abstract void applyStyle(float textScale, int textColor, int secondaryTextColor);
}
