/*
 * Abstracts a view drawn to a surface, exposing its holder, fixed size, visibility, listener
 * registration and underlying View.
 */
package app.surface;

import android.view.SurfaceHolder;
import android.view.View;

public interface SurfaceContainer {

    SurfaceHolder getHolder();

    void setFixedSize(int width, int height);

    void setVisibility(int visibility);

    void addCallback(TextureSurfaceListener listener);

    View getView();
}
