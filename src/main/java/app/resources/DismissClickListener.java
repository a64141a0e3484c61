/*
 * Dismisses the dialog at index 0 of a shared array when a click isn't a fast repeat, whatever the
 * kind.
 */
package app.resources;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.weather.convert.NetworkUtils;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatDialog[] dialogs;

    /**
     * Arguments map by position: the dialog array first, then kind.
     */
    public DismissClickListener(AppCompatDialog[] dialogs, int kind) {
        this.kind = kind;
        this.dialogs = dialogs;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // A fast repeated click leaves the dialog open. Only the first array element is dismissed.
                if (!NetworkUtils.isFastClick()) {
                    this.dialogs[0].dismiss();
                }

                break;
            default:
                // This branch matches case 0, so every kind behaves the same.
                if (!NetworkUtils.isFastClick()) {
                    this.dialogs[0].dismiss();
                }
                break;
        }
    }
}
