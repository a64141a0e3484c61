/*
 * Builds the press report page: a list of report rows in a RecyclerView and a detail web view that
 * slides in over it. The constructor binds the views, wires the list adapter and a two-part slide
 * timeline, and binds the lifecycle helper on the main thread. onShow and onHide add and remove
 * the back-press callback, and onCityChanged asks the shared ReportFeedLoader to refresh.
 * applyStyle restyles every row holder currently kept in holders.
 */
package app.jma;

import androidx.viewbinding.ViewBindings;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.ComponentActivity;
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
import app.work.db.WeatherSnapshot;
import fenvaro.lib.weather.base.base_view.ads.LiveDataObserver;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView;
import fenvaro.lib.weather.ui_helper.utils.AnimationTimeline;
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;

import java.util.HashSet;
import java.util.Iterator;

public final class ReportPageHolder extends BasePageHelper {

    public final WeatherSnapshot views;
    public final Lifecycle owner;
    public final FragmentActivity activity;
    public final ViewPool adapter;
    public final AnimationTimeline transition = new AnimationTimeline(0);
    /**
     * A set of ItemViewHolder objects; applyStyle casts each one's tag to JmaItemBinding and
     * restyles it.
     */
    public final HashSet holders = new HashSet();
    public final LiveDataObserver weatherViewCallback = new LiveDataObserver(this, 8);
    public final LayerListAdapter recyclerAdapter = new LayerListAdapter(this, 2);
    public final ToggleCallback backHandler = new ToggleCallback( this, 3);
    public final WeatherViewLifecycleHelper startRunnable = new WeatherViewLifecycleHelper(this);
    /**
     * Fields keep the last style passed to applyStyle; the defaults are black text at scale 1.0.
     */
    public int fromColor = Color.BLACK;
    public int toColor = Color.BLACK;
    public float progress = 1.0f;
    public boolean animating;


    public ReportPageHolder(ViewGroup parent, Lifecycle owner) {
        super();
        View rootView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds._base_view_jma_report_page, parent, false);
        parent.addView(rootView);
        // id always holds the last id looked up, so the exception below names the missing view.
        int id = WeatherViewIds.base_jma_div_details;
        _JmaReportWebView divDetails = (_JmaReportWebView) ViewBindings.findChildViewById(rootView, id);
        if (divDetails != null) {
            id = WeatherViewIds.base_jma_ProgressBar;
            ContentLoadingProgressBar progress = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress != null) {
                id = WeatherViewIds.base_jma_RecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    this.views = new WeatherSnapshot((_HelperRootView) rootView, divDetails, progress, recyclerView);
                    this.owner = owner;
                    // The parent's context must be a FragmentActivity, or this cast fails; onShow
                    // uses it as both lifecycle owner and back-press dispatcher source.
                    this.activity = (FragmentActivity) parent.getContext();
                    setRootView((_HelperRootView) rootView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
                    id = LayoutIds._base_view_jma_earthquake_item;
                    this.adapter = new ViewPool(id, recyclerView, 10);
                    recyclerView.setAdapter(recyclerAdapter);
                    // bindLifecycle runs directly on the main thread; otherwise TaskRunnable kind
                    // 0 posts it there.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        startRunnable.bindLifecycle(owner);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 0));
                    }
                    // The two segments overlap between 200 and 400 on the timeline. The list
                    // slides out on an accelerating curve over 0 to 400, while the web view slides
                    // in, decelerating, over 200 to 600.
                    transition.addSegment(new ReportSlideListener(this, 0), 0, 400, new AccelerateInterpolator());
                    transition.addSegment(new ReportSlideListener(this, 1), 200, 600, new DecelerateInterpolator());
                    ViewAnimatorListener listener = new ViewAnimatorListener(this, 9);
                    transition.animator.addListener(listener);
                    animating = false;
                    return;
                }
            }
        }

        // Reached only if one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onCityChanged(int l) {
        ReportFeedLoader.INSTANCE.fetchIfStale();
    }

    @Override
    public final void onHide() {
        // end() jumps a running transition to its final state rather than leaving the views
        // mid-slide, and then backHandler is detached.
        transition.animator.end();
        backHandler.remove();
    }
    @Override
    public final void onShow() {
        // register the back-press callback bound to the activity's lifecycle
        ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(activity, backHandler);
    }
    @Override
    public final void applyStyle(float alpha, int srcBg, int dstBg) {
        // Stores the style, then applies it to each row holder and tints the progress bar with -1,
        // opaque white.
        this.fromColor = srcBg;
        this.toColor = dstBg;
        this.progress = alpha;
        // update all live RecyclerView item holders
        for (Iterator it = holders.iterator(); it.hasNext(); ) {
            ItemViewHolder holder = (ItemViewHolder) it.next();
            applyTextStyle((JmaItemBinding) holder.tag, srcBg, dstBg, alpha);
        }
        ((ContentLoadingProgressBar) views.progressBar)
                .setIndeterminateTintList(ColorStateList.valueOf(-1));
    }
    @Override
    public final void onCityUpdated(int correct, int index, boolean shrug) {}

    /**
     * The title gets fromColor and the subtitle and detail get toColor. Sizes are dp at 16 and 15
     * times txtPro, so 0.8 gives 12.8 and 12.
     */
    public static void applyTextStyle(JmaItemBinding binding, int fromColor, int toColor, float txtPro) {
        binding.titleText.setTextColor(fromColor);
        binding.subtitleText.setTextColor(toColor);
        binding.detailText.setTextColor(toColor);
        binding.titleText.setTextSize(1, 16f * txtPro);
        binding.subtitleText.setTextSize(1, 15f * txtPro);
        binding.detailText.setTextSize(1, 15f * txtPro);
    }
}
