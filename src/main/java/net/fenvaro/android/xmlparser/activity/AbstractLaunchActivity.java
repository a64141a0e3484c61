/*
 * Opens the next screen only once. proceed asks the subclass to fill nextStep through prepareNext,
 * starts it, then marks it started, so later calls return at once.
 */
package net.fenvaro.android.xmlparser.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launch screen of the promotion library: once the consent and update checks are over it opens the
 * app's next screen, which prepareNext() puts in nextStep, and the subclass closes.
 */
public abstract class AbstractLaunchActivity extends AppCompatActivity {
    public Intent nextStep;
    public boolean nextStarted;

    public abstract void prepareNext();

    public void startNext(Intent next) {
        if (next != null) {
            startActivity(next);
        }
    }

    /**
     * Opens the next screen once; a finishing launch screen opens nothing.
     */
    public void proceed() {
        if (nextStarted || isFinishing()) {
            return;
        }
        // prepareNext must run before startNext, which reads nextStep. A null nextStep starts
        // nothing but still counts as started.
        prepareNext();
        startNext(nextStep);
        nextStarted = true;
    }
}
