/*
 * Callback that receives an OverlayView together with a View to bind.
 */
package player;

import android.view.View;

public interface OverlayBinder {

  void onBind(OverlayView binder, View view);
}
