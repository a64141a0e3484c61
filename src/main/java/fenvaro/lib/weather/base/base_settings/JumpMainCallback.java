/*
 * Holds the data source row; InterstitialCallback reaches the page that jumps to main through
 * item.outer.
 */
package fenvaro.lib.weather.base.base_settings;

/**
 * The data source row to return to: once its interstitial is over (or none was shown) the app
 * jumps to the main page.
 */
public final class JumpMainCallback {
    public final DatasourceSettingsItem.SettingsPromoProvider item;

    public JumpMainCallback(DatasourceSettingsItem.SettingsPromoProvider item) {
        this.item = item;
    }
}
