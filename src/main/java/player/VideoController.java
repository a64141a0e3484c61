/*
 * Contract for a video player. A source is set with setDataSource, and output goes to a
 * SurfaceTexture or to the OverlayView returned by getRenderer. Playback is driven by prepare,
 * start, pause, seekTo, reset and release, with queries for state, position, duration and
 * buffering, and a PlaybackListener for callbacks.
 */
package player;

import android.graphics.SurfaceTexture;

import com.bykv.vk.openvk.sw.sw.sw.ggv.ggv;

import media.RendererConfig;

public interface VideoController {

    void release();

    long getDuration();

    boolean isPlaying();

    void pause();

    long getPosition();

    void reset();

    int getState();

    void start();

    void seekTo(long position);

    void setSurface(SurfaceTexture surface);

    void setListener(PlaybackListener listener);

    void setOption(boolean bol, String name);

    boolean setVolume(float volume);

    boolean setDataSource(ggv videoModel);

    RendererConfig getStats();

    boolean isBuffering();

    boolean update();

    void prepare();

    int getWidth();

    long getBufferedPosition();

    OverlayView getRenderer();
}
