/*
 * Pairs a preferences instance with an optional key set, which may be null.
 */
package app.prefs

import android.content.SharedPreferences

class PrefsHolder(
    val prefs: SharedPreferences,
    val keyList: Set<String>?
)
