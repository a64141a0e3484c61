/*
 * Callbacks for start, stop, pause and resume, plus progress against a total time.
 */
package player;

public interface ProgressListener {
    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onProgress(long progress, long totalTime);
}
