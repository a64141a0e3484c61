/*
 * Carries one locating action, chosen by kind, to FormatRefreshTask, so each action can be posted
 * to the main thread as its own Runnable.
 */
package androidx.emoji2.text;

import app.location.FormatRefreshTask;

/**
 * The app's locating task (no library class) that FormatRefreshTask posts to the main thread: kind
 * 4 sets the locate state back to idle after a finished round, 5 starts locating, any other kind
 * cancels it.
 */
public final class StateRunnable implements Runnable {
    public final int kind;

    public StateRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                FormatRefreshTask.updateState(0);
                return;
            case 5:
                FormatRefreshTask.startLocating();
                return;
            // Any kind other than 4 or 5 cancels, so an unknown kind stops locating rather than
            // starting it.
            default:
                FormatRefreshTask.cancelLocating();
        }
    }
}
