/*
 * Mutable holder of one view reference, set and read by its users.
 */
package binding;

/**
 * Views of the earthquake map card (_base_view_earthquake_card): its map view. Untyped, callers
 * cast.
 */
public final class FragmentResultListener {
    public Object mapView;
}
