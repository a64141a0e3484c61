package app.citymanager;

/**
 * Raw resource IDs for the bundled city lists.
 */
public final class CityListIds {
    /**
     * Fields are static and non-final, so they can be reassigned at runtime.
     */
    public static int japan_city_list = 2131886092;
    public static int top_city_list = 2131886093;

    private CityListIds() {}
}
