/*
 * Read-only status view with a progress value, a state code and boolean flags.
 */
package app.config;

public interface RendererConfig {
    int getProgress();

    boolean isStarted();

    boolean isReady();

    boolean isPaused();

    boolean isActive();

    boolean isFinished();

    boolean isReleased();

    int getState();
}
