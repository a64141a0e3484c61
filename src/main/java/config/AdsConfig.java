/*
 * getAdsLevel returns the static adsLevel. It starts at 1, and any code that writes the public
 * field changes it at run time.
 */
package config;

/**
 * Ad level of the app: 0 shows no ads and no promotion, above 0 shows them to users who have
 * not paid.
 */
public final class AdsConfig {
    public static int adsLevel = 1;

    private AdsConfig() {
    }

    public static int getAdsLevel() {
        return adsLevel;
    }
}
