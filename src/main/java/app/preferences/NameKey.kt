package app.preferences

/**
 * A key identified by its name.
 */
public class NameKey(public val name: String) {

    /** Two keys are equal when their names are equal.
     * @param other the object to compare.
     */
    override fun equals(other: Any?): Boolean =
        other is NameKey && this.name == other.name

    /**
     * Hashing only the name keeps equal keys in the same bucket.
     */
    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}
