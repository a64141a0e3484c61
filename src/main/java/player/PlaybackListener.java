/*
 * Playback callbacks for buffer updates and completion, and for progress reported with an int or a
 * long total time.
 */
package player;

public abstract interface PlaybackListener {
    public abstract void onBufferUpdate(long buffer, int pos);

    public abstract void onComplete();

    public abstract void onProgressInt(long progress, int totalTime);

    public abstract void onTimeUpdate(long progress, long totalTime);
}
