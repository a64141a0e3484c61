package app.citymanager;

import androidx.lifecycle.b0_2;

/**
 * Holds a single process-wide instance.
 */
public abstract class SharedStore {
    public static final b0_2 sharedStore = new b0_2();
}
