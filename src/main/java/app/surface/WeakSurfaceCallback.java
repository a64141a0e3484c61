/*
 * Forwards each SurfaceHolder callback to a target reached only through a WeakReference. Once the
 * target has been garbage-collected, every later event is dropped without notice.
 */
package app.surface;

import android.view.SurfaceHolder;

import com.bykv.vk.openvk.sw.sw.sw.ok.ggv;

import java.lang.ref.WeakReference;

/**
 * 弱引用回调过渡类，防止产生内存泄漏
 *
 */
public final class WeakSurfaceCallback implements SurfaceHolder.Callback {

    public final WeakReference callbackRef;

    /**
     * The target must also implement SurfaceHolder.Callback, because every forward casts the
     * referent to it; otherwise the first event throws ClassCastException.
     */
    public WeakSurfaceCallback(ggv surThumbLayer) {
        this.callbackRef = new WeakReference(surThumbLayer);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // get() is read once into a local, so the null check and the call use the same object even
        // if collection happens in between.
        SurfaceHolder.Callback callback = (SurfaceHolder.Callback)callbackRef.get();
        if (callback != null) {
            callback.surfaceChanged(holder, format, width, height);
        }

    }

    @Override
    public final void surfaceCreated( SurfaceHolder holder) {
        SurfaceHolder.Callback callback = (SurfaceHolder.Callback)callbackRef.get();
        if (callback != null) {
            callback.surfaceCreated(holder);
        }

    }

    @Override
    public final void surfaceDestroyed( SurfaceHolder holder) {
        SurfaceHolder.Callback callback = (SurfaceHolder.Callback)callbackRef.get();
        if (callback != null) {
            callback.surfaceDestroyed(holder);
        }

    }
}
