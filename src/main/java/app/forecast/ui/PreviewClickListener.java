/*
 * Click listener shared by two preview buttons; every kind other than 0 shows the type dialog.
 */
package app.forecast.ui;

import android.view.View;

/**
 * Buttons of the data source preview: 0 OK applies the picked source (and leaves the page unless
 * it asks to stay), 1 opens the dialog that picks current, hourly or daily.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final WeatherPreviewFragment fragment;
    public final int kind;

    public PreviewClickListener(WeatherPreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // onRadioChanged returning true keeps the user on the page; false leaves through
                // the activity's back handling.
                if (!fragment.onRadioChanged()) {
                    fragment.activity.onBackPressed();
                }
                return;
            default:
                fragment.typeDialog.show();
        }
    }
}
