package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Copies the given preferences into a new mutable instance, runs [transform]
 * on it and returns that instance.
 */
public class PreferencesSuspendLambda(
    public val transform: suspend (MutablePreferences) -> Unit
) : suspend (Preferences) -> MutablePreferences {
    override suspend fun invoke(preferences: Preferences): MutablePreferences {
        // The caller gets the new instance after transform finishes, not transform's result.
        return preferences.toMutablePreferences().also {
            transform(it)
        }
    }
}
