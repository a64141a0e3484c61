/*
 * Builds one of two small info cards on a page and keeps it in step with the shared feed loaders.
 * Kind 1 inflates the earthquake card with two item rows; kind 0, and any other value in the
 * constructor, inflates the report card with four rows. The constructor binds every required child
 * view, attaches the lifecycle helper on the main thread, and throws if a view is missing.
 * onCityChanged asks the matching loader to refresh, and applyStyle restyles the rows. The static
 * bind methods fill one row from a list of feed entries, hiding it when no entry exists.
 */
package app.jma;

import androidx.viewbinding.ViewBindings;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MultiRoleLayoutBinding;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Lifecycle;

import app.binding.JmaItemBinding;
import app.cards.EarthquakeCardBinding;
import app.drawable.LayoutIds;
import app.drawable.WeatherViewIds;
import app.feed.FeedEntry;
import app.feed.JmaEarthquakeInfo;
import app.page.BasePageHelper;
import app.radar.layer.WeatherViewLifecycleHelper;
import fenvaro.lib.weather.base.base_view.ads.LiveDataObserver;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.utils.LifecycleHelper;

import java.util.ArrayList;

public final class InfoCardHolder extends BasePageHelper {

    /**
     * The Lifecycle the updater is bound to; it is assigned before any posted bind, so the
     * main-thread task can read it.
     */
    public final Lifecycle owner;
    /**
     * Holds an EarthquakeCardBinding for kind 1 or a MultiRoleLayoutBinding otherwise; applyStyle
     * casts it by kind, so the two must agree.
     */
    public final Object binding;
    public final Observer callback;
    public final LifecycleHelper updater;
    /**
     * Selects the card type: 0 for the report card and 1 for the earthquake card, used the same
     * way in the constructor, onCityChanged and applyStyle.
     */
    public final int kind;
    public InfoCardHolder(ViewGroup parent, Lifecycle owner, int kind) {
        super();
        this.kind = kind;
        // Each branch sets callback and updater first, then inflates, attaches and binds. The
        // final fields binding and owner are assigned only on the success path, so a missing view
        // must end in a throw rather than a return.
        switch (kind) {
            case 1: {
                callback = new LiveDataObserver(this, 9);
                LifecycleHelper helper2 = new WeatherViewLifecycleHelper(this, 5);
                this.updater = helper2;
                View rootView = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds._base_view_jma_earthquake_card, parent, false);
                parent.addView(rootView);

                int id;

                // id is updated before each lookup, so the exception below names the view that
                // failed to bind.
                id = WeatherViewIds.base_jma_ProgressBar;
                ContentLoadingProgressBar bar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (bar != null) {
                    id = WeatherViewIds.base_view_jma_earthquake_item_0;
                    View itemView0 = ViewBindings.findChildViewById(rootView, id);
                    if (itemView0 != null) {
                        JmaItemBinding itemBinding0 = JmaItemBinding.bind(itemView0);
                        id = WeatherViewIds.base_view_jma_earthquake_item_1;
                        View itemView1 = ViewBindings.findChildViewById(rootView, id);
                        if (itemView1 != null) {
                            JmaItemBinding itemBinding1 = JmaItemBinding.bind(itemView1);

                            binding = new EarthquakeCardBinding((_HelperRootView) rootView, bar, itemBinding0, itemBinding1);
                            this.owner = owner;
                            setRootView((_HelperRootView) rootView);
                            // bindLifecycle must run on the main thread; off it, TaskRunnable kind
                            // 1 posts the same call to the main looper, reading the updater and
                            // owner fields set above.
                            if (Looper.getMainLooper() == Looper.myLooper()) {
                                helper2.bindLifecycle(owner);
                            } else {
                                new Handler(Looper.getMainLooper())
                                        .post(new TaskRunnable(this, 1));
                            }
                            return;
                        }
                    }
                }

                // Reached only when a lookup returned null; getResourceName turns the last id
                // tried into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id)));
            }
            default: {
                callback = new LiveDataObserver(this, 7);
                LifecycleHelper helper2 = new WeatherViewLifecycleHelper(this);
                this.updater = helper2;
                View rootView = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds._base_view_jma_report_card, parent, false);
                parent.addView(rootView);

                int id;

                id = WeatherViewIds.base_jma_ProgressBar;
                ContentLoadingProgressBar bar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (bar != null) {
                    id = WeatherViewIds.base_view_jma_report_item_0;
                    View itemView0 = ViewBindings.findChildViewById(rootView, id);
                    if (itemView0 != null) {
                        JmaItemBinding itemBinding0 = JmaItemBinding.bind(itemView0);
                        id = WeatherViewIds.base_view_jma_report_item_1;
                        View itemView1 = ViewBindings.findChildViewById(rootView, id);
                        if (itemView1 != null) {
                            JmaItemBinding itemBinding1 = JmaItemBinding.bind(itemView1);
                            id = WeatherViewIds.base_view_jma_report_item_2;
                            View itemView2 = ViewBindings.findChildViewById(rootView, id);
                            if (itemView2 != null) {
                                JmaItemBinding itemBinding2 = JmaItemBinding.bind(itemView2);
                                id = WeatherViewIds.base_view_jma_report_item_3;
                                View itemView3 = ViewBindings.findChildViewById(rootView, id);
                                if (itemView3 != null) {
                                    JmaItemBinding itemBinding3 = JmaItemBinding.bind(itemView3);
                                    // The report binding keeps the progress bar and four rows,
                                    // which applyStyle later reads back as fields b, c, d, e_3 and
                                    // f.
                                    binding = new MultiRoleLayoutBinding((_HelperRootView) rootView, bar, itemBinding0, itemBinding1, itemBinding2, itemBinding3);
                                    this.owner = owner;
                                    setRootView((_HelperRootView) rootView);
                                    if (Looper.getMainLooper() == Looper.myLooper()) {
                                        helper2.bindLifecycle(owner);
                                    } else {
                                        new Handler(Looper.getMainLooper())
                                                .post(new TaskRunnable(this, 1));
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id)));
            }
        }
    }
    @Override
    public final void onCityUpdated(int oldPosition, int newPosition, boolean isSelected) {
        if (kind != 0);
    }


    @Override
    public final void onShow() {
        if (kind != 0);
    }

    @Override
    public final void onCityChanged(int l) {
        // Kind 0 refreshes the report feed and any other kind the earthquake feed; each loader
        // still skips the request while loading or inside its two-hour window.
        switch (kind) {
            case 0:
                ReportFeedLoader.INSTANCE.fetchIfStale();
                break;
            default:
                EarthquakeFeedLoader.INSTANCE.fetchIfStale();
                break;
        }
    }


    @Override
    public final void onHide() {
        if (kind != 0);
    }

    @Override
    public final void applyStyle(float textScale, int titleColor, int textColor) {
        // Rows take titleColor for the title and textColor for the other texts, sized by
        // textScale; the progress bar gets a -1 tint, the colour int for opaque white.
        switch (kind) {
            case 0: {
                MultiRoleLayoutBinding b = (MultiRoleLayoutBinding) binding;
                applyReportTextStyle((JmaItemBinding) b.c, titleColor, textColor, textScale);
                applyReportTextStyle((JmaItemBinding) b.d, titleColor, textColor, textScale);
                applyReportTextStyle((JmaItemBinding) b.e_3, titleColor, textColor, textScale);
                applyReportTextStyle((JmaItemBinding) b.f, titleColor, textColor, textScale);
                ((ContentLoadingProgressBar) b.b).setIndeterminateTintList(ColorStateList.valueOf(-1));
                return;
            }
            default: {
                EarthquakeCardBinding b2 = (EarthquakeCardBinding) binding;
                applyEarthquakeTextStyle(b2.firstItem, titleColor, textColor, textScale);
                applyEarthquakeTextStyle(b2.secondItem, titleColor, textColor, textScale);
                b2.progressBar.setIndeterminateTintList(ColorStateList.valueOf(-1));
            }
        }

    }

    private void onRefreshData()       { }
    private void onPauseState()        { }
    private void onResumeState()       { }
    private void onDetachState()       { }
    private void onScrollChanged(int dy, int newState, boolean isOffset) { }
    private void onSelectionChanged(int oldPosition, int newPosition, boolean isSelected) { }

    /**
     * Sizes are in dp (unit 1 is TypedValue.COMPLEX_UNIT_DIP): the title is 16 and the subtitle
     * and detail are 15, each scaled by the float, so 1.25 gives 20 and 18.75. The first colour
     * goes to the title and the second to the other two texts.
     */
    public static void applyReportTextStyle(JmaItemBinding b, int oldColor, int newColor, float progress) {
        b.titleText.setTextColor(oldColor);
        b.subtitleText.setTextColor(newColor);
        b.detailText.setTextColor(newColor);
        b.titleText.setTextSize(1, 16f * progress);
        b.subtitleText.setTextSize(1, 15f * progress);
        b.detailText.setTextSize(1, 15f * progress);
    }

    /**
     * The same styling as applyReportTextStyle, applied to earthquake rows.
     */
    public static void applyEarthquakeTextStyle(JmaItemBinding b, int oldColor, int newColor, float progress) {
        b.titleText.setTextColor(oldColor);
        b.subtitleText.setTextColor(newColor);
        b.detailText.setTextColor(newColor);
        b.titleText.setTextSize(1, 16f * progress);
        b.subtitleText.setTextSize(1, 15f * progress);
        b.detailText.setTextSize(1, 15f * progress);
    }

    /**
     * Shows a row only when position is inside entries and the entry there is non-null; otherwise
     * the row is GONE. Titles are numbered from 1, so position 0 with title T shows "1.T". The
     * subtitle is entry.updated formatted by FeedEntry.formatDate. Entries must be FeedEntry
     * objects or the cast fails.
     */
    public static void bindReportItem(InfoCardHolder holder, ArrayList entries, int position, JmaItemBinding item) {
        if (entries.size() > position) {
            FeedEntry entry = (FeedEntry) entries.get(position);
            if (entry != null) {
                item.root.setVisibility(View.VISIBLE);
                item.titleText.setText((position + 1) + "." + entry.title);
                item.subtitleText.setText(FeedEntry.formatDate(entry.updated));
                item.detailText.setText(entry.content);
                return;
            }
        }
        item.root.setVisibility(View.GONE);
    }

    /**
     * Works like bindReportItem but for JmaEarthquakeInfo entries: the subtitle is the raw date
     * string and the detail text is hidden, so an earthquake row shows only its numbered title and
     * its date.
     */
    public static void bindEarthquakeItem(InfoCardHolder holder, ArrayList entries, int position, JmaItemBinding item) {
        if (entries.size() > position) {
            JmaEarthquakeInfo entry = (JmaEarthquakeInfo) entries.get(position);
            if (entry != null) {
                item.root.setVisibility(View.VISIBLE);
                item.titleText.setText((position + 1) + "." + entry.title);
                item.subtitleText.setText(entry.date);
                item.detailText.setVisibility(View.GONE);
                return;
            }
        }
        item.root.setVisibility(View.GONE);
    }
}
