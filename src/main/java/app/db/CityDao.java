/*
 * Wraps the root of the included UV index layout; bind casts the view it is given, so anything
 * other than a ConstraintLayout throws ClassCastException.
 */
package app.db;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the UV index view included in the current conditions page (holder_uv_index_base_view):
 * its root, which the UV adapter fills.
 */
public final class CityDao {
    public final ConstraintLayout root;

    public CityDao(ConstraintLayout root) {
        this.root = root;
    }

    public static CityDao bind(View root) {
        return new CityDao((ConstraintLayout) root);
    }
}
