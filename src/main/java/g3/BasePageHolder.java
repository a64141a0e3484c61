/*
 * Ties each pager page to the one view the pager shows for it.
 */
package g3;

import android.view.View;

/**
 * Base of a page of the weather pager: keeps the view the pager adds to and removes from its
 * container.
 */
public abstract class BasePageHolder {
    public final View rootView;

    public BasePageHolder(View rootView) {
        this.rootView = rootView;
    }
}
