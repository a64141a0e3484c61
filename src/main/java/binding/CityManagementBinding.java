/*
 * Keeps the views of one inflated city-management layout together, so the screen can reach each by
 * field. Only root carries a concrete type; the others are plain View references that callers cast
 * when they need more.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the city management layout (fragment_city_management) that CityManagementFragment
 * keeps: the locate button with its icons and text, the unit switches, the city list and the
 * toolbar.
 */
public final class CityManagementBinding {
    public final ConstraintLayout root;
    public final View btnLocate;
    public final View tempC;
    public final View tempF;
    public final View ivLocate;
    public final View ivLocating;
    public final View recyclerView;
    public final View tvLocate;
    public final View btnAdd;
    public final View btnBack;
    public final View tvTitle;

    /**
     * The constructor only assigns and checks nothing, so a null passed in is kept and fails later
     * where a caller uses it.
     */
    public CityManagementBinding(ConstraintLayout root, View btnLocate, View tempC, View tempF, View ivLocate,
                                 View ivLocating, View recyclerView, View tvLocate, View btnAdd, View btnBack,
                                 View tvTitle) {
        this.root = root;
        this.btnLocate = btnLocate;
        this.tempC = tempC;
        this.tempF = tempF;
        this.ivLocate = ivLocate;
        this.ivLocating = ivLocating;
        this.recyclerView = recyclerView;
        this.tvLocate = tvLocate;
        this.btnAdd = btnAdd;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
    }
}
