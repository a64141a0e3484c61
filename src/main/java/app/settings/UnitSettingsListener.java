/*
 * Implemented by the objects that UnitSettings.addListener and removeListener keep in its listener
 * set.
 */
package app.settings;

public interface UnitSettingsListener {
    void onUnitSettingsChange();
}
