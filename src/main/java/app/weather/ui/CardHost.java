/*
 * Builds and drives one of two weather pages, chosen by which constructor runs: the one taking a
 * Lifecycle builds the alert page (mode 1), and the other builds the life index page (mode 0).
 * Both inflate a layout into the parent, check that every required child view exists, wrap those
 * views in a binding held in views, and attach an adapter to a RecyclerView. The overridden page
 * callbacks switch on mode: onCityChanged stores pageIndex and refreshes that city's list,
 * onCityUpdated refreshes only when the flag bit for the mode is set, and onShow and onHide add
 * and remove a back-press callback. Several fields are typed Object and hold different classes in
 * each mode, so every cast must match the mode that built the instance.
 */
package app.weather.ui;

import androidx.viewbinding.ViewBindings;

import app.weather.handlers.MultiRoleHandler;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.MultiRoleViewBinding;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.drawable.AppGlobals;
import app.drawable.LayoutIds;
import app.drawable.RadarStringRes;
import app.drawable.WeatherViewIds;
import app.model.AlarmEvent;
import app.model.LifeIndexEntry;
import app.model.StationLocation;
import app.quake.EarthquakeScene;
import app.quake.ViewSlideAnimation;
import app.settings.UnitSettings;
import app.util2.StatisticsHost;
import app.util2.StringHelpers;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.utils.AnimationTimeline;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;

import databinding.AlertPageBinding;
import app.page.BasePageHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class CardHost extends BasePageHelper {
    /**
     * Taken from the parent's context. Both constructors throw IllegalArgumentException when that
     * context is not a FragmentActivity, so this is set whenever construction succeeds.
     */
    public final FragmentActivity activity;
    /**
     * Built from the page's item layout and the page's RecyclerView. The alert page passes 1 as
     * the last argument and the life index page passes 10.
     */
    public final ViewPool itemHelper;
    /**
     * In alert mode this is the ToggleCallback registered for back presses. In life index mode it
     * is the list adapter. It is cast by mode everywhere it is used.
     */
    public final Object secondaryHandler;
    /**
     * Entries behind the list. The alert page mixes AlarmEvent and StationLocation objects. The
     * life index page holds LifeIndexEntry objects. The refresh methods rebuild it before they
     * notify the adapter.
     */
    public final ArrayList items;
    /**
     * Timeline for the details transition. The constructors add its segments, the show methods
     * start its underlying animator, and onHide ends it.
     */
    public final AnimationTimeline animator = new AnimationTimeline(0);
    /**
     * City id looked up by both refresh methods, so it has to be assigned before they run;
     * onCityChanged does this first.
     */
    public int pageIndex;
    /**
     * Last colour passed to applyStyle, used for titles and values. secondaryColor below is used
     * for key labels.
     */
    public int primaryColor;
    public int secondaryColor;
    /**
     * Last scale passed to applyStyle. The base dp text sizes are multiplied by it.
     */
    public float textScale = 1f;
    /**
     * Set to true by both show methods. When there is no animation, it decides whether the details
     * panel is VISIBLE and the list and empty text are GONE, or the other way round.
     */
    public boolean detailsShown = false;

    /**
     * Holds an AlertPageBinding in alert mode or a MultiRoleViewBinding in life index mode. It is
     * built only after every required child view has been found.
     */
    public final Object views;
    /**
     * In alert mode this is the WeatherListAdapter set on the RecyclerView. In life index mode it
     * is the ToggleCallback for back presses.
     */
    public final Object primaryHandler;
    /**
     * 1 selects the alert page and 0 the life index page. It is fixed by the constructor and read
     * by every overridden callback's switch.
     */
    public final int mode;

    /**
     * Writes the view's centre into array[0] and array[1], which must have room for two floats.
     * The point is measured in the coordinate space of its outermost ViewGroup ancestor.
     */
    public static void getViewCenter(View view, float[] array) {
        // The centre is first computed in the parent's coordinates. For example, left 10 and width
        // 20 give x = 20.
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        // Each ancestor's left and top are added in turn. A parent at left 100 turns x = 20 into
        // 120. Only layout positions are summed, so scroll offsets and translations do not enter
        // the result. The loop stops at the first parent that is not a ViewGroup.
        while (view.getParent() instanceof ViewGroup) {
            view = (ViewGroup) view.getParent();
            x += view.getLeft();
            y += view.getTop();
        }
        array[0] = x;
        array[1] = y;
    }

    /**
     * In alert mode this is a SimpleDateFormat for alert start and end times. In life index mode
     * it is a MultiRoleHandler whose target set receives the three detail text views.
     */
    public final Object dateFormat;
    /**
     * EarthquakeScene built over the earthquake details panel. It is created only by the alert
     * constructor and is null in life index mode.
     */
    public Object subScene;
    /** Life index mode: the icon of the item last opened, where the details icon flies from. */
    public Object contentView;

    /**
     * Builds the alert page. The parent's context must be a FragmentActivity. The inflated root
     * must be a _HelperRootView, or the casts below throw ClassCastException.
     */
    public CardHost(ViewGroup parent, Lifecycle lifecycleOwner) {
        super();
        this.mode = 1;
        this.textScale = 1.0f;
        // The back callback and the adapter are created before any view lookup, so both handler
        // fields are set even if a later check throws.
        this.secondaryHandler = new ToggleCallback(this, 2);
        this.items = new ArrayList();
        this.primaryHandler = new WeatherListAdapter(this, 5);
        if (parent.getContext() instanceof FragmentActivity) {
            this.activity = (FragmentActivity) parent.getContext();
            // The layout is inflated without attaching it and is then added explicitly, so the
            // root view is returned and this parent still receives it.
            View root = this.activity.getLayoutInflater().inflate(LayoutIds._base_view_alert_page, parent, false);
            parent.addView(root);
            // id always holds the id of the most recent lookup. If a check fails, the exception
            // below names exactly the view that was not found.
            int id = WeatherViewIds.base_alert_details_Barrier;
            // The barrier and the icon are only checked for presence. They are not passed into the
            // binding.
            if ((Barrier) ViewBindings.findChildViewById(root, id) != null) {
                id = WeatherViewIds.base_alert_details_iv_icon;
                if ((AppCompatImageView) ViewBindings.findChildViewById(root, id) != null) {
                    id = WeatherViewIds.base_alert_details_tv_key_area;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                    if (appCompatTextView != null) {
                        id = WeatherViewIds.base_alert_details_tv_key_end;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                        if (appCompatTextView2 != null) {
                            id = WeatherViewIds.base_alert_details_tv_key_source;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                            if (appCompatTextView3 != null) {
                                id = WeatherViewIds.base_alert_details_tv_key_start;
                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                if (appCompatTextView4 != null) {
                                    id = WeatherViewIds.base_alert_details_tv_key_summary;
                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                    if (appCompatTextView5 != null) {
                                        id = WeatherViewIds.base_alert_details_tv_key_text;
                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                        if (appCompatTextView6 != null) {
                                            id = WeatherViewIds.base_alert_details_tv_title;
                                            AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                            if (appCompatTextView7 != null) {
                                                id = WeatherViewIds.base_alert_details_tv_value_area;
                                                AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                if (appCompatTextView8 != null) {
                                                    id = WeatherViewIds.base_alert_details_tv_value_end;
                                                    AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                    if (appCompatTextView9 != null) {
                                                        id = WeatherViewIds.base_alert_details_tv_value_source;
                                                        AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                        if (appCompatTextView10 != null) {
                                                            id = WeatherViewIds.base_alert_details_tv_value_start;
                                                            AppCompatTextView appCompatTextView11 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                            if (appCompatTextView11 != null) {
                                                                id = WeatherViewIds.base_alert_details_tv_value_summary;
                                                                AppCompatTextView appCompatTextView12 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                if (appCompatTextView12 != null) {
                                                                    id = WeatherViewIds.base_alert_details_tv_value_text;
                                                                    AppCompatTextView appCompatTextView13 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                    if (appCompatTextView13 != null) {
                                                                        id = WeatherViewIds.base_alert_details_tv_value_text_NestedScrollView;
                                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(root, id);
                                                                        if (nestedScrollView != null) {
                                                                            id = WeatherViewIds.base_alert_div_details;
                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                                            if (constraintLayout != null) {
                                                                                id = WeatherViewIds.base_alert_div_details_alert;
                                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                                                if (constraintLayout2 != null) {
                                                                                    id = WeatherViewIds.base_alert_div_details_earthquake;
                                                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                                                    if (constraintLayout3 != null) {
                                                                                        id = WeatherViewIds.base_alert_RecyclerView;
                                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                                                                        if (recyclerView != null) {
                                                                                            id = WeatherViewIds.base_alert_tv_no_data;
                                                                                            AppCompatTextView appCompatTextView14 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                            if (appCompatTextView14 != null) {
                                                                                                // Reached only when all checked views exist. The
                                                                                                // binding keeps the text views, the scroll view, the
                                                                                                // three detail containers, the list and the
                                                                                                // empty-text view.
                                                                                                this.views = new AlertPageBinding((_HelperRootView) root, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9, appCompatTextView10, appCompatTextView11, appCompatTextView12, appCompatTextView13, nestedScrollView, constraintLayout, constraintLayout2, constraintLayout3, recyclerView, appCompatTextView14);
                                                                                                setRootView((_HelperRootView) ((AlertPageBinding) views).root);
                                                                                                RecyclerView recyclerView2 = (RecyclerView) ((AlertPageBinding) views).recyclerView;
                                                                                                // With no item animator, notifyDataSetChanged in
                                                                                                // refreshAlertList redraws rows at once instead of
                                                                                                // cross-fading them.
                                                                                                recyclerView2.setItemAnimator(null);
                                                                                                // LinearLayoutManager with orientation 1 (vertical)
                                                                                                // and no reversed layout.
                                                                                                recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), 1, false));
                                                                                                this.itemHelper = new ViewPool(LayoutIds._base_view_alert_page_item, recyclerView2, 1);
                                                                                                recyclerView2.setAdapter((RecyclerView.Adapter) this.primaryHandler);
                                                                                                // Date pattern plus a space plus either "HH:mm" or
                                                                                                // "h:mm a", chosen from the 24-hour setting. The
                                                                                                // setting is read once here, when the page is built.
                                                                                                String string = StringHelpers.builderOfTwo(StatisticsHost.dateFormatPattern(), " ").append(UnitSettings.is24HourFormat() ? "HH:mm" : "h:mm a").toString();
                                                                                                // Locale.US fixes the digits and the AM/PM text. The
                                                                                                // time zone is set per city in refreshAlertList
                                                                                                // before any formatting.
                                                                                                this.dateFormat = new SimpleDateFormat(string, Locale.US);
                                                                                                // Two overlapping slides in a 600 ms timeline. The
                                                                                                // first runs from 0 to 400 ms, speeding up. The
                                                                                                // second runs from 200 to 600 ms, slowing down, so
                                                                                                // both move between 200 and 400 ms.
                                                                                                this.animator.addSegment(new ViewSlideAnimation(this, 0), 0, 400, new AccelerateInterpolator());
                                                                                                this.animator.addSegment(new ViewSlideAnimation(this, 1), 200, 600, new DecelerateInterpolator());
                                                                                                this.animator.animator.addListener(new ViewAnimatorListener(this, 8));
                                                                                                this.detailsShown = false;
                                                                                                // The earthquake panel's content is delegated to
                                                                                                // EarthquakeScene. Style, city changes and updates
                                                                                                // are forwarded to it in the callbacks below.
                                                                                                this.subScene = new EarthquakeScene((ConstraintLayout) ((AlertPageBinding) this.views).detailsEarthquake, lifecycleOwner);
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any nested check fails. The message carries the resource name of the
            // view in id.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // Reached when the context is not a FragmentActivity. The actual context is appended to
        // the message.
        throw new IllegalArgumentException("_AlertSceneHelper:parent.getContext()\u5fc5\u987b\u662fFragmentActivity\uff0c\u5b9e\u9645=" + parent.getContext());
    }

    /**
     * n is a page id and n2 a bit set. Each mode refreshes only for its own page and its own bit.
     * With n2 = 0x30, both the 0x20 and the 0x10 tests pass. Alert mode forwards every update to
     * the earthquake scene, whichever page it names.
     */
    @Override
    public final void onCityUpdated(final int n, final int n2, final boolean b) {
        switch (mode) {
            case 1:
                if (n == this.pageIndex && (n2 & 0x20) != 0x0) {
                    this.refreshAlertList();
                }
                ((EarthquakeScene) this.subScene).onCityUpdated(n, n2, b);
                break;
            case 0:
                if (n == this.pageIndex && (n2 & 0x10) != 0x0) {
                    this.refreshLifeIndexList();
                }
                break;
        }
    }

    /**
     * Registers the mode's back callback with the activity as LifecycleOwner. The dispatcher
     * therefore also drops the callback once the activity is destroyed.
     */
    @Override
    public final void onShow() {
        switch (mode) {
            case 1:
                // In alert mode the back callback lives in secondaryHandler. In life index mode it
                // is primaryHandler.
                this.activity.getOnBackPressedDispatcher().addCallback(this.activity, (ToggleCallback) this.secondaryHandler);
                break;
            case 0:
                this.activity.getOnBackPressedDispatcher().addCallback(this.activity, (ToggleCallback) this.primaryHandler);
                break;
        }
    }

    /**
     * Ends any running transition first, so its listeners see the final state, and only then
     * unregisters the back callback.
     */
    @Override
    public final void onHide() {
        switch (mode) {
            case 1:
                this.animator.animator.end();
                ((ToggleCallback) this.secondaryHandler).remove();
                break;
            case 0:
                this.animator.animator.end();
                ((ToggleCallback) this.primaryHandler).remove();
                break;
        }
    }

    /**
     * pageIndex is stored before the refresh because the refresh methods look the city up through
     * that field.
     */
    @Override
    public final void onCityChanged(final int pageIndex) {
        switch (mode) {
            case 1:
                this.pageIndex = pageIndex;
                this.refreshAlertList();
                ((EarthquakeScene) this.subScene).onCityChanged(pageIndex);
                break;
            case 0:
                this.pageIndex = pageIndex;
                this.refreshLifeIndexList();
                break;
        }
    }

    /**
     * n scales base sizes given in unit 1 (dip). For n = 1.2, the 15 dp texts become 18 dp and the
     * 13 dp texts become 15.6 dp.
     */
    @Override
    public final void applyStyle(final float n, int primaryColor, int secondaryColor) {
        switch (mode) {
            case 1:
                this.primaryColor = primaryColor;
                this.secondaryColor = secondaryColor;
                this.textScale = n;
                // Titles, the empty text and all values use primaryColor. Key labels use
                // secondaryColor. Summary and text keys and values use 15 dp, while area, start,
                // end and source use 13 dp.
                final AlertPageBinding alertBinding = (AlertPageBinding) this.views;
                ((AppCompatTextView) alertBinding.title).setTextColor(primaryColor);
                ((AppCompatTextView) alertBinding.noData).setTextColor(primaryColor);
                ((AppCompatTextView) alertBinding.keyArea).setTextColor(secondaryColor);
                ((AppCompatTextView) alertBinding.keyStart).setTextColor(secondaryColor);
                ((AppCompatTextView) alertBinding.keyEnd).setTextColor(secondaryColor);
                ((AppCompatTextView) alertBinding.keySummary).setTextColor(secondaryColor);
                ((AppCompatTextView) alertBinding.keySource).setTextColor(secondaryColor);
                ((AppCompatTextView) alertBinding.keyText).setTextColor(secondaryColor);
                ((AppCompatTextView) alertBinding.valueArea).setTextColor(primaryColor);
                ((AppCompatTextView) alertBinding.valueStart).setTextColor(primaryColor);
                ((AppCompatTextView) alertBinding.valueEnd).setTextColor(primaryColor);
                ((AppCompatTextView) alertBinding.valueSummary).setTextColor(primaryColor);
                ((AppCompatTextView) alertBinding.valueSource).setTextColor(primaryColor);
                ((AppCompatTextView) alertBinding.valueText).setTextColor(primaryColor);
                ((AppCompatTextView) alertBinding.title).setTextSize(1, n * 15.0f);
                ((AppCompatTextView) alertBinding.noData).setTextSize(1, n * 15.0f);
                ((AppCompatTextView) alertBinding.keyArea).setTextSize(1, n * 13.0f);
                ((AppCompatTextView) alertBinding.keyStart).setTextSize(1, n * 13.0f);
                ((AppCompatTextView) alertBinding.keySource).setTextSize(1, n * 13.0f);
                ((AppCompatTextView) alertBinding.keyEnd).setTextSize(1, n * 13.0f);
                ((AppCompatTextView) alertBinding.valueArea).setTextSize(1, n * 13.0f);
                ((AppCompatTextView) alertBinding.valueStart).setTextSize(1, n * 13.0f);
                ((AppCompatTextView) alertBinding.valueEnd).setTextSize(1, n * 13.0f);
                ((AppCompatTextView) alertBinding.valueSource).setTextSize(1, n * 13.0f);
                ((AppCompatTextView) alertBinding.keySummary).setTextSize(1, n * 15.0f);
                ((AppCompatTextView) alertBinding.keyText).setTextSize(1, n * 15.0f);
                ((AppCompatTextView) alertBinding.valueSummary).setTextSize(1, n * 15.0f);
                ((AppCompatTextView) alertBinding.valueText).setTextSize(1, n * 15.0f);
                ((EarthquakeScene) this.subScene).applyStyle(n, primaryColor, secondaryColor);
                // The earthquake panel gets the same scale and colours after the alert views are
                // styled.
                break;
            case 0:
                this.primaryColor = primaryColor;
                this.secondaryColor = secondaryColor;
                this.textScale = n;
                // The views c and d_3 get 15 dp in primaryColor, b gets 13 dp in secondaryColor,
                // and e_3's indeterminate tint is set to -1, which is opaque white as an ARGB int.
                final MultiRoleViewBinding lifeIndexBinding = (MultiRoleViewBinding) this.views;
                ((AppCompatTextView) lifeIndexBinding.c).setTextSize(1, n * 15.0f);
                ((AppCompatTextView) lifeIndexBinding.d_3).setTextSize(1, n * 15.0f);
                ((AppCompatTextView) lifeIndexBinding.b).setTextSize(1, n * 13.0f);
                ((AppCompatTextView) lifeIndexBinding.c).setTextColor(primaryColor);
                ((AppCompatTextView) lifeIndexBinding.d_3).setTextColor(primaryColor);
                ((AppCompatTextView) lifeIndexBinding.b).setTextColor(secondaryColor);
                ((ContentLoadingProgressBar) lifeIndexBinding.e_3).setIndeterminateTintList(ColorStateList.valueOf(-1));
                break;
        }
    }

    /**
     * Opens the earthquake panel focused on one entry and hides the alert panel. With b true, the
     * timeline performs the switch. Otherwise the details panel shows at once and the list and
     * empty text are hidden.
     */
    public void showEarthquakeAlert(final StationLocation focusFeatureOnType, final boolean b) {
        // Must be set before the visibility choices below, which read it.
        this.detailsShown = true;
        ((ConstraintLayout) ((AlertPageBinding) this.views).detailsEarthquake).setVisibility(View.VISIBLE);
        ((ConstraintLayout) ((AlertPageBinding) this.views).detailsAlert).setVisibility(View.GONE);
        ((EarthquakeScene) this.subScene).focusItem(focusFeatureOnType);
        ((RecyclerView) ((AlertPageBinding) this.views).recyclerView).stopScroll();
        // Stopping the list's scroll first keeps a fling from moving the list while the panel
        // takes over.
        if (b) {
            this.animator.animator.start();
        } else {
            ((ConstraintLayout) ((AlertPageBinding) this.views).details).setVisibility(this.detailsShown ? 0 : 8);
            ((RecyclerView) ((AlertPageBinding) this.views).recyclerView).setVisibility(this.detailsShown ? 8 : 0);
            ((AppCompatTextView) ((AlertPageBinding) this.views).noData).setVisibility(this.detailsShown ? 8 : 0);
            ((ToggleCallback) this.secondaryHandler).syncState(false);
        }
    }

    /**
     * Fills the alert panel from one AlarmEvent and shows it in place of the earthquake panel.
     * Each key and value pair is shown only when its value is non-empty. With b true, the timeline
     * performs the switch.
     */
    public void showAlertDetail(final AlarmEvent alert, final boolean b) {
        this.detailsShown = true;
        ((ConstraintLayout) ((AlertPageBinding) this.views).detailsAlert).setVisibility(View.VISIBLE);
        ((ConstraintLayout) ((AlertPageBinding) this.views).detailsEarthquake).setVisibility(View.GONE);
        ((AppCompatTextView) ((AlertPageBinding) this.views).title).setText((CharSequence) alert.title);
        ((AppCompatTextView) ((AlertPageBinding) this.views).valueArea).setText((CharSequence) alert.area);
        ((AppCompatTextView) ((AlertPageBinding) this.views).valueStart).setText((CharSequence) ((alert.startTime == 0L) ? null : ((SimpleDateFormat) dateFormat).format(new Date(alert.startTime))));
        ((AppCompatTextView) ((AlertPageBinding) this.views).valueEnd).setText((CharSequence) ((alert.endTime == 0L) ? null : ((SimpleDateFormat) dateFormat).format(new Date(alert.endTime))));
        ((AppCompatTextView) ((AlertPageBinding) this.views).valueSource).setText((CharSequence) alert.source);
        ((AppCompatTextView) ((AlertPageBinding) this.views).valueSummary).setText((CharSequence) alert.summary);
        ((AppCompatTextView) ((AlertPageBinding) this.views).valueText).setText((CharSequence) alert.text);
        // A start or end time of 0 was set as null text above, which leaves length 0. For example,
        // an alert with endTime 0 hides both the end key and the end value.
        if (((AppCompatTextView) ((AlertPageBinding) this.views).valueArea).getText().length() != 0) {
            ((AppCompatTextView) ((AlertPageBinding) this.views).keyArea).setVisibility(View.VISIBLE);
            ((AppCompatTextView) ((AlertPageBinding) this.views).valueArea).setVisibility(View.VISIBLE);
        }
        else {
            ((AppCompatTextView) ((AlertPageBinding) this.views).keyArea).setVisibility(View.GONE);
            ((AppCompatTextView) ((AlertPageBinding) this.views).valueArea).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) ((AlertPageBinding) this.views).valueStart).getText().length() != 0) {
            ((AppCompatTextView) ((AlertPageBinding) this.views).keyStart).setVisibility(View.VISIBLE);
            ((AppCompatTextView) ((AlertPageBinding) this.views).valueStart).setVisibility(View.VISIBLE);
        }
        else {
            ((AppCompatTextView) ((AlertPageBinding) this.views).keyStart).setVisibility(View.GONE);
            ((AppCompatTextView) ((AlertPageBinding) this.views).valueStart).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) ((AlertPageBinding) this.views).valueEnd).getText().length() != 0) {
            ((AppCompatTextView) ((AlertPageBinding) this.views).keyEnd).setVisibility(View.VISIBLE);
            ((AppCompatTextView) ((AlertPageBinding) this.views).valueEnd).setVisibility(View.VISIBLE);
        }
        else {
            ((AppCompatTextView) ((AlertPageBinding) this.views).keyEnd).setVisibility(View.GONE);
            ((AppCompatTextView) ((AlertPageBinding) this.views).valueEnd).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) ((AlertPageBinding) this.views).valueSource).getText().length() != 0) {
            ((AppCompatTextView) ((AlertPageBinding) this.views).keySource).setVisibility(View.VISIBLE);
            ((AppCompatTextView) ((AlertPageBinding) this.views).valueSource).setVisibility(View.VISIBLE);
        }
        else {
            ((AppCompatTextView) ((AlertPageBinding) this.views).keySource).setVisibility(View.GONE);
            ((AppCompatTextView) ((AlertPageBinding) this.views).valueSource).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) ((AlertPageBinding) this.views).valueSummary).getText().length() != 0) {
            ((AppCompatTextView) ((AlertPageBinding) this.views).keySummary).setVisibility(View.VISIBLE);
            ((AppCompatTextView) ((AlertPageBinding) this.views).valueSummary).setVisibility(View.VISIBLE);
        }
        else {
            ((AppCompatTextView) ((AlertPageBinding) this.views).keySummary).setVisibility(View.GONE);
            ((AppCompatTextView) ((AlertPageBinding) this.views).valueSummary).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) ((AlertPageBinding) this.views).valueText).getText().length() != 0) {
            ((AppCompatTextView) ((AlertPageBinding) this.views).keyText).setVisibility(View.VISIBLE);
            ((AppCompatTextView) ((AlertPageBinding) this.views).valueText).setVisibility(View.VISIBLE);
        }
        else {
            ((AppCompatTextView) ((AlertPageBinding) this.views).keyText).setVisibility(View.GONE);
            ((AppCompatTextView) ((AlertPageBinding) this.views).valueText).setVisibility(View.GONE);
        }
        ((RecyclerView) ((AlertPageBinding) this.views).recyclerView).stopScroll();
        ((NestedScrollView) ((AlertPageBinding) this.views).valueTextScroll).scrollTo(0, 0);
        // The long alert text is scrolled back to the top first, so a newly opened alert never
        // opens mid-text.
        if (b) {
            this.animator.animator.start();
        }
        else {
            ((ConstraintLayout) ((AlertPageBinding) this.views).details).setVisibility(this.detailsShown ? 0 : 8);
            ((RecyclerView) ((AlertPageBinding) this.views).recyclerView).setVisibility(this.detailsShown ? 8 : 0);
            ((AppCompatTextView) ((AlertPageBinding) this.views).noData).setVisibility(this.detailsShown ? 8 : 0);
            ((ToggleCallback) this.secondaryHandler).syncState(false);
        }
    }

    /**
     * Rebuilds the alert list for pageIndex from the city's alerts and its nearby recent
     * StationLocation entries. If exactly one entry results, it opens that entry's details without
     * animation.
     */
    public void refreshAlertList() {
        final CityWeatherState cityById = CityListManager.findCityById(this.pageIndex);
        // Start and end times are formatted in the city's own time zone. When the city is not
        // found, the device default is used.
        if (cityById != null) {
            ((SimpleDateFormat) this.dateFormat).setTimeZone(cityById.cityInfo.timeZone);
        }
        else {
            ((SimpleDateFormat) this.dateFormat).setTimeZone(TimeZone.getDefault());
        }
        // Cleared even when the city is not found, so an unknown page ends with an empty list and
        // the empty message.
        this.items.clear();
        Object alerts;
        if (cityById == null) {
            alerts = null;
        }
        else {
            alerts = cityById.getWeatherDataList();
        }
        if (alerts != null) {
            this.items.addAll((Collection) alerts);
        }
        Object earthquakes;
        if (cityById == null) {
            earthquakes = null;
        }
        else {
            earthquakes = cityById.getPendingCities();
        }
        // Entries are kept only when their distance to the city is under 700000.0, their distance
        // field is at least 4.5, and they are recent.
        if (earthquakes != null) {
            final long currentTimeMillis = System.currentTimeMillis();
            final Iterator iterator = ((List) earthquakes).iterator();
            // only entries within 700 km, of at least 4.5 and from the last 24 hours
            while (iterator.hasNext()) {
                final StationLocation quake = (StationLocation) iterator.next();
                // The age test keeps an entry seen 23 hours ago, since lastSeen + 24 h is still
                // later than now. An entry seen 25 hours ago is dropped. cityById is non-null here
                // because the earthquake list came from it.
                if (quake.distanceTo(cityById.cityInfo) < 700000.0 && quake.distance >= 4.5 && quake.lastSeen + 86400000L > currentTimeMillis) {
                    this.items.add(quake);
                }
            }
        }
        ((WeatherListAdapter) this.primaryHandler).notifyDataSetChanged();
        // An empty list shows the no-data string. Otherwise the empty text is set to null, which
        // clears it.
        if (((WeatherListAdapter) this.primaryHandler).getItemCount() == 0) {
            ((AppCompatTextView) ((AlertPageBinding) this.views).noData).setText(RadarStringRes.Wech_edgemode_provider_severe_empty);
        }
        else {
            ((AppCompatTextView) ((AlertPageBinding) this.views).noData).setText((CharSequence) null);
        }
        // With a single entry, the list step is skipped and its details open immediately. An entry
        // that is neither an AlarmEvent nor a StationLocation is left in the list.
        if (((WeatherListAdapter) this.primaryHandler).getItemCount() == 1) {
            final Object o = this.items.get(0);
            if (o instanceof AlarmEvent) {
                this.showAlertDetail((AlarmEvent) o, false);
            }
            else {
                if (!(o instanceof StationLocation)) {
                    return;
                }
                this.showEarthquakeAlert((StationLocation) o, false);
            }
        }
    }

    /**
     * Shows the city's life index entries that cover the current time. With no usable entries, it
     * either shows a toast when the city is unknown or asks the city to dispatch task 16. The list
     * is then left unchanged.
     */
    public void refreshLifeIndexList() {
        final CityWeatherState cityById = CityListManager.findCityById(this.pageIndex);
        List recentCities;
        if (cityById == null) {
            recentCities = null;
        }
        else {
            recentCities = cityById.getRecentCities();
        }
        if (recentCities == null || recentCities.isEmpty()) {
            if (cityById == null) {
                Toast.makeText(this.activity, RadarStringRes.Wech_display_stale_data_toast, 0).show();
            }
            else {
                // 16 is the same value as the 0x10 bit that onCityUpdated checks in this mode.
                cityById.dispatchTasks(16);
            }
        }
        else {
            final long currentTimeMillis = System.currentTimeMillis();
            final ArrayList<Object> list = new ArrayList<Object>();
            // keep the entries whose day contains the current time
            for (int i = 0; i < recentCities.size(); ++i) {
                final Object value = recentCities.get(i);
                final long timestamp = ((LifeIndexEntry) value).timestamp;
                // An entry covers the half-open day [timestamp, timestamp + 24 h). An entry
                // stamped at midnight is kept from midnight up to, but not including, the next
                // midnight.
                if (currentTimeMillis >= timestamp && currentTimeMillis < timestamp + 86400000L) {
                    list.add(value);
                }
            }
            if (list.isEmpty()) {
                if (cityById == null) {
                    Toast.makeText(this.activity, RadarStringRes.Wech_display_stale_data_toast, 0).show();
                }
                else {
                    cityById.dispatchTasks(16);
                }
            }
            else {
                final MultiRoleViewBinding binding = (MultiRoleViewBinding) this.views;
                if (list.isEmpty()) {
                    final int size = this.items.size();
                    this.items.clear();
                    ((WeatherListAdapter) this.secondaryHandler).notifyItemRangeRemoved(0, size);
                }
                else {
                    // The diff is computed while items still holds the old entries, with move
                    // detection on. items is then replaced and the updates are dispatched, so the
                    // adapter sees the new data when it applies them.
                    final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this, list), true);
                    this.items.clear();
                    this.items.addAll((Collection) list);
                    diffResult.dispatchUpdatesTo((WeatherListAdapter) this.secondaryHandler);
                }
                // The progress bar stays visible while the adapter reports no rows and is hidden
                // as soon as any row exists.
                if (((WeatherListAdapter) this.secondaryHandler).getItemCount() == 0) {
                    ((ContentLoadingProgressBar) binding.e_3).setVisibility(View.VISIBLE);
                }
                else {
                    ((ContentLoadingProgressBar) binding.e_3).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * This constructor sets up the life index page (mode 0). Here primaryHandler is the back
     * callback, secondaryHandler is the adapter, views is a MultiRoleViewBinding binding and dateFormat holds a
     * MultiRoleHandler rather than a date format.
     */
    public CardHost(final ViewGroup parent) {
        // Builds the life index page. The same FragmentActivity and root view requirements apply
        // as in the alert constructor.
        super();
        this.mode = 0;
        // The handler is created with 14, and the three detail text views are added to its target
        // set once they are found.
        this.dateFormat = new MultiRoleHandler(14);
        this.textScale = 1.0f;
        this.items = new ArrayList();
        // The adapter and the back callback are created before any view lookup, so both handler
        // fields are set even if a lookup fails.
        this.secondaryHandler = new WeatherListAdapter(this, 0);
        this.primaryHandler = new ToggleCallback(this, 0);
        if (parent.getContext() instanceof FragmentActivity) {
            this.activity = (FragmentActivity) parent.getContext();
            final View root = this.activity.getLayoutInflater().inflate(LayoutIds._base_view_life_index_page, parent, false);
            parent.addView(root);
            // As in the alert constructor, id tracks the last lookup so that a failure reports the
            // right view. The guideline is only checked for presence.
            int id = WeatherViewIds.base_life_index_detail_iv_icon;
            final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (appCompatImageView != null) {
                id = WeatherViewIds.base_life_index_detail_tv_des;
                final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                if (appCompatTextView != null) {
                    id = WeatherViewIds.base_life_index_detail_tv_key;
                    final AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                    if (appCompatTextView2 != null) {
                        id = WeatherViewIds.base_life_index_detail_tv_value;
                        final AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                        if (appCompatTextView3 != null) {
                            id = WeatherViewIds.base_life_index_ProgressBar;
                            final ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(root, id);
                            if (contentLoadingProgressBar != null) {
                                id = WeatherViewIds.base_life_index_RecyclerView;
                                final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                if (recyclerView != null) {
                                    id = WeatherViewIds.guidelineCenter;
                                    if ((Guideline) ViewBindings.findChildViewById(root, id) != null) {
                                        // The root is added to the parent before this point, and
                                        // the binding is built only after all checks pass.
                                        this.views = new MultiRoleViewBinding((_HelperRootView) root, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatTextView3, contentLoadingProgressBar, recyclerView);
                                        setRootView((_HelperRootView) root);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
                                        // Unlike the alert page, this page passes 10 as the pool's
                                        // last argument.
                                        this.itemHelper = new ViewPool(LayoutIds._base_view_life_index_page_item, recyclerView, 10);
                                        recyclerView.setItemAnimator(null);
                                        recyclerView.setAdapter((RecyclerView.Adapter) this.secondaryHandler);
                                        ((HashSet) ((MultiRoleHandler) this.dateFormat).target).add(appCompatTextView2);
                                        ((HashSet) ((MultiRoleHandler) this.dateFormat).target).add(appCompatTextView3);
                                        ((HashSet) ((MultiRoleHandler) this.dateFormat).target).add(appCompatTextView);
                                        // A single 400 ms decelerating segment drives the details
                                        // transition on this page.
                                        this.animator.addSegment(new SharedElementUpdater(this), 0, 400, new DecelerateInterpolator());
                                        this.animator.animator.addListener(new ViewAnimatorListener(this, 0));
                                        this.detailsShown = false;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any nested check fails. The message names the view in id.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // Reached when the context is not a FragmentActivity. The actual context is appended to
        // the message.
        throw new IllegalArgumentException("_LifeIndexSceneHelper:parent.getContext()\u5fc5\u987b\u662fFragmentActivity\uff0c\u5b9e\u9645=" + parent.getContext());
    }
}
