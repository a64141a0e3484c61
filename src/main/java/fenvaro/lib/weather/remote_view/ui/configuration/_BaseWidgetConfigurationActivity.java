/*
 * Hosts a WidgetConfigFragment for the widget id passed in the launching intent. When the intent
 * names a style through update_zip, it starts that style's download if the style has a download
 * entry with a zero retry count. Without an intent or a widget id, it launches the city intents
 * from WidgetRuntime.host and finishes. It also finishes whenever it stops.
 */
package fenvaro.lib.weather.remote_view.ui.configuration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.widgetconfig.WidgetConfigFragment;

import fenvaro.lib.weather.base.WeatherAppBase;

import app.weather.MainHandlers;

import app.res.LayoutIds;
import app.res.RetryEntry;
import app.res.WidgetStyle;
import app.res.WidgetViewIds;
import app.res.WidgetRuntime;

public abstract class _BaseWidgetConfigurationActivity extends AppCompatActivity {
    public abstract int getConfigurationLayout();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // -1 is the default when the extra is missing, and it is treated as no widget.
            int appWidgetId = intent.getIntExtra("appWidgetId", -1);
            if (appWidgetId != -1){
                    setContentView(LayoutIds.wrv_activity_widget_configuration);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Fragment fragment = new WidgetConfigFragment();
                    Bundle arguments = new Bundle();
                    arguments.putInt("appWidgetId", appWidgetId);
                    // Passing the id through arguments rather than a constructor lets it survive
                    // fragment recreation.
                    fragment.setArguments(arguments);
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(WidgetViewIds.wrv_ac_config_div_fragment, fragment, null);
                    // commit() commits the add transaction.
                    transaction.commit();

                    String stringExtra = intent.getStringExtra("update_zip");
                    if (!TextUtils.isEmpty(stringExtra)) {
                        // An unknown name returns null from the map, leaving nothing to download.
                        WidgetStyle previewStyle = (WidgetStyle) WidgetStyle.stylesByName.get(stringExtra);
                        if (previewStyle != null) {
                            RetryEntry download = previewStyle.download;
                            // A style is downloaded only when its entry exists and has retryCount
                            // 0; a null entry or any nonzero count skips it.
                            if (download != null && download.retryCount == 0)
                                MainHandlers.download(previewStyle);
                        }
                        if (previewStyle != null) {
                            RetryEntry download = previewStyle.download;
                        }
                    }
            } else {
                // Both fallbacks behave the same way: they open the city intents and close this
                // screen without configuring a widget.
                startActivities(WidgetRuntime.host.buildCityIntents(0));
                finish();
            }
        } else {
            startActivities(WidgetRuntime.host.buildCityIntents(0));
            finish();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Because the activity finishes on stop, leaving the screen (for example by pressing Home)
        // discards it instead of keeping it to return to.
        finish();
    }
}
