package app.location;

/**
 * Implementation of a location provider.
 */
public abstract class LocationProvider {

    /**
     * Set by the owner before start(); implementations check it for null before calling.
     */
    public ProviderListener listener;

    /**
     * Start the provider.
     */
    public abstract void start();

    /**
     * 释放定位资源、停止任何监听。
     */
    public abstract void stop();
}
