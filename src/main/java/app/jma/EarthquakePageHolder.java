/*
 * Inflates the page into the given parent and finds its three required children; if any is missing
 * it throws a NullPointerException naming that id, before any other field is set. List rows come
 * from a ViewPool, and applyStyle restyles the bound rows through holders; the details slide on a
 * two-segment timeline. The back callback is added in onShow and removed in onHide, which also
 * ends a running slide, so back reaches this page only while it is showing.
 */
package app.jma;

import androidx.viewbinding.ViewBindings;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.MultiRoleHolder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.JmaItemBinding;
import app.drawable.LayoutIds;
import app.drawable.WeatherViewIds;
import app.page.BasePageHelper;
import app.radar.layer.LayerListAdapter;
import app.radar.layer.WeatherViewLifecycleHelper;
import app.weather.ui.ToggleCallback;
import app.weather.ui.ViewAnimatorListener;
import fenvaro.lib.weather.base.base_view.ads.LiveDataObserver;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.utils.AnimationTimeline;
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;

import java.util.Iterator;
import java.util.HashSet;

/**
 * JMA volcano and earthquake page: the list of the JMA earthquake/volcano feed, with a details
 * panel that slides over it. Counterpart of ReportPageHolder for the earthquake feed.
 */
public final class EarthquakePageHolder extends BasePageHelper {

    public final MultiRoleHolder views;
    public final Lifecycle owner;
    public final FragmentActivity activity;
    public final ViewPool adapter;
    /**
     * Its two segments and its animator listener are all attached in the constructor.
     */
    public final AnimationTimeline transition = new AnimationTimeline(0);
    /**
     * The bound row holders, so a theme change restyles the rows already on screen.
     */
    public final HashSet holders = new HashSet();
    public final LiveDataObserver sceneCallback = new LiveDataObserver(this, 10);
    public final LayerListAdapter recyclerAdapter = new LayerListAdapter(this, 3);
    public final ToggleCallback callback = new ToggleCallback(this, 4);
    public final WeatherViewLifecycleHelper startRunnable = new WeatherViewLifecycleHelper(this, 6);
    /**
     * Opaque black until applyStyle stores the title colour here.
     */
    public int fromColor = 0xFF000000;
    public int toColor = 0xFF000000;
    public float progress = 1.0f;
    /** Whether the details panel shows (or is sliding in). */
    public boolean animating;

    public EarthquakePageHolder(ViewGroup parent, Lifecycle owner) {
        super();
        // Inflated with attachToRoot false and then added by hand, so rootView is the page's own
        // root and is also placed in parent.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds._base_view_jma_earthquake_page, parent, false);
        parent.addView(rootView);
        // id always holds the id currently being looked up, so the exception after the nested
        // checks names the view that was missing.
        int id = WeatherViewIds.base_jma_div_details;
        ConstraintLayout details = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (details != null) {
            id = WeatherViewIds.base_jma_ProgressBar;
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = WeatherViewIds.base_jma_RecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    this.views = new MultiRoleHolder(rootView, details, progressBar, recyclerView);
                    this.owner = owner;
                    // The parent's context must be a FragmentActivity, or this cast throws.
                    this.activity = (FragmentActivity) parent.getContext();
                    setRootView((_HelperRootView) rootView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
                    this.adapter = new ViewPool(LayoutIds._base_view_jma_earthquake_item, recyclerView, 10);
                    recyclerView.setAdapter(recyclerAdapter);
                    // The lifecycle is observed from the main thread only.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        startRunnable.bindLifecycle(owner);
                    } else {
                        // Off the main thread, the work is posted to the main looper instead of
                        // running here.
                        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 4));
                    }
                    // The segments use opposite easing: the first speeds up and the second slows
                    // down.
                    transition.addSegment(new EarthquakeSlideListener(this, 0), 0, 400, new AccelerateInterpolator());
                    transition.addSegment(new EarthquakeSlideListener(this, 1), 200, 600, new DecelerateInterpolator());
                    transition.animator.addListener(new ViewAnimatorListener(this, 10));
                    // Set last, so the page always starts with the details closed.
                    animating = false;
                    return;
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onCityChanged(int cityId) {
        // Every city change goes to the shared loader; cityId itself is not used.
        EarthquakeFeedLoader.INSTANCE.fetchIfStale();
    }

    /**
     * Registered with the activity as lifecycle owner, so the callback is also dropped when the
     * activity is destroyed.
     */
    @Override
    public final void onShow() {
        ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(activity, callback);
    }

    @Override
    public final void onHide() {
        // end() jumps the slide to its final state instead of leaving it half done, before the
        // back callback goes.
        transition.animator.end();
        callback.remove();
    }

    /**
     * Stores the three values and restyles every bound row. It then tints the spinner with -1,
     * which is opaque white, whatever colours were passed.
     */
    @Override
    public final void applyStyle(float textScale, int titleColor, int textColor) {
        this.fromColor = titleColor;
        this.toColor = textColor;
        this.progress = textScale;
        // Each holder's tag must be its JmaItemBinding, or the cast throws.
        for (Iterator it = holders.iterator(); it.hasNext(); ) {
            ItemViewHolder holder = (ItemViewHolder) it.next();
            applyTextStyle((JmaItemBinding) holder.tag, titleColor, textColor, textScale);
        }
        ((ContentLoadingProgressBar) views.d_3).setIndeterminateTintList(ColorStateList.valueOf(-1));
    }

    @Override
    public final void onCityUpdated(int cityId, int flags, boolean notify) {
    }

    /**
     * Title in the first colour, time and description in the second; 16 and 15 sp times the
     * scale.
     */
    public static void applyTextStyle(JmaItemBinding binding, int titleColor, int textColor, float textScale) {
        binding.titleText.setTextColor(titleColor);
        binding.subtitleText.setTextColor(textColor);
        binding.detailText.setTextColor(textColor);
        // Unit 1 is TypedValue.COMPLEX_UNIT_SP, so a scale of 1.5 gives 24 sp titles and 22.5 sp
        // for the other texts.
        binding.titleText.setTextSize(1, 16f * textScale);
        binding.subtitleText.setTextSize(1, 15f * textScale);
        binding.detailText.setTextSize(1, 15f * textScale);
    }
}
