package app.preferences

import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * File producer of a preferences DataStore: `$capture` is the () -> File the store was built with,
 * and the file it gives must have the extension preferences_pb. `$id` is the builders' number (0).
 */
class PreferencesLambda(
    val `$capture`: Any,
    val `$id`: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val file = (`$capture` as Function0<*>).invoke() as File
        val name = file.name
        val extension = name.substringAfterLast('.', "")
        // Only the extension "preferences_pb" is accepted. Any other value throws
        // IllegalStateException rather than returning a file.
        if (extension == "preferences_pb") {
            return file.absoluteFile
        } else {
            throw IllegalStateException(("File extension for file: $file does not match required extension for Preferences file: preferences_pb").toString())
        }
    }
}
