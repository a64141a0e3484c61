package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.viewbinding's ViewBindings (its artifact isn't served here), the helper that
 * generated view bindings call: findChildViewById finds the view with id among rootView's children
 * and their descendants (rootView itself is not matched), or null.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * This stub returns a plain View, where the library's method is generic in the view type.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
