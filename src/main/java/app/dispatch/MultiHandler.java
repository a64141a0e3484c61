/*
 * Serves as many listeners and helpers at once: kind selects behaviour and an untyped target holds
 * the object each method works on. Every method that reads target casts it to the type it expects,
 * so a method works only on an instance whose target has that type. The int-only constructor
 * builds its own target: an async main-looper Handler for 11, a LinkedHashMap for 19, an
 * ArrayDeque for 22, a ConcurrentHashMap for 25, a ModelCache for 28, and an AtomicInteger for
 * anything else. The two-argument constructor takes a caller-supplied target, and the Context/Uri
 * constructor fixes kind 26 with a content provider client. onItemClick and handleEvent branch on
 * kind; the other methods ignore it.
 */
package app.dispatch;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.ContentInfo;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.MultiRoleViewBinding;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.citymanager.CityWeatherState;
import app.drawable.AppGlobals;
import app.drawable.WeatherViewIds;
import app.diskcache.KeyLock;
import app.list.ItemEventListener;
import recycler.ItemHolder;
import app.model.CityInfo;
import app.model.LifeIndexEntry;
import app.radar.layer.LayerClickListener;
import app.radar.layer.LayerItem;
import app.radar.layer.LayerPickerDialog;
import app.res.RetryEntry;
import app.res.WidgetResIds;
import app.res.WidgetRuntime;
import app.res.WidgetStyle;
import app.res.WidgetViewIds;
import app.weather.WeatherUtils;
import app.weather.cityui.CityItemViewHolder;
import app.weather.cityui.CityManagementAdapter;
import app.weather.cityui.CitySearchAdapter;
import app.weather.convert.NetworkUtils;
import app.weather.ui.CardHost;
import app.weather.ui.WeatherListAdapter;
import app.widget.theme.ThemeItemHolder;
import app.widget.theme.ThemeListFragment;

import com.airbnb.lottie.network.FileExtension;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.model.ModelCache;
import com.fenvaro.promotion.ads.helper.AppOpenAdsActivity;

import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;
import fenvaro.lib.weather.ui_helper.utils.ViewHolderClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

/**
 * Implements three listener interfaces, so a single instance can be registered wherever any of
 * them is expected; the kind chosen at construction decides what a callback does.
 */
public class MultiHandler implements ViewHolderClickListener, LayerClickListener, ItemEventListener {
    /**
     * Final, so an instance never switches role after construction.
     */
    public final int kind;
    /**
     * Shared by all methods; calling a method whose cast does not match the runtime type throws
     * ClassCastException.
     */
    public Object target;

    /** The target object created here depends on {@code kind}. */
    public MultiHandler(int kind) {
        this.kind = kind;
        if (kind == 11) {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler;
            // API 28 and later offer Handler.createAsync. Below that, the three-argument
            // constructor is reached by reflection with async set to true, so posted messages are
            // not held back by synchronization barriers.
            if (Build.VERSION.SDK_INT >= 28) {
                handler = Handler.createAsync(mainLooper);
            } else {
                try {
                    Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                    handler = constructor.newInstance(mainLooper, null, Boolean.TRUE);
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                    // If the constructor cannot be found or invoked, a plain synchronous Handler
                    // is used instead.
                    handler = new Handler(mainLooper);
                } catch (InvocationTargetException e2) {
                    // Unwraps the constructor's own failure so the caller sees the real cause; a
                    // checked cause is wrapped in RuntimeException.
                    Throwable th = e2.getCause();
                    if (th instanceof RuntimeException) throw ((RuntimeException) th);
                    if (th instanceof Error) throw ((Error) th);
                    throw new RuntimeException(th);
                }
            }
            this.target = handler;
        } else if (kind == 19) {
            this.target = new LinkedHashMap<>();
        } else if (kind == 22) {
            this.target = new ArrayDeque<>();
        } else if (kind == 25) {
            this.target = new ConcurrentHashMap<>(16);
        } else if (kind == 28) {
            this.target = new ModelCache(500L);
        } else {
            // Every kind not listed above gets an AtomicInteger starting at 0.
            this.target = new AtomicInteger(0);
        }
    }

    /**
     * Used when the target already exists, such as an adapter, dialog, fragment or activity that
     * the callbacks act on.
     */
    public MultiHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public DataFetcher openAssetFetcher(AssetManager assetManager, String path) {
        return new StreamAssetPathFetcher(assetManager, path);
    }

    public AnnotationArgumentVisitor findDefault(ClassId classId, Name name) {
        return null;
    }

    public void reset() {

    }

    /**
     * Requires a ContentProviderClient target. The selection is fixed to "query = ?", so
     * selectionArgs should supply one value for the placeholder. A null client or a
     * RemoteException yields null, so callers must check for null.
     */
    public Cursor queryCursor(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient target = ((ContentProviderClient) this.target);
        if (target != null) {
            try {
                // The last two arguments pass a null sort order and a null cancellation signal.
                return target.query(uri, projection, "query = ?", selectionArgs, null, null);
            } catch (RemoteException ignored) {
            }
        }
        return null;
    }

    public void close() {
        try {
            ContentProviderClient client = (ContentProviderClient) this.target;
            if (client != null) {
                // On platforms where ContentProviderClient is AutoCloseable, it is closed and the
                // method returns; otherwise release() frees it.
                if (client instanceof AutoCloseable) {
                    ((AutoCloseable) client).close();
                    return;
                }
                if (client instanceof ExecutorService) {
                    ((ExecutorService) client).shutdown();
                    return;
                }
                client.release();
            }
        } catch (Throwable thrown) {
            // Any failure escapes unchecked through rethrow, so close declares no exception.
            throw rethrow(thrown);
        }
    }

    public void onRequest(Name name, ClassId classId, Name entryName) {

    }

    /**
     * Pools KeyLock objects in the ArrayDeque target used by kind 22.
     */
    public KeyLock obtainBuffer() {
        KeyLock obtainedBuffer;
        ArrayDeque<KeyLock> bufferPool = ((ArrayDeque<KeyLock>) this.target);
        // ArrayDeque is not thread-safe, so polling is done under the deque's own monitor.
        synchronized (bufferPool) {
            obtainedBuffer = bufferPool.poll();
        }
        // An empty pool is not an error: a new KeyLock is created outside the lock.
        if (obtainedBuffer == null) obtainedBuffer = new KeyLock();
        return obtainedBuffer;
    }

    public void releaseBuffer(KeyLock buffer) {
        ArrayDeque<KeyLock> bufferPool = ((ArrayDeque<KeyLock>) this.target);
        synchronized (bufferPool) {
            // Caps the pool at 10 entries; a buffer released while 10 are already held is dropped
            // and left to the garbage collector.
            if (bufferPool.size() < 10)
                bufferPool.offer(buffer);
        }
    }

    public void onIdle() {

    }

    public void onUpdate(Name name, ClassLiteralValue value) {

    }

    public static String cacheFileName(String key, FileExtension extension, boolean temporary) {
        // \W+ strips every run of non-word characters: key "a/b.c" becomes "lottie_cache_abc" plus
        // the extension. Keys that differ only in punctuation therefore map to the same file name.
        return "lottie_cache_" + key.replaceAll("\\W+", "") + (temporary ? extension.tempExtension() : extension.extension);
    }

    public File getLottieCacheDir() {
        // Requires a Lottie ContextHolder target.
        com.airbnb.lottie.ContextHolder config = (com.airbnb.lottie.ContextHolder) this.target;
        // Serves as a null check: a null target throws NullPointerException here.
        config.getClass();
        File file = new File(config.context.getCacheDir(), "lottie_network_cache");
        // A regular file with the directory's name is deleted first so mkdirs can create the
        // directory in its place.
        if (file.isFile()) file.delete();
        if (!file.exists()) file.mkdirs();
        return file;
    }

    public File writeToCache(String key, InputStream inputStream, FileExtension extension) throws IOException {
        // The file gets the temporary name from cacheFileName, and the returned File keeps that
        // name.
        File outputFile = new File(getLottieCacheDir(), cacheFileName(key, extension, true));
        try {
            OutputStream outputStream = new FileOutputStream(outputFile);
            try {
                // Copies in 1024-byte chunks until read returns -1.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            // The outer finally closes the input stream even when the output file cannot be opened
            // or a write fails.
            inputStream.close();
        }
        return outputFile;
    }

    public DataFetcher openUriFetcher(Uri uri) {
        // Requires a ContentResolver target.
        return new FileDescriptorLocalUriFetcher((ContentResolver) this.target, uri);
    }

    /**
     * Requires a ReentrantLock target; each lock call must be paired with an unlock on the same
     * thread, or unlock throws IllegalMonitorStateException.
     */
    public void lock() {
        ((ReentrantLock) this.target).lock();
    }

    public void unlock() {
        ((ReentrantLock) this.target).unlock();
    }

    public MultiHandler(Context context, Uri destinationUri) {
        this.kind = 26;
        // acquireUnstableContentProviderClient returns null when no provider matches the Uri;
        // queryCursor and close both treat a null target as nothing to do.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(destinationUri);
    }

    @Override
    public void onItemClick(ItemViewHolder viewHolder) {
        switch (this.kind) {
            // Kind 2 expects a WeatherListAdapter target whose own target is a CardHost.
            case 2:
                CardHost cardHost = ((CardHost) ((WeatherListAdapter) this.target).target);
                // Ignores the tap while details are shown, while the animator is running, or once
                // the root view is detached, so only one detail animation runs at a time.
                if (cardHost.detailsShown || cardHost.animator.animator.isRunning() || !cardHost.rootView.isAttachedToWindow())
                    return;
                cardHost.detailsShown = true;
                LifeIndexEntry item = (LifeIndexEntry) viewHolder.tag;
                MultiRoleViewBinding binding = (MultiRoleViewBinding) cardHost.views;
                ((AppCompatImageView) binding.a).setImageResource(item.level);
                ((AppCompatTextView) binding.c).setText(item.name);
                ((AppCompatTextView) binding.d_3).setText(item.unit);
                ((AppCompatTextView) binding.b).setText(item.value);
                ((RecyclerView) binding.f).stopScroll();
                // The view stored by the previous tap is made visible again before contentView is
                // replaced with this item's icon view and the animation starts.
                View view = (View) cardHost.contentView;
                if (view != null)
                    view.setVisibility(View.VISIBLE);
                cardHost.contentView = viewHolder.findCachedView(WeatherViewIds.base_view_life_index_item_iv_icon);
                cardHost.animator.animator.start();
                break;
            case 21:
                // A tap on a city search result adds that city (handleEvent).
                handleEvent((ItemHolder) viewHolder);
                break;
            default:
                // Any kind other than 2 and 21 treats target as a LayerPickerDialog. The tap is
                // skipped when AppGlobals.isRepeatedCall() returns true; otherwise the listener,
                // if set, receives the tapped LayerItem before the dialog is dismissed.
                if (!AppGlobals.isRepeatedCall()) {
                    LayerPickerDialog dialog = (LayerPickerDialog) this.target;
                    LayerClickListener listener = dialog.listener;
                    if (listener != null) {
                        listener.onLayerPicked((LayerItem) viewHolder.data);
                    }
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Requires a ThemeListFragment target. Holders are reused, so every view this method touches
     * must be set on each bind.
     */
    public void bindThemeItem(RecyclerView.ViewHolder viewHolder, WidgetStyle bean) {
        if (viewHolder == null) return;
        ThemeItemHolder holder = (ThemeItemHolder) viewHolder;
        AppCompatTextView textView = (AppCompatTextView) ThemeItemHolder.findView(holder, WidgetViewIds.wrv_fg_theme_item_name);
        RetryEntry downloadInfo = bean.download;
        ThemeListFragment fragment = (ThemeListFragment) this.target;
        int kindRes = bean.kind;
        // Without download info, the label is the theme's plain name and the progress area is
        // hidden.
        if (downloadInfo == null) {
            textView.setText(fragment.getString(kindRes));
            View divProgressBar = ThemeItemHolder.findView(holder, WidgetViewIds.wrv_fg_theme_item_div_progress_bar);
            if (divProgressBar.getVisibility() != View.GONE) {
                divProgressBar.setVisibility(View.GONE);
            }
        } else {
            int retryCount = downloadInfo.retryCount;
            // retryCount picks the label: -1 or -3 show the failure text, -2 the storage text, 0
            // or 3 the name with formatSize(timestamp), 1 the downloading text with failCount as a
            // percent, 2 the plain name, and 4 the downloading text alone. Any other value leaves
            // whatever text the reused holder already had.
            switch (retryCount) {
                case -3:
                case -1:
                    textView.setText(fragment.getString(WidgetResIds.fenvaro_download_failed));
                    break;
                case -2:
                    textView.setText(fragment.getString(WidgetResIds.fenvaro_low_internal_storage));
                    break;
                case 0:
                case 3:
                    textView.setText(fragment.getString(kindRes) + "(" + WeatherUtils.formatSize(downloadInfo.timestamp) + ")");
                    break;
                case 1:
                    textView.setText(fragment.getString(WidgetResIds.co_downloading) + " " + downloadInfo.failCount + "%");
                    break;
                case 2:
                    textView.setText(fragment.getString(kindRes));
                    break;
                case 4:
                    textView.setText(fragment.getString(WidgetResIds.co_downloading));
                    break;
                default:
                    break;
            }
            View divProgressBar = ThemeItemHolder.findView(holder, WidgetViewIds.wrv_fg_theme_item_div_progress_bar);
            int retryCount2 = downloadInfo.retryCount;
            // The progress area is shown only for states 1 and 4; for example, 1 gives VISIBLE and
            // 2 gives GONE. Visibility is written only when it changes.
            int divProgressBarVisibility = (retryCount2 == 1 || retryCount2 == 4) ? View.VISIBLE : View.GONE;
            if (divProgressBar.getVisibility() != divProgressBarVisibility) {
                divProgressBar.setVisibility(divProgressBarVisibility);
            }
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ThemeItemHolder.findView(holder, WidgetViewIds.wrv_fg_theme_item_ProgressBar);
            progressBar.setProgress(downloadInfo.failCount);
        }
        WidgetStyle currentTheme = fragment.getCurrentTheme();
        View ivCheckMark = ThemeItemHolder.findView(holder, WidgetViewIds.wrv_fg_theme_item_iv_check_mark);
        // The check mark relies on WidgetStyle.equals, so it appears only for the theme equal to
        // the fragment's current one.
        if (bean.equals(currentTheme)) {
            ivCheckMark.setVisibility(View.VISIBLE);
        } else {
            ivCheckMark.setVisibility(View.GONE);
        }
        View ivVipIcon = ThemeItemHolder.findView(holder, WidgetViewIds.wrv_fg_theme_item_iv_vip_mark);
        WidgetRuntime.ensureHost();
        // The VIP icon is hidden on every bind, whatever ensureHost does.
        ivVipIcon.setVisibility(View.GONE);
    }

    public void finishWithResult(String str) {
        // Requires an AppOpenAdsActivity target. Both this method and dismissActivity finish the
        // activity with RESULT_OK.
        Activity activity = (AppOpenAdsActivity) this.target;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public void dismissActivity() {
        Activity activity = (AppOpenAdsActivity) this.target;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void handleEvent(ItemHolder holder) {
        // Kind 20 expects a CityManagementAdapter target; any other kind expects a
        // CitySearchAdapter. Both branches drop the event when NetworkUtils.isFastClick() returns
        // true.
        switch (this.kind) {
            case 20:
                if (!NetworkUtils.isFastClick()) {
                    CityItemViewHolder viewHolder = (CityItemViewHolder) holder;
                    Fragment fragment = ((CityManagementAdapter) this.target).fragment;
                    CityWeatherState data = viewHolder.data;
                    // Acts as a null check on the adapter's fragment.
                    fragment.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putInt("cityId", data.cityInfo.cityId);
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    // Publishes the tapped city id under "city_management_jump" to the parent
                    // FragmentManager. The id is also stored in cachedCityId, and the back stack
                    // is then popped so this screen closes.
                    fragmentManager.setFragmentResult("city_management_jump", bundle);
                    fenvaro.lib.weather.base.utils.WeatherUtils.cachedCityId = data.cityInfo.cityId;
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    parentFragmentManager.getClass();
                    parentFragmentManager.popBackStack();
                }
                break;
            default:
                if (!NetworkUtils.isFastClick()) {
                    Object item = holder.data;
                    // Only CityInfo data starts a weather fetch; holders carrying any other data
                    // are ignored.
                    if (item instanceof CityInfo) {
                        CityInfo cityInfo = (CityInfo) item;
                        CitySearchActivityBase activity = ((CitySearchAdapter) this.target).activity;
                        holder.getAbsoluteAdapterPosition();
                        activity.fetchWeather(cityInfo);
                    }
                }
                break;
        }
    }

    @Override
    public void onLayerPicked(LayerItem layerItem) {

        String str = _MsnRadarMapWebView.TAG;
        String type = layerItem.key;
        // Requires a _MsnRadarMapWebView target. The steps run in order: record the key as
        // currentType, persist it with setSaveType, apply the layer by position, then notify the
        // listener with the view's resulting current layer.
        _MsnRadarMapWebView view = (_MsnRadarMapWebView) this.target;
        view.currentType = type;
        _MsnRadarMapWebView.setSaveType(layerItem.key);
        view.applyLayer(layerItem.position);
        if (view.onLayerChangedListener != null) {
            view.onLayerChangedListener.onSelected(view.getCurrentLayer());
        }
    }

    public MultiHandler(int kind, boolean dummy) {
        // target stays null until it is assigned directly; the boolean only tells this constructor
        // apart from the int-only one.
        this.kind = kind;
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so this unchecked cast lets a
        // checked exception escape without a throws clause. The RuntimeException return type only
        // allows callers to write "throw rethrow(...)".
        throw (T) thrown;
    }
}
