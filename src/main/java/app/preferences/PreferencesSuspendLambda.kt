package app.preferences

/**
 * Copies the given preferences into a new mutable instance, runs [transform]
 * on it and returns that instance.
 */
public class PreferencesSuspendLambda(
    public val transform: suspend (b_2) -> Unit
) : suspend (h_2) -> b_2 {
    override suspend fun invoke(preferences: h_2): b_2 {
        // The caller gets the new instance after transform finishes, not transform's result.
        return b_2(q8.u_2.Y(preferences.a()), false).also {
            transform(it)
        }
    }
}
