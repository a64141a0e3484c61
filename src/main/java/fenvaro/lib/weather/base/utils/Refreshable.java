/*
 * Declares one no-argument refresh callback that implementers supply.
 */
package fenvaro.lib.weather.base.utils;

public interface Refreshable {
    void refresh();
}
