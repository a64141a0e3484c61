/*
 * Holds int identifiers for ten background lists as public static fields, which other code reads
 * directly.
 */
package app.drawable;

public final class BackgroundListIds {

    public static int background_list_animals = 2131886080;

    public static int background_list_color = 2131886081;

    public static int background_list_featured = 2131886082;

    public static int background_list_flowers = 2131886083;

    public static int background_list_food = 2131886084;

    public static int background_list_ocean = 2131886085;

    public static int background_list_random = 2131886086;

    public static int background_list_rural = 2131886087;

    public static int background_list_universe = 2131886088;

    public static int background_list_vehicles = 2131886089;

    /**
     * The private constructor keeps the class from being instantiated, so only its static fields
     * are used.
     */
    private BackgroundListIds() {
    }
}
