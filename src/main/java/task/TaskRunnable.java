/*
 * Runs one of many unrelated jobs chosen by the integer type. The target is cast to whatever class
 * that job expects, so a mismatched pair fails with a ClassCastException when run. Some cases keep
 * themselves going: type 16 reposts itself every 300 ms, and type 14 asks the clock view to
 * schedule its next tick. Type 26 inflates a fragment's content and posts a type 25 wrapper that
 * finishes the fragment's setup later on its handler. A type with no case of its own falls to the
 * default, which treats the target as a SystemLocationProvider.
 */
package task;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;

import app.radar.layer.WeatherMapCard;
import app.radar.layer.WeatherViewLifecycleHelper;

import com.bytedance.sdk.openadsdk.core.ue.ka.ggv;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

import fenvaro.app.weather.weather_04.cos_view.FitsNavigationBarView;
import fenvaro.app.weather.weather_04.cos_view.FitsStatusBarView;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_view.ads.GmsAdsInitListener;
import fenvaro.lib.weather.base.base_view.ads.ToolbarAdsView;
import fenvaro.lib.weather.remote_view.services.WeatherWidgetService;
import fenvaro.lib.weather.ui_component.cos_view.cf_switch_view.CFTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.ClockTextView;
import fenvaro.lib.weather.ui_helper.base_view.background.BackgroundManager;
import fenvaro.lib.weather.ui_helper.base_view.background.PicViewHelper;
import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

import app.ui.WeatherFrameLayout;
import app.ui.BaseFragment;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import app.res.WidgetRuntime;
import app.res.WidgetStyle;
import app.res.RetryEntry;
import app.weather.WeatherUtils;
import app.weather.LocalTask;
import app.weather.MainHandlers;
import app.weather.cityui.CityManagementFragment;
import app.location.LocationFinder;
import app.location.FusedLocationProvider;
import app.location.ProviderListener;
import app.location.SystemLocationProvider;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run and so fixes what class target must be.
     */
    public final int type;
    public final Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs for type 26 on a BaseFragment target. It inflates the content view into a new
     * container, posts the type 25 follow-up, and folds the elapsed time into a per-class average
     * kept in BaseFragment.instances.
     */
    private void recordInflateTiming() {
        HashMap hashMap;
        hashMap = BaseFragment.instances;
        BaseFragment baseFragment = (BaseFragment) this.target;
        baseFragment.getClass();
        long nanoTime = System.nanoTime();
        baseFragment.createdTime = System.currentTimeMillis();
        WeatherFrameLayout container = new WeatherFrameLayout(baseFragment.activity);
        // A failure inside createContentView is rethrown as an IllegalStateException whose message
        // starts with the fragment's class name.
        try {
            baseFragment.contentView = baseFragment.createContentView(LayoutInflater.from(baseFragment.activity), container);
        } catch (Throwable runnable) {
            throw new IllegalStateException(baseFragment.getClass().getSimpleName().concat(".onCreateContentView() 运行问题"), runnable);
        }
        // A null content view makes this thread sleep one second before it continues. An
        // interruption is swallowed and the flag is not restored.
        if (baseFragment.contentView == null) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ignored) {

            }
        }
        // Wraps this runnable in a type 25 TaskRunnable, whose case unwraps target twice to reach
        // the fragment. Because it is posted, the setup runs only after the current handler
        // message finishes.
        baseFragment.handler.post(new TaskRunnable(this, 25));
        // The measured time includes the inflation, any one-second sleep and the post.
        long j = System.nanoTime() - nanoTime;
        hashMap = BaseFragment.instances;
        baseFragment.getClass();
        Class cls = baseFragment.getClass();
        hashMap = BaseFragment.instances;
        Long l = (Long) hashMap.get(cls);
        // Running average of the inflate time per fragment class
        if (l != null) {
            // Weights the stored value three to one against the new sample. With 400 ms stored and
            // 800 ms measured, the result is (800 + 1200) / 4 = 600 ms.
            j = (j + l.longValue() * 3) / 4;
        }
        // The read above happens outside the lock; only the write is synchronized on the map.
        synchronized (hashMap) {
            hashMap.put(cls, Long.valueOf(j));
        }
        // Converts nanoseconds to milliseconds and groups them into 250 ms buckets. For 612 ms the
        // bucket is 2 and the lower bound is 500, giving the label 0500-0750ms. Times above 10,000
        // ms take the other branch.
        int bucket = (int) ((j / 1000000.0f) / 250.0f);
        int i = bucket * 250;
        if (i <= 10000) {
            String.format(Locale.US, "%04d-%04dms", Integer.valueOf(i), Integer.valueOf((bucket + 1) * 250));
            baseFragment.getClass();
        } else {
            baseFragment.getClass();
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((WeatherWidgetService) this.target).stopSelf();
                return;
            // Types 1 to 6 were runnables of the support libraries (action bar menu, carousel,
            // auto-scroll, drag helper, drawer peek, LiveData post) that the shrinker merged in here;
            // the libraries run their own, so they are not kept.
            // Types 7, 8, 20 and 22 (worker result, ad video progress, drawable switch, reference
            // queue cleaner) were library runnables as well; type 17 served the Windy radar web view,
            // which is not in the sources.
            case 9: {
                WeatherMapCard customView = (WeatherMapCard) this.target;
                ((WeatherViewLifecycleHelper) customView.lifecycleHelper).bindLifecycle(customView.owner);
                return;
            }
            case 10: {
                com.bumptech.glide.RequestManager requestListener = (com.bumptech.glide.RequestManager) this.target;
                requestListener.onStart();
                return;
            }
            case 11: {
                // Rebuilds the media view's backend. It removes the child views, drops the old
                // component API and creates a new media API through the dynamic loader. The API is
                // attached before it is initialized with the saved constructor parameters.
                MediaView mediaView = (MediaView) this.target;
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            }
            case 12: {
                ToolbarAdsView toolbarAdsView = (ToolbarAdsView) this.target;
                // Starts the gift animation only when every check passes. The context must be an
                // Activity, the view must be attached, the activity must not be finishing, and the
                // gift view must exist and not be playing already. Otherwise nothing happens.
                if (toolbarAdsView.getContext() instanceof Activity) {
                    if (toolbarAdsView.isAttachedToWindow()) {
                        final Activity context = (Activity) toolbarAdsView.getContext();
                        final GiftSwitchView giftSwitchView = toolbarAdsView.iv_gift_cover;
                        if (context != null && !context.isFinishing() && giftSwitchView != null && !giftSwitchView.isPlaying()) {
                            giftSwitchView.setGift(promotion.PromotionSdk.giftList);
                            giftSwitchView.play();
                            giftSwitchView.setOnClickListener(new com.google.android.material.snackbar.GiftClickListener(2, giftSwitchView, context));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 13:
                ((GmsAdsInitListener) this.target).adsView.createAdsInternal();
                return;
            case 14: {
                ClockTextView clockTextView = (ClockTextView) this.target;
                // Formats the current time. The text is updated only when it changed, and in edit
                // mode only currentText is updated. postUpdateTextRunnable runs in every case, so
                // the clock keeps ticking when the text is unchanged.
                String format = clockTextView.simpleDateFormat.format(new Date());
                if (!TextUtils.equals(clockTextView.currentText, format)) {
                    if (!clockTextView.isInEditMode()) {
                        clockTextView.setText(format);
                    }
                    clockTextView.currentText = format;
                }
                clockTextView.postUpdateTextRunnable();
                return;
            }
            case 15:
                ((PicViewHelper) (BackgroundManager) this.target).view.invalidate();
                return;
            case 16: {
                _BaseWebView webView2 = (_BaseWebView) this.target;
                webView2.onWebViewHeartbeat();
                // Removing pending posts of this instance before reposting keeps a single
                // heartbeat queued. The loop continues every 300 ms until something else removes
                // this runnable.
                webView2.heartbeatHandler.removeCallbacks(this);
                webView2.heartbeatHandler.postDelayed(this, 300L);
                return;
            }
            case 18:
                ((FitsNavigationBarView) this.target).requestLayout();
                return;
            case 19:
                ((FitsStatusBarView) this.target).requestLayout();
                return;
            case 21:
                // Lowers the current thread to background priority (10) before running the wrapped
                // runnable. The thread keeps that priority afterwards.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.target).run();
                return;
            case 23: {
                final WidgetStyle overlay = (WidgetStyle) this.target;
                final RetryEntry retry = overlay.download;
                // Acts only when a download entry exists with exactly two retries. If the cached
                // zip exists and cannot be deleted, it returns with the count left at 2. Otherwise
                // it resets the count and posts a type 5 LocalTask for the style name.
                if (retry != null && retry.retryCount == 2) {
                    File widgetFile = new File(WeatherUtils.getCacheFilePath(overlay.zipName));
                    if (widgetFile.exists() && !widgetFile.delete()) {
                        return;
                    }
                    overlay.download.retryCount = 0;
                    final String widgetId = overlay.styleName;
                    MainHandlers.handler.post(new LocalTask(widgetId, 5, (byte) 0));
                }
                return;
            }
            case 24: {
                CityManagementFragment cityManagementFragment = (CityManagementFragment) this.target;
                // Hides both unit toggles when the list content is taller than the list height
                // minus the toggle's height. With a range of 1500, a height of 1200 and a toggle
                // of 100, 1500 > 1100, so they become INVISIBLE and still keep their layout space.
                if (((RecyclerView) cityManagementFragment.binding.recyclerView).computeVerticalScrollRange() > ((RecyclerView) cityManagementFragment.binding.recyclerView).getHeight() - ((CFTextView) cityManagementFragment.binding.tempC).getHeight()) {
                    ((CFTextView) cityManagementFragment.binding.tempC).setVisibility(View.INVISIBLE);
                    ((CFTextView) cityManagementFragment.binding.tempF).setVisibility(View.INVISIBLE);
                    return;
                } else {
                    ((CFTextView) cityManagementFragment.binding.tempC).setVisibility(View.VISIBLE);
                    ((CFTextView) cityManagementFragment.binding.tempF).setVisibility(View.VISIBLE);
                    return;
                }
            }
            case 25: {
                // The target is the type 26 TaskRunnable, so the fragment is its target. Setup
                // runs in a fixed order: onSettled, then the ready flag, then refreshView, then
                // onLoad.
                BaseFragment baseFragment = (BaseFragment) ((TaskRunnable) this.target).target;
                View view = baseFragment.contentView;
                baseFragment.onSettled();
                baseFragment.ready = true;
                baseFragment.refreshView();
                baseFragment.onLoad();
                return;
            }
            case 26:
                recordInflateTiming();
                return;
            case 27: {
                LocationFinder finder = (LocationFinder) this.target;
                // The retry flag is cleared before checkResults runs, so that method sees that no
                // retry is pending.
                finder.waitingForRetry = false;
                LocationFinder.checkResults(finder);
                return;
            }
            case 28: {
                FusedLocationProvider provider = (FusedLocationProvider) this.target;
                // Marks the provider stopped, cancels its timeout and stops location updates
                // before any listener hears of the failure.
                provider.running = false;
                provider.handler.removeCallbacks(provider.timeoutTask);
                provider.fusedClient.removeLocationUpdates(provider.callback);
                ProviderListener listener = provider.listener;
                if (listener != null) {
                    listener.onProviderFailed(provider);
                    return;
                }
                return;
            }
            default: {
                // Every type without a case of its own ends up here, so its target must be a
                // SystemLocationProvider.
                SystemLocationProvider systemLocationProvider = (SystemLocationProvider) this.target;
                systemLocationProvider.stopUpdates();
                ProviderListener listener = systemLocationProvider.listener;
                if (listener != null) {
                    listener.onProviderFailed(systemLocationProvider);
                    return;
                }
                return;
            }
        }
    }
}
