/*
 * Show listener for the tutorial dialog that does nothing when the dialog appears.
 */
package app.widget.setup;

import android.content.DialogInterface;

public final class NoOpShowListener implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // intentional no-op
    }
}
