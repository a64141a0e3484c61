/*
 * Each subclass instance owns its own insertion-ordered map, which starts empty.
 */
package viewmodel

/**
 * Extras handed to ViewModelFactory when it builds a view model: a plain key/value map that
 * CopiedCreationExtras copies and the initializers read.
 */
abstract class WeatherCacheBase {
    val extras: MutableMap<Any?, Any?> = LinkedHashMap()
}
