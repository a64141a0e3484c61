/*
 * Keeps one picture source key per index and draws the picture resolved for it, optionally with a
 * blurred copy over it. setUrl stores a key and hands a PicLoadTask to AppGlobals.uiUtils. That
 * task reports back through onPicResolved, which posts a UrlUpdateTask to the main looper; the
 * UrlUpdateTask records the path in loadedPaths and calls updateImage if the index is current.
 * updateImage loads that path with Glide into a new GlideDrawableTarget linked to the previous
 * one, and drawBackground paints that chain oldest first. While canUpdate is false nothing is
 * loaded, and with autoRefresh a DelayedLoadTask repeats setUrl after a minute.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import app.drawable.AppGlobals;
import task.TaskRunnable;

import java.io.File;
import java.util.HashSet;

public abstract class BackgroundManager {

    public static final int NO_INDEX = 0;

    /**
     * Main-looper handler that runs the delayed refresh tasks and the UrlUpdateTask posted by
     * onPicResolved; setUrl cancels refreshes through it, so they must be posted here to be
     * cancellable.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final long durationMillis;

    /**
     * Gate for updateImage: while false, updateImage only records currentIndex. The constructor
     * starts it false.
     */
    public boolean canUpdate;

    // 控制是否会随时间改变图片
    public boolean autoRefresh = false;

    // url的原始资源
    public final Context loaderContext;
    public final Context appContext;
    /**
     * Raw resource with the picture list JSON that each PicLoadTask parses; it is read when setUrl
     * runs, so changing it affects only later loads.
     */
    public int rawResId;
    /**
     * Passed to every PicLoadTask, which reads the raw resource through its context.
     */
    public final com.airbnb.lottie.ContextHolder contextHolder;

    // url的解析任务
    public final Handler uiHandler;
    public final TaskRunnable refreshTask;
    public final SparseArray<String> urls = new SparseArray<>(); // 输入的图片地址，通常是 JsonFenvaroPics 的 fieldName 字段值
    public final SparseArray<String> loadedPaths = new SparseArray<>(); // 解析得到的图片地址，实际用于界面显示的图片
    /**
     * updateImage falls back to placeholderResId for an index with no entry here.
     */
    public final SparseIntArray positionMap; // 各索引对应的占位图资源
    public final SparseArray<DelayedLoadTask> pendingTasks = new SparseArray<>(); // 延时刷新任务

    /**
     * Integer.MIN_VALUE means nothing has been shown yet, so UrlUpdateTask and the clearing branch
     * of setUrl skip updateImage until it has been called once.
     */
    public int currentIndex = Integer.MIN_VALUE;

    public final void updateImage(int index) {
        // Set before the canUpdate check so a later UrlUpdateTask for this index still sees it as
        // current.
        currentIndex = index;
        String url = getUrl(index);
        String picPath = loadedPaths.get(currentIndex);
        if (!canUpdate) {
            return;
        }
        int placeholder = positionMap.get(index, placeholderResId);
        // The old target goes into the new one so drawBackground can still paint it underneath.
        GlideDrawableTarget old = target;
        target = new GlideDrawableTarget(this, loaderContext, old);
        RequestBuilder<Drawable> builder = Glide.with(loaderContext)
                .as(Drawable.class);
        // The thumbnail request shows the per-index placeholder resource while the resolved path
        // loads.
        RequestBuilder<Drawable> thumbnail = builder
                .load(placeholder)
                .placeholder(placeholderResId);
        RequestBuilder<Drawable> request = Glide.with(loaderContext)
                .as(Drawable.class)
                .load(picPath)
                .thumbnail(thumbnail);
        request.into(target);
    }

    public final int placeholderResId;
    public float blurProgress = 0f;

    /**
     * loaderContext and appContext both take the application context; contextHolder is built from
     * the context as passed.
     */
    public BackgroundManager(Context context,
                             int placeholderResId,
                             long durationMillis,
                             int rawResId) {
        contextHolder = new com.airbnb.lottie.ContextHolder(context);
        appContext = context.getApplicationContext();
        this.rawResId = rawResId;
        positionMap = new SparseIntArray();
        canUpdate = false;
        uiHandler = new Handler(Looper.getMainLooper());
        refreshTask = new TaskRunnable(this, 15);
        blurProgress = 0;
        loaderContext = context.getApplicationContext();
        this.placeholderResId = placeholderResId;
        this.durationMillis = durationMillis;
    }

    public final String getUrl(int index) {
        return urls.get(index);
    }

    /**
     * An empty or null url clears the index: source, resolved path and pending refresh are
     * dropped, and a current index is reloaded with no path. Otherwise the url is stored and
     * resolved again by a new PicLoadTask, even if it equals the stored one, which is how
     * DelayedLoadTask gets a fresh pick.
     */
    public final void setUrl(int index, String url) {
        if (TextUtils.isEmpty(url)) {
            urls.remove(index);
            loadedPaths.remove(index);
            // Cancelled before removal so a queued refresh for this index cannot fire after it is
            // cleared.
            mainHandler.removeCallbacks(pendingTasks.get(index));
            pendingTasks.remove(index);
            if (currentIndex == index) {
                updateImage(index);
            }
        } else {
            urls.put(index, url);
            AppGlobals.uiUtils.execute(new PicLoadTask(this,
                    index,
                    url,
                    rawResId));
            DelayedLoadTask timetableTask = pendingTasks.get(index);
            if (timetableTask == null) {
                timetableTask = new DelayedLoadTask(this, index);
                pendingTasks.put(index, timetableTask);
            }
            // Drops any earlier timer for this index, so repeated calls leave at most one refresh
            // pending.
            mainHandler.removeCallbacks(timetableTask);
            // With autoRefresh on, the index is resolved again after 60000 ms; since
            // DelayedLoadTask calls setUrl, this repeats every minute until autoRefresh is off or
            // the url is cleared.
            if (autoRefresh) {
                mainHandler.postDelayed(timetableTask,
                        60 * 1000);
            }
        }
    }

    public GlideDrawableTarget target;

    /**
     * Recurses through previousTarget so older layers are painted first and newer ones on top. A
     * bitmap is scaled to cover the canvas with its aspect ratio kept and centred on the cropped
     * axis; other drawables are stretched to the canvas. Each layer uses its own alpha, and while
     * blurProgress is above zero a blurred copy is drawn over it.
     */
    public final void drawBackground(GlideDrawableTarget widget,
                                     Canvas canvas,
                                     Rect canvasSize) {
        if (widget == null
                || canvas == null
                || canvasSize == null) {
            return;
        }

        drawBackground(widget.previousTarget,
                canvas,
                canvasSize);
        float blurProgress = this.blurProgress;
        Drawable target = widget.currentDrawable;

        if (target != null) {
            if (target instanceof BitmapDrawable) {
                int widthMax = canvasSize.width();
                int heightMax = canvasSize.height();
                int width = widget.currentDrawable.getIntrinsicWidth();
                int height = widget.currentDrawable.getIntrinsicHeight();
                // Canvas wider than the image: fit the width and crop top and bottom. Otherwise
                // fit the height; e.g. canvas 1080x1920 with a 1000x1000 image gives 0.5625 < 1,
                // scale 1.92, bounds left -420, right 1500.
                if ((float) widthMax / (float) heightMax > (float) width / (float) height) {
                    widget.currentDrawable.setBounds(0, (int) ((float) heightMax / 2f - (float) widthMax / (float) width * (float) height / 2f),
                            widthMax, (int) ((float) heightMax / 2f + (float) widthMax / (float) width * (float) height / 2f));
                } else {
                    widget.currentDrawable.setBounds((int) (((float) widthMax - (float) heightMax / (float) height * (float) width) / 2f), 0,
                            (int) (((float) widthMax + (float) heightMax / (float) height * (float) width) / 2f), heightMax);
                }
                // The blurred copy is built at most once per target and cached in
                // widget.bitmapDrawable; if building it fails the field stays null and the next
                // draw tries again.
                if (blurProgress > 0 && widget.bitmapDrawable == null) {
                    Drawable drawable = widget.currentDrawable;
                    Context context = widget.context;
                    BitmapDrawable bitmapDrawable = null;
                    if (drawable instanceof BitmapDrawable) {
                        try {
                            long startMs = System.nanoTime();
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            // Halving each side quarters the pixels to blur; 25 is the largest
                            // radius ScriptIntrinsicBlur accepts. The result goes into this
                            // half-size copy, and setBounds later stretches it to the layer's
                            // bounds.
                            Bitmap bitmapBlur = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                            // 初始化RenderScript
                            RenderScript rs = RenderScript.create(context);
                            // 创建RenderScript内存
                            Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmapBlur);
                            // 创建RenderScript内存
                            Allocation blurOutput = Allocation.createTyped(rs, overlayAlloc.getType());
                            // 创建RenderScript模糊效果实例
                            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                            // 设置模糊半径
                            int radius = 25;
                            blur.setRadius(radius / 1f);
                            // 设置模糊效果的输入内存
                            blur.setInput(overlayAlloc);
                            // 执行模糊效果
                            blur.forEach(blurOutput);
                            // 将输出内容填充回原始Bitmap
                            blurOutput.copyTo(bitmapBlur);
                            long endMs = System.nanoTime();
                            bitmapDrawable = new BitmapDrawable(context.getResources(), bitmapBlur);
                        } catch (Throwable throwable) {
                        }
                    }
                    widget.bitmapDrawable = bitmapDrawable;
                }
            } else {
                widget.currentDrawable.setBounds(canvasSize);
            }
            // alpha is on a 0..1 scale and is turned into Drawable's 0..255, e.g. 0.5 gives 127.
            widget.currentDrawable.setAlpha((int) (widget.alpha * 255));
            widget.currentDrawable.draw(canvas);
            if (blurProgress > 0) {
                Drawable bitmapDrawable = widget.bitmapDrawable;
                if (bitmapDrawable != null) {
                    bitmapDrawable.setBounds(widget.currentDrawable.getBounds());
                    // Overlay alpha is the layer alpha times blurProgress, so at 1 the blurred
                    // copy fully covers that layer's sharp image.
                    widget.bitmapDrawable.setAlpha((int) (widget.alpha * 255 * blurProgress));
                    widget.bitmapDrawable.draw(canvas);
                }
            }
        }
    }

    /**
     * Shared by every manager: PicLoadTask adds each picked address and prefers ones not yet in
     * it, so different indexes tend to get different pictures.
     */
    public static final HashSet usedPics = new HashSet();

    /**
     * Receives PicLoadTask's pick, or null when its list was empty. A non-empty path is submitted
     * to Glide's download-only request to fetch it ahead of display. The result is posted to the
     * front of the main queue, ahead of other pending messages, and UrlUpdateTask drops it if the
     * key changed meanwhile.
     */
    public final void onPicResolved(int index,
                                    String orignialUrl,
                                    String localPath) {
        if (!TextUtils.isEmpty(localPath)) {
            RequestBuilder<File> glide = Glide.with(appContext).downloadOnly().load(localPath);
            FutureTarget<File> downloadOnly = glide.submit();
        }
        mainHandler.postAtFrontOfQueue(new UrlUpdateTask(this,
                index,
                orignialUrl,
                localPath));
    }
}
