/*
 * Index constants let a TypedArray from obtainStyledAttributes be read by attribute name instead
 * of by position.
 */
package c.d.a;

/**
 * Holds the attribute set of CirclePieView: the attr ids (ascending, as obtainStyledAttributes wants
 * them) that src/main/res/values/public.xml pins, and the index of each attr in that set.
 */
public final class Styleable {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int[] CirclePieView = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973};
    /**
     * Each index is its attr's position in the array above, so reordering the array without
     * updating these breaks every read.
     */
    public static int CirclePieView_circle_color = 0;
    public static int CirclePieView_maxValue = 1;
    public static int CirclePieView_min_circle_radio = 2;
    public static int CirclePieView_ring_color_select = 3;
    public static int CirclePieView_ring_normal_color = 4;
    public static int CirclePieView_ring_width = 5;

    private Styleable() {
    }
}
