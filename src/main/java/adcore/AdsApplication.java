/*
 * Lets the application supply ad unit ids and ad texts, each looked up by a type and key pair.
 */
package adcore;

/**
 * Implemented by an application that configures its own ads: it hands out the ad unit ids and
 * ad texts by type and key. Without it every ad unit id is empty and each load fails at once.
 */
public interface AdsApplication {
    String getAdsKey(int type, int key);
}
