/*
 * Serves two click roles chosen by kind. Kind 0 dismisses a push dialog and starts MainActivity in
 * a new task on its main screen for the given city. Any other kind checks the matching button in a
 * radio group helper. Constructor arguments map by position: the first becomes cityId, the second
 * kind and the third object.
 */
package app.resources;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.weather.convert.NetworkUtils;

import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_component.cos_view.radio.RadioGroupHelper;

public final class DailyPushClickListener implements View.OnClickListener {
    public final int kind;
    public final Object object;
    public final int cityId;

    /**
     * For example, new DailyPushClickListener(7, 0, dialogs) yields cityId 7, kind 0 and object
     * set to the dialogs array.
     */
    public DailyPushClickListener(int event, int object, Object kind) {
        this.kind = object;
        this.object = kind;
        this.cityId = event;
    }

    @Override
    public final void onClick(View view) {
        // For kind 0, object must be an AppCompatDialog array. Any other kind expects a RadioGroupHelper and
        // checks cityId as its id.
        switch (kind) {
            case 0:
                // A fast repeated click skips both the dismiss and the launch.
                if (!NetworkUtils.isFastClick()) {
                    ((AppCompatDialog[]) object)[0].dismiss();
                    Intent intent;
                    // Without the app instance, an explicit component in a fixed package names
                    // MainActivity instead.
                    if (WeatherAppBase.instance != null) {
                        intent = new Intent(WeatherAppBase.instance, MainActivity.class);
                    } else {
                        intent = new Intent();
                        intent.setComponent(new ComponentName("tools.weather.forecast", MainActivity.class.getName()));
                    }
                    intent.putExtra("startBy", "DialogDailyPush");
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("launchTo", "main");
                    // FLAG_ACTIVITY_NEW_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    WeatherAppBase.instance.startActivity(intent);
                }
                break;
            default:
                ((RadioGroupHelper) object).check(cityId);
                break;
        }
    }
}
