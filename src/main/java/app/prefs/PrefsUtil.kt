/*
 * Deletes a named preferences file through the API 24 platform call.
 */
package app.prefs

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(api = Build.VERSION_CODES.N)
fun Context.deletePrefs(name: String): Boolean {
    return deleteSharedPreferences(name)
}
