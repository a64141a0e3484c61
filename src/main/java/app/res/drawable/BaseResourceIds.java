/*
 * Namespace holding a single static view id. Its private constructor prevents instances.
 */
package app.res.drawable;

/**
 * Holds the view ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class BaseResourceIds {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int _base_fg_loading_ProgressBar = 2131361837;

    private BaseResourceIds() {
    }
}
