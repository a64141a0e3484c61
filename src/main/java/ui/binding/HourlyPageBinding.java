/*
 * Holds references to the views of one hourly details page in final fields. The constructor stores
 * each argument in the field of the same name and checks none of them, so a null passed in stays
 * null until a caller touches that field.
 */
package ui.binding;

import android.widget.LinearLayout;

import fenvaro.app.weather.weather_04.cos_view.WeatherIconImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class HourlyPageBinding {
    public final LinearLayout itemsContainer;
    public final WeatherIconImageView icon;
    public final FontScaleTextView afterText;
    public final FontScaleTextView descText;
    public final FontScaleTextView tempText;
    public final FontScaleTextView timeText;

    /**
     * Views of one page of the hourly details: the rows container, the weather icon, and the "in N
     * hours", description, temperature and time texts.
     */
    public HourlyPageBinding(LinearLayout itemsContainer, WeatherIconImageView icon, FontScaleTextView afterText, FontScaleTextView descText, FontScaleTextView tempText, FontScaleTextView timeText) {
        this.itemsContainer = itemsContainer;
        this.icon = icon;
        this.afterText = afterText;
        this.descText = descText;
        this.tempText = tempText;
        this.timeText = timeText;
    }
}
