/*
 * Holds one process-wide untyped MutableLiveData, shared through a static field.
 */
package app.citymanager;

import androidx.lifecycle.MutableLiveData;

public abstract class SharedStore {
    public static final MutableLiveData sharedStore = new MutableLiveData();
}
