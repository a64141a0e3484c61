/*
 * Contract for a renderer view built on HostView. It exposes its Android View, shows or hides it,
 * toggles its visibility, sets a background drawable, and takes an object, a weak reference and a
 * flag through equalsFamily.
 */
package player;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import display.HostView;

public abstract interface OverlayView extends HostView {
    public abstract View getView();

    public abstract void hide();

    public abstract void show();

    public abstract void setBackground(Drawable drawable);

    public abstract void equalsFamily(Object callback, WeakReference weakReference, boolean bl);

    public abstract void setVisible(boolean visible);
}
