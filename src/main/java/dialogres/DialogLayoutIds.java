/*
 * Keeps one layout id, the location menu item layout, as a static field for the dialog code.
 */
package dialogres;

/**
 * Holds the layout resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class DialogLayoutIds {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int _base_dialog_location_menu_item = 2131558409;

    /**
     * No instances are made; the id is read through the class.
     */
    private DialogLayoutIds() {
    }
}
