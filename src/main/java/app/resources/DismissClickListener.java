package app.resources;

import android.view.View;

import androidx.appcompat.app.m_2;

import app.weather.convert.NetworkUtils;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final m_2[] dialogs;

    public DismissClickListener(m_2[] dialogs, int kind) {
        this.kind = kind;
        this.dialogs = dialogs;
    }

    @Override
    public final void onClick(View view) {
        // Both branches do the same thing, so kind has no effect on behaviour here.
        switch (kind) {
            case 0:
                // The dialog stays open while offline. Only the first array element is dismissed.
                if (!NetworkUtils.isOffline()) {
                    this.dialogs[0].dismiss();
                }

                break;
            default:
                if (!NetworkUtils.isOffline()) {
                    this.dialogs[0].dismiss();
                }
                break;
        }
    }
}
