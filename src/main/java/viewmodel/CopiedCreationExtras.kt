/*
 * Builds a WeatherCacheBase whose extras start with every entry of the given instance.
 */
package viewmodel

class CopiedCreationExtras(initialExtras: WeatherCacheBase) : WeatherCacheBase() {

    init {
        extras.putAll(initialExtras.extras)
    }
}
