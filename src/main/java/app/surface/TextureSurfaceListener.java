/*
 * Listener for surface events, where texture methods receive a SurfaceTexture and holder methods a
 * SurfaceHolder; SurfaceContainer.addCallback registers it.
 */
package app.surface;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface TextureSurfaceListener {

    void onSurfaceTextureAvailable(SurfaceTexture surface);
    boolean onSurfaceTextureDestroyed(SurfaceTexture surface);
    void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);
    void onSurfaceHolderAvailable(SurfaceHolder surfaceHolder);
    void onSurfaceCreated(SurfaceHolder holder);
    void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);
}
