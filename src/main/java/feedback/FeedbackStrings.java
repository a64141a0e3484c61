/*
 * Two string ids for the feedback messages, kept as plain static ints in a class that is never
 * instantiated.
 */
package feedback;

/**
 * Holds the string resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class FeedbackStrings {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int fenvaro_your_feedback_useful = 2131953675;
    /**
     * Like the field above, any code may reassign this value at run time.
     */
    public static int feedback_failed = 2131953690;

    private FeedbackStrings() {
    }
}
