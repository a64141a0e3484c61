/*
 * Holds one tag string paired with a work spec id, both read-only.
 */
package app.work.db

class WorkTag(
    @JvmField
    val tag: String,
    @JvmField
    val workSpecId: String
)
