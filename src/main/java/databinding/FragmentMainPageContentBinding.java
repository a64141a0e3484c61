/*
 * Holds views that the caller has already found, with no lookups of its own. Several field names
 * differ from their constructor parameters, so the assignments below show which view each field
 * really holds. The fields are final and set once.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.app.weather.weather_04.cos_view.MainDailyRv;
import fenvaro.app.weather.weather_04.cos_view.WeatherIconImageView;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

/**
 * Views of one city's home page content (fragment_main_page_content): the main temperature block,
 * the two detail columns, the hourly and daily cards with their headlines, and the air quality
 * card.
 */
public final class FragmentMainPageContentBinding {
    public final ConstraintLayout root;
    /** Preview button of the main block. */
    public final CachedImageView hourlyHeader;
    /** The main block (icon and temperature). */
    public final View dailyHeader;
    public final WeatherIconImageView weatherIcon;
    public final FontScaleTextView temperatureText;
    /** Left and right columns of detail rows. */
    public final LinearLayout upperDetails;
    public final LinearLayout lowerDetails;
    /** Hourly card, its headline and its list. */
    public final ConstraintLayout upperCard;
    public final MarqueeTextView summaryText;
    public final RecyclerView hourlyRecycler;
    /** Daily card, its headline, the temperature range and its list. */
    public final ConstraintLayout lowerCard;
    public final MarqueeTextView conditionText;
    public final FontScaleTextView timeText;
    public final MainDailyRv dailyRecycler;
    /** Air quality card, its leaf icon and its text. */
    public final ConstraintLayout airQualityView;
    public final AppCompatImageView airQualityIcon;
    public final FontScaleTextView airQualityLabel;

    /**
     * Parameter order differs from field order, and several parameters share a type
     * (ConstraintLayout, FontScaleTextView, MarqueeTextView). A caller that swaps two of the same
     * type still compiles but binds the wrong views.
     */
    public FragmentMainPageContentBinding(ConstraintLayout root, CachedImageView previewButton, ConstraintLayout airQualityLayout,
                                          ConstraintLayout dailyWeatherLayout, ConstraintLayout hourlyWeatherLayout,
                                          LinearLayout leftItems, LinearLayout rightItems, View mainDiv,
                                          AppCompatImageView airQualityLeaf, WeatherIconImageView weatherIcon, MainDailyRv dailyList,
                                          RecyclerView hourlyList, FontScaleTextView airQualityText, MarqueeTextView dailyTitle,
                                          FontScaleTextView dailyTemp, MarqueeTextView hourlyTitle, FontScaleTextView mainTemp) {
        this.root = root;
        // hourlyHeader takes previewButton and dailyHeader takes mainDiv, so neither field belongs
        // to the hourly or daily card.
        this.hourlyHeader = previewButton;
        this.dailyHeader = mainDiv;
        this.weatherIcon = weatherIcon;
        this.temperatureText = mainTemp;
        // upperDetails is the left column and lowerDetails is the right column.
        this.upperDetails = leftItems;
        this.lowerDetails = rightItems;
        // The upper card is the hourly card and summaryText is its title. The lower card is the
        // daily card.
        this.upperCard = hourlyWeatherLayout;
        this.summaryText = hourlyTitle;
        this.hourlyRecycler = hourlyList;
        this.lowerCard = dailyWeatherLayout;
        // conditionText is the daily title. timeText holds the daily temperature text, not a time.
        this.conditionText = dailyTitle;
        this.timeText = dailyTemp;
        this.dailyRecycler = dailyList;
        // The air quality fields take the layout, the leaf image and the text, in that order.
        this.airQualityView = airQualityLayout;
        this.airQualityIcon = airQualityLeaf;
        this.airQualityLabel = airQualityText;
    }
}
