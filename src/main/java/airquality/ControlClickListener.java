/*
 * Handles clicks on the daily panel's controls: action code 0 switches the owner's mode to 1, code
 * 1 to 2, and any other code to 6. Each switch is skipped when AppGlobals.isRepeatedCall reports a
 * repeat.
 */
package airquality;

import android.view.View;

import app.drawable.AppGlobals;

public final class ControlClickListener implements View.OnClickListener {
    public final AirQualityDailyPanel owner;
    public final int actionCode;

    public ControlClickListener(AirQualityDailyPanel owner, int actionCode) {
        this.actionCode = actionCode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0 or 1 falls to default, so an unexpected code also selects mode 6.
        switch (actionCode) {
            case 0:
                if (!AppGlobals.isRepeatedCall()) {
                    AirQualityDailyPanel.switchMode(owner, 1);
                }
                break;
            case 1:
                if (!AppGlobals.isRepeatedCall()) {
                    AirQualityDailyPanel.switchMode(owner, 2);
                }
                break;
            default:
                if (!AppGlobals.isRepeatedCall()) {
                    AirQualityDailyPanel.switchMode(owner, 6);
                }
                break;
        }
    }
}
